/*
 * Keeps a launch count and a first-launch time in private SharedPreferences, and on each run call
 * decides whether to show a three-button rating dialog. run and the button handlers read the
 * minimums, the message and the listener from fields, so the set methods are called before run.
 * Until the first answer the first pair of minimums applies. After "not now" both counters are
 * reset and the second pair applies. "Rate" and "never" store a flag that makes every later run
 * return at once, and each button calls the listener after storing its choice.
 */
package com.ko.tycoonpopularletsplayer.controllers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.internal.view.ContextThemeWrapper;

import com.ko.tycoonpopularletsplayer.R;

/**
 * Asks for a rating once enough launches and days have passed.
 */
public final class RateMeMaybe {

    /**
     * Preference file name and its keys; renaming any of them means the counters already stored
     * under the old name are no longer read.
     */
    private static final String PREFERENCES = "rate_me_maybe";
    private static final String LAUNCHES = "launches";
    private static final String FIRST_LAUNCH = "first_launch";
    private static final String ASKED = "asked";
    private static final String DONT_SHOW_AGAIN = "dont_show_again";
    /**
     * One day in milliseconds (86,400,000). The long factor keeps daysNeeded * DAY in long
     * arithmetic; in int, 25 days would already pass Integer.MAX_VALUE.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Callbacks made after a dialog button has stored its choice, on top of the dialog's own
     * handling.
     */
    public interface OnRMMUserChoiceListener {
        void handlePositive();

        void handleNeutral();

        void handleNegative();
    }

    private final AppCompatActivity mActivity;
    private final SharedPreferences mPreferences;
    private OnRMMUserChoiceListener mListener;
    private String mMessage;
    /**
     * All four start at 0, so if setPromptMinimums is never called, run shows the dialog on the
     * first launch.
     */
    private int mLaunchesUntilPrompt, mDaysUntilPrompt, mLaunchesUntilNextPrompt, mDaysUntilNextPrompt;

    public RateMeMaybe(AppCompatActivity activity) {
        mActivity = activity;
        mPreferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void setPromptMinimums(int launchesUntilPrompt, int daysUntilPrompt,
                                  int launchesUntilNextPrompt, int daysUntilNextPrompt) {
        mLaunchesUntilPrompt = launchesUntilPrompt;
        mDaysUntilPrompt = daysUntilPrompt;
        mLaunchesUntilNextPrompt = launchesUntilNextPrompt;
        mDaysUntilNextPrompt = daysUntilNextPrompt;
    }

    public void setAdditionalListener(OnRMMUserChoiceListener listener) {
        mListener = listener;
    }

    public void setDialogMessage(String message) {
        mMessage = message;
    }

    /**
     * Counts this launch and shows the dialog once the minimums are met.
     */
    public void run() {
        if (mPreferences.getBoolean(DONT_SHOW_AGAIN, false)) {
            return;
        }
        long now = System.currentTimeMillis();
        // This launch is counted before the check, so with mLaunchesUntilPrompt 3 the dialog first
        // appears on the third run call.
        int launches = mPreferences.getInt(LAUNCHES, 0) + 1;
        // The first call stores now as the first launch and later calls keep that stored time, so
        // elapsed days count from the first run or from the last "not now".
        long firstLaunch = mPreferences.getLong(FIRST_LAUNCH, now);
        mPreferences.edit().putInt(LAUNCHES, launches).putLong(FIRST_LAUNCH, firstLaunch).apply();

        boolean asked = mPreferences.getBoolean(ASKED, false);
        int launchesNeeded = asked ? mLaunchesUntilNextPrompt : mLaunchesUntilPrompt;
        int daysNeeded = asked ? mDaysUntilNextPrompt : mDaysUntilPrompt;
        // Both minimums must be met. With daysNeeded 2 and a first launch 36 hours ago,
        // 129,600,000 ms is under 172,800,000, so no dialog is shown yet.
        if (launches >= launchesNeeded && now - firstLaunch >= daysNeeded * DAY) {
            showDialog();
        }
    }

    private void showDialog() {
        // The dialog cannot be cancelled, so it stays until one of the three buttons is pressed.
        new AlertDialog.Builder(new ContextThemeWrapper(mActivity, R.style.AlertDialogCustom))
                .setMessage(mMessage)
                .setCancelable(false)
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored before the store activity is started, so run returns early from
                        // now on.
                        mPreferences.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
                        // The market URI built from this app's package name opens its store
                        // listing.
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + mActivity.getPackageName())));
                        mListener.handlePositive();
                    }
                })
                .setNeutralButton(R.string.not_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Counting starts again, towards the next prompt's minimums.
                        mPreferences.edit().putBoolean(ASKED, true).putInt(LAUNCHES, 0)
                                .putLong(FIRST_LAUNCH, System.currentTimeMillis()).apply();
                        mListener.handleNeutral();
                    }
                })
                .setNegativeButton(R.string.never, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPreferences.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
                        mListener.handleNegative();
                    }
                })
                .show();
    }
}
