/*
 * Decides on each app launch whether to ask the user to rate the app, and builds that prompt in
 * code. app_launched keeps a launch counter and a first-launch time in the "apprater"
 * SharedPreferences. Once there have been at least four launches and two days have passed, it
 * opens the dialog and passes its editor along. The dialog's "Rate" button opens the store page,
 * "Later" only closes, and "No, thanks" stores a flag that makes every later app_launched call
 * return at once. Because "Later" changes nothing, the dialog comes back on every launch after the
 * thresholds until the flag is set.
 */
package com.cyleto.kana.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.List;

public class RateMyApp {

    /**
     * Appended to the market URI so the store opens this app's details page.
     */
    private final static String APP_PNAME = "com.cyleto.kana";// package name of the app
    /**
     * Converted to milliseconds in app_launched; 2 days is 172,800,000 ms, which still fits in an
     * int.
     */
    private final static int DAYS_UNTIL_PROMPT = 2;// Min number of days
    /**
     * The launch count is checked with >=, so the prompt can first appear on the fourth launch.
     */
    private final static int LAUNCHES_UNTIL_PROMPT = 4;// Min number of launches
    private final static String APP_TITLE = "Kana4All";

    /**
     * Each call counts one launch, unless "No, thanks" was chosen earlier, and only shows the
     * dialog when both thresholds are met.
     */
    public static void app_launched(Context mContext) {
        SharedPreferences pref = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Set only by the "No, thanks" button; once true, the counters are no longer updated.
        if (pref.getBoolean("dontshowagain", false)) {
            return ;
        }

        SharedPreferences.Editor editor = pref.edit();

        // Increment launch counter
        long launch_count = pref.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = pref.getLong("date_firstlaunch", 0);
        // A stored zero means no first launch was recorded, so this launch's time is saved as the
        // start of the waiting period.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // Example: first launch at time t; a fourth launch at t + 1 day fails this check, and
            // any launch from t + 2 days on passes.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                // The editor goes to the dialog so that "No, thanks" can write the flag into the
                // same preferences.
                showRateDialog(mContext, editor);
            }
        }

        // Commits the counter and the first-launch date; show() does not block, so this runs
        // before the user has pressed any button.
        editor.commit();
    }

    /**
     * The editor may be null; then "No, thanks" only closes the dialog and stores nothing.
     */
    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext);
        // Back and outside taps cannot close the dialog, so it ends only through one of its
        // buttons.
        dialog.setCancelable(false);
        dialog.setTitle("Rate " + APP_TITLE);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(params);

        TextView tv = new TextView(mContext);
        tv.setText("If you enjoy using " + APP_TITLE + "" +
                ", please take a moment to rate it. Thanks for your support!");
        tv.setLayoutParams(params);
        tv.setPadding(4, 0, 4, 10);
        linearLayout.addView(tv);

        Button b1 = new Button(mContext);
        b1.setText("Rate " + APP_TITLE);
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The market: scheme is resolved by whichever installed store app handles it.
                Uri uri = Uri.parse("market://details?id=" + APP_PNAME);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Only open the market if some activity can handle the intent
                PackageManager pm =  mContext.getPackageManager();
                // An empty result means no activity handles the URI, and startActivity would throw
                // ActivityNotFoundException.
                List<ResolveInfo> activities = pm.queryIntentActivities(goToMarket, 0);
                if(activities.size()>0) {
                    mContext.startActivity(goToMarket);
                    // The rating dialog closes only after the store was launched; in the other
                    // branch it stays open behind the notice.
                    dialog.dismiss();
                }
                else {
                    // A second dialog reports that no store is available; its Close button
                    // dismisses both dialogs.
                    final Dialog marketNotAvailable = new Dialog(mContext);
                    marketNotAvailable.setTitle("Sorry");
                    LinearLayout linearLayoutException = new LinearLayout(mContext);
                    linearLayoutException.setOrientation(LinearLayout.VERTICAL);
                    TextView tv = new TextView(mContext);
                    tv.setText("Android Market is not available in your mobile. Thank you for your interest");
                    tv.setPadding(4, 0, 4, 10);
                    linearLayoutException.addView(tv);
                    Button btnExit = new Button(mContext);
                    btnExit.setText("Close");
                    btnExit.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            marketNotAvailable.dismiss();
                            dialog.dismiss();
                        }
                    });
                    linearLayoutException.addView(btnExit);
                    marketNotAvailable.setContentView(linearLayoutException);
                    marketNotAvailable.show();
                }

            }
        });
        linearLayout.addView(b1);

        LinearLayout layoutButtons = new LinearLayout(mContext);
        layoutButtons.setOrientation(LinearLayout.HORIZONTAL);
        Button b2 = new Button(mContext);
        b2.setText("Later");
        // Zero width with weight 1.0 gives "Later" and "No, thanks" equal halves of the row;
        // TableLayout.LayoutParams extends LinearLayout.LayoutParams, so the weight applies here.
        b2.setLayoutParams(new TableLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stores nothing, so the next launch past the thresholds shows the dialog again.
                dialog.dismiss();
            }
        });
        layoutButtons.addView(b2);

        Button b3 = new Button(mContext);
        b3.setText("No, thanks");

        b3.setLayoutParams(new TableLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        b3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    // A separate commit is needed because app_launched has already committed
                    // before this click can happen.
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        layoutButtons.addView(b3);

        linearLayout.addView(layoutButtons);
        dialog.setContentView(linearLayout);
        dialog.show();
    }


}
