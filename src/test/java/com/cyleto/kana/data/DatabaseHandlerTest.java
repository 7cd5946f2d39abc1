/*
 * Tests DatabaseHandler directly on Robolectric's application: adding rows, updating the newest
 * row, and reading and deleting by direction and by section. Rows are compared as "type section
 * all" strings, in the order the handler returns them.
 */
package com.cyleto.kana.data;

import static org.junit.Assert.*;

import com.cyleto.kana.view.Practice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    /**
     * A new handler for each test instance; Robolectric gives each test a fresh application, so
     * every test starts with no rows.
     */
    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    /**
     * Correct answers are always 0 here, since only the answer total matters to these checks.
     */
    private void store(String type, String section, int all) {
        db.addPractice(new Practice("2026-01-01 10:00", 0, all, type, section));
    }

    /** Each row as "type section all". */
    private static List<String> rows(List<Practice> practices) {
        List<String> rows = new ArrayList<>();
        for (Practice p : practices)
            rows.add(p.getPracticeType() + " " + p.getKanaSection() + " " + p.getAllAnswers());
        return rows;
    }

    @Test
    public void practicesWithoutAnswersAreNeitherAddedNorUpdated() {
        // A practice with 0 answers is not stored, and updateTheLastOne with 0 answers returns -1
        // and leaves the stored row of 3 as it was.
        store("Hiragana To Romaji", "Base", 0);
        assertEquals(0, db.getPracticeCount());

        store("Hiragana To Romaji", "Base", 3);
        assertEquals(-1, db.updateTheLastOne(new Practice("2026-01-02 10:00", 0, 0, "Hiragana To Romaji", "Base")));
        assertEquals(List.of("Hiragana To Romaji Base 3"), rows(db.getAllPractices()));
    }

    @Test
    public void updateTheLastOneChangesOnlyTheNewestRow() {
        store("Hiragana To Romaji", "Base", 1);
        store("Katakana To Romaji", "Combo", 2);

        // The update returns 1 and rewrites only the newest row, the Combo one, to 5 answers,
        // while the older row keeps 1.
        assertEquals(1, db.updateTheLastOne(new Practice("2026-01-02 10:00", 4, 5, "Katakana To Romaji", "Combo")));
        assertEquals(List.of("Hiragana To Romaji Base 1", "Katakana To Romaji Combo 5"), rows(db.getAllPractices()));
    }

    @Test
    public void readsByTypeAndByTypeAndSectionTakeOnlyTheirRows() {
        store("Hiragana To Romaji", "Base", 1);
        store("Hiragana To Romaji", "Combo", 2);
        store("Romaji To Hiragana", "Base", 3);

        // getPracticesByType takes every section of one direction, and getPracticesBySectionType
        // takes the direction first, then the section.
        assertEquals(List.of("Hiragana To Romaji Base 1", "Hiragana To Romaji Combo 2"),
                rows(db.getPracticesByType("Hiragana To Romaji")));
        assertEquals(List.of("Romaji To Hiragana Base 3"), rows(db.getPracticesBySectionType("Romaji To Hiragana", "Base")));
    }

    @Test
    public void deletesByTypeAndBySectionAndTypeTouchOnlyTheirRows() {
        store("Hiragana To Romaji", "Base", 1);
        store("Hiragana To Romaji", "Combo", 2);
        store("Romaji To Hiragana", "Base", 3);
        store("Romaji To Hiragana", "Combo", 4);

        // This delete takes the section first, then the direction, the reverse of
        // getPracticesBySectionType; the call drops only the Romaji To Hiragana Combo row, taking
        // 4 rows to 3.
        db.deletePracticesBySectionType("Combo", "Romaji To Hiragana");
        assertEquals(3, db.getPracticeCount());
        // Deleting by direction then drops both Hiragana To Romaji rows, leaving only the Romaji
        // To Hiragana Base row.
        db.deletePracticesByType("Hiragana To Romaji");
        assertEquals(List.of("Romaji To Hiragana Base 3"), rows(db.getAllPractices()));
    }
}
