/*
 * Each select method builds a new fragment and swaps it into
 * MainActivity.FRAGMENT_PLACE_RESOURCES, replacing whatever was shown. The swap runs at once, so
 * callers can check the new fragment's view straight after. Only home gets a tag, HOME_TAG, which
 * setCookiesAfterCasino uses to find it while it is shown.
 */
package com.ko.tycoonpopularletsplayer.controllers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.ko.tycoonpopularletsplayer.activity.MainActivity;
import com.ko.tycoonpopularletsplayer.fragment.AccessorizeFragment;
import com.ko.tycoonpopularletsplayer.fragment.Game2048Fragment;
import com.ko.tycoonpopularletsplayer.fragment.HomeFragment;
import com.ko.tycoonpopularletsplayer.fragment.JokesFragment;
import com.ko.tycoonpopularletsplayer.fragment.ProfileFragment;
import com.ko.tycoonpopularletsplayer.fragment.QuizFragment;
import com.ko.tycoonpopularletsplayer.fragment.VideoFragment;
import com.ko.tycoonpopularletsplayer.fragment.WheelFragment;

/**
 * Puts MainActivity's screens into its fragment place, one at a time.
 */
public final class MainFragmentManager {

    /**
     * MainActivity.upgradeClick finds the home screen by this tag.
     */
    public static final String HOME_TAG = "home_tag";

    private final FragmentManager mFragmentManager;
    private final AppCompatActivity mActivity;

    public MainFragmentManager(FragmentManager fragmentManager, AppCompatActivity activity) {
        mFragmentManager = fragmentManager;
        mActivity = activity;
    }

    private void select(Fragment fragment, String tag) {
        mFragmentManager.beginTransaction()
                .replace(MainActivity.FRAGMENT_PLACE_RESOURCES, fragment, tag).commit();
        // commit only schedules the swap; running the pending transactions now is what lets
        // selectHomeFrag test getView right away.
        mFragmentManager.executePendingTransactions();
    }

    /**
     * Shows home with the action bar, which the other screens hide.
     */
    public void selectHomeFrag() {
        HomeFragment homeFragment = HomeFragment.newInstance();
        // Tagged so that later lookups by HOME_TAG find this instance.
        select(homeFragment, HOME_TAG);
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
        // Before the activity has started, the home view is not made yet; onStart sets the title.
        if (homeFragment.getView() != null) {
            homeFragment.setActionDataWithFragmentTransaction();
        }
    }

    public void select2048Frag() {
        // Screens other than home carry no tag, so only home is looked up later.
        select(Game2048Fragment.newInstance(), null);
    }

    public void selectWheelFragment() {
        select(WheelFragment.newInstance(), null);
    }

    public void selectVideoFragment() {
        select(VideoFragment.newInstance(), null);
    }

    public void selectProfileFrag() {
        select(ProfileFragment.newInstance(), null);
    }

    public void selectJokesFragment() {
        select(JokesFragment.newInstance(), null);
    }

    public void selectQuizFrag() {
        // The false and true flags are all that separate the two quiz screens here.
        select(QuizFragment.newInstance(false), null);
    }

    public void selectQuizProFrag() {
        select(QuizFragment.newInstance(true), null);
    }

    public void selectAccessorizeFrag() {
        select(AccessorizeFragment.newInstance(), null);
    }

    /**
     * Takes the stored credit into the shown home screen, after another activity changed it.
     */
    public void setCookiesAfterCasino() {
        Fragment fragment = mFragmentManager.findFragmentByTag(HOME_TAG);
        // Skipped when home is not the shown screen or its view is not built yet.
        if (fragment instanceof HomeFragment && fragment.getView() != null) {
            ((HomeFragment) fragment).setActionBarDataAfterCasino();
            ((HomeFragment) fragment).setBigCookieProgressValue();
        }
    }
}
