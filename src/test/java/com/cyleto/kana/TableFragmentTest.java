/*
 * Checks the rows the history table builds for Hiragana To Romaji: each row's colours by section,
 * and that clearing a one-section view removes only that section's rows of the shown direction.
 */
package com.cyleto.kana;

import static com.cyleto.kana.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TableLayout;

import com.cyleto.kana.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** The history table that TableFragment fills on ShowHistoryActivity. */
@RunWith(RobolectricTestRunner.class)
public class TableFragmentTest {


    /**
     * Opens the section screen's history with the default direction left in place, so the rows
     * read Hiragana To Romaji.
     */
    private static Activity history(int sectionButton) {
        Activity choose = tap(tap(launch(), R.id.main_btn_hiragana), R.id.choose_section_history);
        return tap(choose, sectionButton);
    }

    /**
     * Backgrounds here are plain ColorDrawables; a drawable of any other kind fails the cast.
     */
    private static int colour(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void eachRowTakesTheColoursOfItsSection() {
        store("Hiragana To Romaji", "Base", 1, 1);
        store("Hiragana To Romaji", "Dakuten", 1, 2);
        store("Hiragana To Romaji", "Combo", 1, 3);
        TableLayout table = history(R.id.choose_hist_btn_all).findViewById(R.id.show_his_data_table);

        // Base rows are yellow, Dakuten green and Combo red, with the dark shade on the row's
        // colour cell and the light shade on the row itself.
        int[][] expected = { { Constants.yellowDark, Constants.yellowLight }, { Constants.greenDark, Constants.greenLight },
                { Constants.redDark, Constants.redLight } };
        for (int i = 0; i < 3; i++) {
            // Row 0 is the header, so stored row i is child i + 1.
            View row = table.getChildAt(i + 1);
            assertEquals(expected[i][0], colour(row.findViewById(R.id.show_his_row_color)));
            assertEquals(expected[i][1], colour(row));
        }
    }

    @Test
    public void clearingOneSectionDeletesOnlyItsRowsOfTheDirection() {
        // Only the Hiragana To Romaji Dakuten row matches the Dakuten view; the Base row and the
        // other direction's Dakuten row must survive the clear, leaving 2.
        store("Hiragana To Romaji", "Dakuten", 1, 1);
        store("Hiragana To Romaji", "Base", 1, 2);
        store("Romaji To Hiragana", "Dakuten", 1, 3);
        Activity history = history(R.id.choose_hist_btn_dakuten);
        assertEquals(Arrays.asList("2026-01-01 10:00 1 1 100%"), rows(history));

        menu(history, R.id.menu_show_histroty_clear);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("No Record was found"), rows(history));
        assertEquals(2, db().getPracticeCount());
    }
}
