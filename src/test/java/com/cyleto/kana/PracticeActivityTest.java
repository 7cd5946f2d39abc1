/*
 * Drives PracticeActivity straight from an intent that carries the direction and section extras,
 * skipping the menu screens. It checks the question and options, the counters and bars, and what
 * stops and restarts write to the practice database.
 */
package com.cyleto.kana;

import static com.cyleto.kana.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cyleto.kana.view.Practice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PracticeActivityTest {

    /**
     * Built with setup(), so the activity is already resumed, and the controller lets a test drive
     * later lifecycle steps.
     */
    private static ActivityController<Activity> practice(String type, String section) {
        return controller(new Intent(app(), PracticeActivity.class).putExtra("com.cyleto.kana.PRACTICE_TYPE", type)
                .putExtra("com.cyleto.kana.KANA_SECTION", section));
    }

    @Test
    public void eachSectionShowsAKanaAndFourOptionsOneOfThemRight() {
        // Every section draws a hiragana question ("_h") and four romaji options ("_r") with four
        // distinct tags, one of which is the question's.
        for (String section : new String[] { "Base", "Dakuten", "Combo" }) {
            Activity practice = practice("Hiragana To Romaji", section).get();
            ImageView question = practice.findViewById(R.id.practice_img_main);
            assertShows(question, question.getTag() + "_h");
            Set<Object> tags = new HashSet<>();
            for (ImageView option : options(practice)) {
                assertShows(option, option.getTag() + "_r");
                tags.add(option.getTag());
            }
            assertEquals(4, tags.size());
            assertTrue(tags.contains(question.getTag()));
        }
    }

    @Test
    public void aWrongOptionCountsOnceAndIsThenDisabled() {
        Activity practice = practice("Katakana To Romaji", "Base").get();
        ImageView wrong = option(practice, false);

        // Real touches reach the listener only while the view is clickable, so the second touch on
        // the disabled wrong option adds nothing and the counters stay "1 0 1".
        touch(wrong);
        touch(wrong);
        assertEquals("1 0 1", counters(practice));
        assertEquals(R.drawable.red_option_btn, drawn(wrong));
    }

    /**
     * Unlike performClick, which calls the listener regardless, a down and up pair goes through
     * the view's own touch handling; idle then runs the click the view posts on release.
     */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    @Test
    public void barsShowAllCorrectOrTheShareOfEach() {
        Activity practice = practice("Hiragana To Romaji", "Combo").get();
        View correct = practice.findViewById(R.id.practice_txt_bar_correct);
        // Before any answer the correct bar is gone; one right answer shows the all-correct
        // drawable, and a later wrong one switches both bars to their split drawables.
        assertEquals(View.GONE, correct.getVisibility());

        option(practice, true).performClick();
        assertEquals(View.VISIBLE, correct.getVisibility());
        assertEquals(R.drawable.practice_green_txt_bar_all_correct, drawn(correct));
        option(practice, false).performClick();
        assertEquals(R.drawable.practice_green_txt_bar_portrait, drawn(correct));
        assertEquals(R.drawable.practice_red_txt_bar_portrait, drawn(practice.findViewById(R.id.practice_txt_bar_wrong)));
    }

    @Test
    public void aStopWithoutAnswersSavesNothingAndTheNextStopStillAdds() {
        // A stored row from another practice, so the count can show that the first stop adds
        // nothing.
        store("Hiragana To Romaji", "Base", 1, 1);
        ActivityController<Activity> practice = practice("Romaji To Katakana", "Dakuten");
        // A stop with zero answers writes no row.
        practice.pause().stop();
        assertEquals(1, db().getPracticeCount());

        // After a restart and a recreate, the first stop with an answer adds a row; the next stop,
        // one answer later, updates that row to 2 instead of adding a third.
        practice.restart().start().resume();
        practice.recreate();
        option(practice.get(), true).performClick();
        practice.pause().stop();
        practice.restart().start().resume();
        option(practice.get(), false).performClick();
        practice.pause().stop();
        List<Practice> saved = db().getAllPractices();
        assertEquals(2, saved.size());
        assertEquals(1, saved.get(0).getAllAnswers());
        assertEquals(2, saved.get(1).getAllAnswers());
    }

    @Test
    public void restartStoresTheScoreAndTheNextStopAddsANewRow() {
        ActivityController<Activity> practice = practice("Hiragana To Romaji", "Base");
        option(practice.get(), true).performClick();
        practice.recreate();
        option(practice.get(), false).performClick();

        // Restart stores the 2 answers kept across the recreate and begins a fresh count, so the
        // next stop adds a second row of 1 rather than updating the first.
        menu(practice.get(), R.id.menu_practice_action_restart);
        assertEquals(1, db().getPracticeCount());
        assertEquals(2, db().getAllPractices().get(0).getAllAnswers());
        option(practice.get(), true).performClick();
        practice.pause().stop();
        List<Practice> saved = db().getAllPractices();
        assertEquals(2, saved.size());
        assertEquals(1, saved.get(1).getAllAnswers());
    }

    @Test
    public void upFromAHiraganaPracticeKeepsHiragana() {
        // Up from a Romaji To Hiragana practice returns to the section screen with "Hiragana".
        assertUpTo(ChooseSectionActivity.class, "Hiragana", up(practice("Romaji To Hiragana", "Base").get()));
    }
}
