/*
 * Shared test helpers that start screens through real intents and replay what the app started
 * next, pick options-menu items, press Up, click dialog buttons by their text, and read the
 * practice and history views back as plain strings. Navigation chains work because each started
 * activity is built from the intent the previous screen sent, so extras pass along as they do in
 * the app. The database helpers open the same database the app uses through the application
 * context.
 */
package com.cyleto.kana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.cyleto.kana.data.DatabaseHandler;
import com.cyleto.kana.view.Practice;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Drives the app as its user does: the launcher activity, the intents the app sends, menus and Up. */
final class Screens {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the manifest names as launcher. */
    static <T extends Activity> T launch() {
        // The launch intent resolves the manifest's launcher component, so no activity class needs
        // to be named here.
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    static <T extends Activity> T start(Intent intent) {
        return Screens.<T>controller(intent).get();
    }

    /** Builds the activity that the intent names, from that intent, and sets it going. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> controller(Intent intent) {
        try {
            // The class comes from the intent's component name; an intent without a component
            // throws a NullPointerException here.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start and resume, so the returned activity is already on
            // screen.
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an assertion instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Taps the view and returns the activity that the tap started. */
    static <T extends Activity> T tap(Activity screen, int viewId) {
        screen.findViewById(viewId).performClick();
        // getNextStartedActivity removes the intent from the queue, so each tap gets its own; if
        // the tap started nothing, the null intent fails in controller.
        return start(shadowOf(screen).getNextStartedActivity());
    }

    /** Selects an item of the screen's own options menu. */
    static void menu(Activity screen, int itemId) {
        // Goes through the window's options panel as a real menu pick does, and idle lets any work
        // the handler posts finish before the caller checks.
        screen.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, itemId, 0);
        idle();
    }

    /** Presses the action bar's Up and returns the intent that it sent. */
    static Intent up(Activity screen) {
        // Up is delivered as the android.R.id.home item, and the returned intent is the one the
        // activity started in answer.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Fails unless the Up intent leads to the parent screen with the alphabet. */
    static void assertUpTo(Class<?> parent, String alphabet, Intent up) {
        assertEquals(parent.getName(), up.getComponent().getClassName());
        assertEquals(alphabet, up.getStringExtra("com.cyleto.kana.ALPHABET_TYPE"));
    }

    static void idle() {
        // Runs every task queued on the main looper, such as posted clicks and dialog dismissals.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    static int drawn(View view) {
        // Gives the resource id the background was created from, so tests compare drawables by id.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static void clickButton(Dialog dialog, String text) {
        findButton(dialog.getWindow().getDecorView(), text).performClick();
        idle();
    }

    private static Button findButton(View view, String text) {
        // Searches the dialog's view tree depth first, and the first button with exactly that text
        // wins; a miss gives null, which fails at performClick.
        if (view instanceof Button && ((Button) view).getText().toString().equals(text))
            return (Button) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    static ImageView[] options(Activity practice) {
        return new ImageView[] { practice.findViewById(R.id.practice_img_option1), practice.findViewById(R.id.practice_img_option2),
                practice.findViewById(R.id.practice_img_option3), practice.findViewById(R.id.practice_img_option4) };
    }

    /** The option whose tag is the question's, or with right false one that is not. */
    static ImageView option(Activity practice, boolean right) {
        // The tags of the options and the question are compared with equals; when no option
        // matches, the test fails with "no such option".
        Object question = practice.findViewById(R.id.practice_img_main).getTag();
        for (ImageView option : options(practice))
            if (option.getTag().equals(question) == right)
                return option;
        throw new AssertionError("no such option");
    }

    /** Fails unless the view shows the named drawable, and that drawable exists. */
    static void assertShows(ImageView view, String drawable) {
        // getIdentifier gives 0 for a name with no drawable, so the first assertion reports the
        // missing name before the image is checked.
        int id = app().getResources().getIdentifier(drawable, "drawable", app().getPackageName());
        assertNotEquals(drawable, 0, id);
        assertEquals(drawable, id, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    /** "all correct wrong", as the counters show them. */
    static String counters(Activity practice) {
        // For example, "3 2 1" means three answers, two correct and one wrong.
        return text(practice, R.id.practice_txt_cnt_all) + " " + text(practice, R.id.practice_txt_cnt_correct) + " "
                + text(practice, R.id.practice_txt_cnt_wrong);
    }

    static DatabaseHandler db() {
        // A fresh handler on each call, over the same database the app opens from the application
        // context.
        return new DatabaseHandler(app());
    }

    static void store(String type, String section, int correct, int all) {
        // The argument order differs from Practice's constructor, taking correct before all, and
        // the fixed date lets history rows be matched exactly.
        db().addPractice(new Practice("2026-01-01 10:00", correct, all, type, section));
    }

    /** The history table's rows below its header, each "date all correct percent". */
    static List<String> rows(Activity history) {
        TableLayout table = history.findViewById(R.id.show_his_data_table);
        List<String> rows = new ArrayList<>();
        // Child 0 is the header row, so reading starts at 1.
        for (int i = 1; i < table.getChildCount(); i++) {
            View row = table.getChildAt(i);
            String date = ((TextView) row.findViewById(R.id.show_his_row_date)).getText().toString();
            // Rows with an empty date cell are skipped, so the empty-table message must sit in the
            // date cell; trim drops the spaces its blank cells leave, giving "No Record was
            // found".
            if (!date.isEmpty())
                rows.add((date + " " + ((TextView) row.findViewById(R.id.show_his_row_all)).getText() + " "
                        + ((TextView) row.findViewById(R.id.show_his_row_correct)).getText() + " "
                        + ((TextView) row.findViewById(R.id.show_his_row_percent)).getText()).trim());
        }
        return rows;
    }
}
