/*
 * Walks each user job end to end from the launcher activity through the Screens helpers, asserting
 * what the screens, the "apprater" preferences and the practice database hold after real taps,
 * menu picks and lifecycle steps. Tests that read history seed rows with store() first, and tests
 * that check saving read rows back through db(). Counter strings read "all correct wrong", and
 * history rows read "date all correct percent".
 */
package com.cyleto.kana;

import static com.cyleto.kana.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyleto.kana.view.AboutActivity;
import com.cyleto.kana.view.Practice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** One test for each job of shared/JOBS.md, from the launcher activity on. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    @Test
    public void startShowsTheFourButtonsAndTheAboutMenuAndCountsALaunch() {
        Activity main = launch();

        assertTrue(main instanceof MainActivity);
        for (int id : new int[] { R.id.main_btn_hiragana, R.id.main_btn_katakana, R.id.main_btn_history, R.id.main_btn_about })
            assertTrue(main.findViewById(id).isShown());
        // One launch leaves launch_count at 1 in the "apprater" preferences, so launching alone
        // does the counting.
        assertEquals(1, main.getSharedPreferences("apprater", Context.MODE_PRIVATE).getLong("launch_count", 0));
        // The about item is picked through the options menu, not the button, and must still show a
        // fragment tagged "aboutDialog".
        menu(main, R.id.menu_main_about);
        assertTrue(main.getFragmentManager().findFragmentByTag("aboutDialog") instanceof AboutActivity);
    }

    @Test
    public void anAlphabetOpensItsSectionScreenInItsColour() {
        Activity main = launch();
        // Each tap takes its own started intent off main's queue, so two taps from one screen give
        // two separate section screens.
        Activity hiragana = tap(main, R.id.main_btn_hiragana);
        Activity katakana = tap(main, R.id.main_btn_katakana);

        assertEquals("Hiragana", text(hiragana, R.id.choose_section_type_name));
        // The "to romaji" radio is labelled "Guess Hiragana" and starts checked, so a section tap
        // with no radio change practises Hiragana To Romaji.
        RadioButton guess = hiragana.findViewById(R.id.choose_section_rd_to_r);
        assertEquals("Guess Hiragana", guess.getText().toString());
        assertTrue(guess.isChecked());
        // The alphabet sets the button colour: green for hiragana and blue for katakana.
        assertEquals(R.drawable.green_btn, drawn(hiragana.findViewById(R.id.choose_section_combo)));
        assertEquals("Katakana", text(katakana, R.id.choose_section_type_name));
        assertEquals(R.drawable.blue_btn, drawn(katakana.findViewById(R.id.choose_section_base)));
    }

    @Test
    public void practiceCountsRightAndWrongTapsInTheChosenDirection() {
        Activity section = tap(launch(), R.id.main_btn_katakana);
        // Choosing "from romaji" before the section makes the direction "Romaji To Katakana", so
        // the question shows the "_r" image and the options show the "_k" ones.
        section.findViewById(R.id.choose_section_rd_from_r).performClick();
        Activity practice = tap(section, R.id.choose_section_dakuten);

        assertEquals("Romaji To Katakana", practice.getIntent().getStringExtra("com.cyleto.kana.PRACTICE_TYPE"));
        ImageView question = practice.findViewById(R.id.practice_img_main);
        assertShows(question, question.getTag() + "_r");
        ImageView wrong = option(practice, false);
        assertShows(wrong, wrong.getTag() + "_k");

        // A wrong tap gives all 1, correct 0 and wrong 1, turns the option red and disables it.
        wrong.performClick();
        assertEquals("1 0 1", counters(practice));
        assertEquals(R.drawable.red_option_btn, drawn(wrong));
        assertFalse(wrong.isClickable());
        // A right tap moves on to a new question, which shows as the main image's tag changing.
        Object first = question.getTag();
        option(practice, true).performClick();
        assertNotEquals(first, question.getTag());
        // Two right and one wrong give 3 all, 2 correct and 1 wrong, and every option is clickable
        // again on the new question.
        option(practice, true).performClick();
        assertEquals("3 2 1", counters(practice));
        for (ImageView option : options(practice))
            assertTrue(option.isClickable());
        // Queued main-looper work runs before the widths are read; with 2 right to 1 wrong, the
        // green bar must be the wider one.
        idle();
        assertTrue(practice.findViewById(R.id.practice_txt_bar_correct).getWidth()
                > practice.findViewById(R.id.practice_txt_bar_wrong).getWidth());
    }

    @Test
    public void practiceMenuGivesHintNextAndRestart() {
        Activity practice = tap(tap(launch(), R.id.main_btn_hiragana), R.id.choose_section_base);
        // One right answer comes first, so the hint and Next steps can be shown to leave the
        // counts alone.
        option(practice, true).performClick();

        // Hint paints the right option green and keeps the counters at "1 1 0".
        menu(practice, R.id.menu_practice_action_hint);
        assertEquals(R.drawable.green_option_btn, drawn(option(practice, true)));
        assertEquals("1 1 0", counters(practice));
        Object question = practice.findViewById(R.id.practice_img_main).getTag();
        // Next changes the question without counting anything.
        menu(practice, R.id.menu_practice_action_next);
        assertNotEquals(question, practice.findViewById(R.id.practice_img_main).getTag());
        assertEquals("1 1 0", counters(practice));
        // Restart zeroes the counters and stores the score so far as a row with 1 answer, 1
        // correct, the default direction and the Base section.
        menu(practice, R.id.menu_practice_action_restart);
        assertEquals("0 0 0", counters(practice));
        Practice saved = db().getAllPractices().get(0);
        assertEquals(Arrays.asList(1, 1, "Hiragana To Romaji", "Base"), Arrays.asList(saved.getAllAnswers(),
                saved.getCorrectAnswers(), saved.getPracticeType(), saved.getKanaSection()));
    }

    @Test
    public void leavingSavesTheScoreAndRotatingKeepsIt() {
        Activity section = tap(launch(), R.id.main_btn_hiragana);
        // The practice is built through a controller from the started intent, so recreate, pause
        // and stop can be driven.
        section.findViewById(R.id.choose_section_combo).performClick();
        ActivityController<Activity> practice = controller(shadowOf(section).getNextStartedActivity());
        option(practice.get(), false).performClick();

        // Recreating the activity, as rotation does, keeps the "1 0 1" counts.
        practice.recreate();
        assertEquals("1 0 1", counters(practice.get()));
        option(practice.get(), true).performClick();
        // Stopping saves one row with the totals from both sides of the recreate, 2 answers and 1
        // correct, dated in GetTime's minute format.
        practice.pause().stop();
        List<Practice> saved = db().getAllPractices();
        assertEquals(1, saved.size());
        assertEquals(2, saved.get(0).getAllAnswers());
        assertEquals(1, saved.get(0).getCorrectAnswers());
        assertTrue(saved.get(0).getPracticeDate().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    @Test
    public void alphabetHistoryShowsTheChosenDirectionAndSection() {
        // Three rows that differ in direction or section; only the first matches the choice made
        // below.
        store("Romaji To Katakana", "Dakuten", 1, 2);
        store("Romaji To Katakana", "Base", 1, 3);
        store("Katakana To Romaji", "Dakuten", 1, 4);
        Activity choose = tap(tap(launch(), R.id.main_btn_katakana), R.id.choose_section_history);

        assertEquals("Katakana", text(choose, R.id.choose_hitsoty_title));
        // With "from romaji" and Dakuten chosen, only the first row shows, and 1 correct out of 2
        // gives 50%.
        choose.findViewById(R.id.choose_history_radio_from_romaji).performClick();
        Activity history = tap(choose, R.id.choose_hist_btn_dakuten);
        assertEquals("Romaji To Katakana", text(history, R.id.show_hitsoty_title));
        assertEquals(Arrays.asList("2026-01-01 10:00 2 1 50%"), rows(history));
    }

    @Test
    public void generalHistoryShowsADirectionOverAllSections() {
        store("Katakana To Romaji", "Dakuten", 1, 2);
        store("Katakana To Romaji", "Combo", 3, 3);
        store("Hiragana To Romaji", "Base", 1, 4);
        Activity choose = tap(launch(), R.id.main_btn_history);

        // The katakana-to-romaji radio over all sections shows both Katakana To Romaji rows in the
        // order stored, but not the hiragana row; 1 of 2 gives 50% and 3 of 3 gives 100%.
        choose.findViewById(R.id.general_choose_hist_radio_kr).performClick();
        Activity history = tap(choose, R.id.general_choose_hist_btn);
        assertEquals("Katakana To Romaji", text(history, R.id.show_hitsoty_title));
        assertEquals(Arrays.asList("2026-01-01 10:00 2 1 50%", "2026-01-01 10:00 3 3 100%"), rows(history));
    }

    @Test
    public void historyRowsShowDateAnswersAndPercent() {
        Activity choose = tap(launch(), R.id.main_btn_history);
        // An empty table shows one message row in place of data.
        assertEquals(Arrays.asList("No Record was found"), rows(tap(choose, R.id.general_choose_hist_btn)));

        // A fresh tap builds a new history screen, which reads the newly stored row; 2 correct out
        // of 3 shows 67%, so the percent rounds 66.67 up.
        store("Hiragana To Romaji", "Combo", 2, 3);
        assertEquals(Arrays.asList("2026-01-01 10:00 3 2 67%"), rows(tap(choose, R.id.general_choose_hist_btn)));
    }

    @Test
    public void clearHistoryAsksThenDeletesJustTheRowsShown() {
        // Two Romaji To Hiragana rows in different sections, plus one Hiragana To Romaji row.
        store("Romaji To Hiragana", "Base", 1, 2);
        store("Romaji To Hiragana", "Combo", 1, 3);
        store("Hiragana To Romaji", "Base", 1, 4);
        Activity choose = tap(launch(), R.id.main_btn_history);
        choose.findViewById(R.id.general_choose_hist_radio_rh).performClick();
        Activity history = tap(choose, R.id.general_choose_hist_btn);

        // Clear asks first, and the negative button keeps all three rows.
        menu(history, R.id.menu_show_histroty_clear);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to clear history?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(3, db().getPracticeCount());
        // Confirming deletes both Romaji To Hiragana rows across sections, keeps the other
        // direction's row and empties the shown table.
        menu(history, R.id.menu_show_histroty_clear);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Hiragana To Romaji", db().getAllPractices().get(0).getPracticeType());
        assertEquals(1, db().getPracticeCount());
        assertEquals(Arrays.asList("No Record was found"), rows(history));
        // Exactly one fragment remains on the history screen after both dialogs.
        assertEquals(1, history.getFragmentManager().getFragments().size());
    }

    @Test
    public void aboutOpensOneDialogWithItsTexts() {
        Activity main = launch();
        // Tapping About twice, with the looper drained each time, still leaves a single dialog
        // fragment.
        main.findViewById(R.id.main_btn_about).performClick();
        idle();
        main.findViewById(R.id.main_btn_about).performClick();
        idle();

        assertEquals(1, main.getFragmentManager().getFragments().size());
        Dialog about = ((AboutActivity) main.getFragmentManager().findFragmentByTag("aboutDialog")).getDialog();
        assertTrue(about.isShowing());
        // Each of the four texts must be non-empty, so every raw resource was read.
        for (int id : new int[] { R.id.about_txt_info, R.id.about_txt_desc, R.id.about_txt_desc_rate, R.id.about_txt_legal })
            assertTrue(((TextView) about.findViewById(id)).getText().length() > 0);
        assertEquals(R.drawable.ic_about, shadowOf(((ImageView) about.findViewById(R.id.about_img_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void ratePromptComesAtTheFourthLaunchTwoDaysOn() {
        // Three launches are too few for the rate prompt.
        for (int i = 0; i < 3; i++)
            launch();
        assertNull(ShadowDialog.getLatestDialog());
        // Backdating the first launch by three days meets the day condition, so the fourth launch
        // prompts.
        long threeDaysAgo = System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000L;
        app().getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().putLong("date_firstlaunch", threeDaysAgo).commit();

        launch();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals("Rate Kana4All", shadowOf(rate).getTitle().toString());
        // No app is registered here for the store intent, so Rate gives a "Sorry" dialog; after
        // Close, the rate prompt is closed as well.
        clickButton(rate, "Rate Kana4All");
        assertEquals("Sorry", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        clickButton(ShadowDialog.getLatestDialog(), "Close");
        assertFalse(rate.isShowing());
    }

    @Test
    public void upLeadsEachScreenToItsParent() {
        Activity main = launch();
        Activity katakana = tap(main, R.id.main_btn_katakana);
        assertEquals(MainActivity.class.getName(), up(katakana).getComponent().getClassName());
        // From a katakana practice, Up goes back to the section screen with "Katakana" still set,
        // and from the history list it goes back to the history chooser.
        assertUpTo(ChooseSectionActivity.class, "Katakana", up(tap(katakana, R.id.choose_section_base)));
        Activity choose = tap(katakana, R.id.choose_section_history);
        assertUpTo(ChooseSectionActivity.class, "Katakana", up(choose));
        assertUpTo(ChooseHistoryActivity.class, "Katakana", up(tap(choose, R.id.choose_hist_btn_all)));

        // The general chooser's Up leads to MainActivity, and its history screen's Up returns to
        // the general chooser carrying "Hiragana" when no radio was changed.
        Activity general = tap(main, R.id.main_btn_history);
        assertEquals(MainActivity.class.getName(), up(general).getComponent().getClassName());
        assertUpTo(ChooseHistoryGeneralActivity.class, "Hiragana", up(tap(general, R.id.general_choose_hist_btn)));
    }
}
