/*
 * Checks when the rate prompt appears on launch and what its three buttons do, by writing the
 * launch count and first-launch time straight into the "apprater" preferences before each launch.
 */
package com.cyleto.kana;

import static com.cyleto.kana.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** RateMyApp's prompt, as MainActivity's launches raise it. */
@RunWith(RobolectricTestRunner.class)
public class RateMyAppTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * The next launch adds one to the stored launches, so launchedBefore(3, 2) makes the fourth
     * launch two days on.
     */
    private static void launchedBefore(long launches, long daysAgo) {
        app().getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().putLong("launch_count", launches)
                .putLong("date_firstlaunch", System.currentTimeMillis() - daysAgo * DAY).commit();
    }

    /**
     * Counts every dialog shown so far in the test, so each prompt adds one.
     */
    private static int prompts() {
        return ShadowDialog.getShownDialogs().size();
    }

    @Test
    public void noPromptBeforeTheFourthLaunchOrBeforeTwoDays() {
        // A third launch after 30 days, then an eleventh launch after 1 day: neither condition is
        // enough on its own.
        launchedBefore(2, 30);
        launch();
        assertEquals(0, prompts());

        launchedBefore(10, 1);
        launch();
        assertEquals(0, prompts());
    }

    @Test
    public void laterPromptsAgainAndNoThanksNeverAgain() {
        launchedBefore(5, 3);
        launch();
        // Later lets the next launch prompt again, while No thanks stops every later prompt.
        clickButton(ShadowDialog.getLatestDialog(), "Later");
        launch();
        assertEquals(2, prompts());

        clickButton(ShadowDialog.getLatestDialog(), "No, thanks");
        launch();
        assertEquals(2, prompts());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rateOpensTheStoreWhereThereIsOne() {
        // Registering an app for the store link makes Rate start it and close the prompt.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cyleto.kana"));
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "store";
        storeApp.activityInfo.name = "store.Details";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(store, storeApp);
        launchedBefore(3, 2);

        Activity main = launch();
        clickButton(ShadowDialog.getLatestDialog(), "Rate Kana4All");
        assertEquals(store.getData(), shadowOf(main).getNextStartedActivity().getData());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
