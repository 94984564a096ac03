/*
 * Serves home's pager from two fragments made with the adapter, so getItem returns a stored
 * instance by position. mTitles is filled from string resources in the same order, clicker first.
 */
package com.ko.tycoonpopularletsplayer.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.fragment.BigCookieFragment;
import com.ko.tycoonpopularletsplayer.fragment.UpgradesFragment;

/**
 * Home's two pages: the clicker and its upgrades, the same two instances every time.
 */
public final class SectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Position 0 is the clicker and 1 the upgrades; mTitles must keep this order.
     */
    private final Fragment[] mPages = {BigCookieFragment.newInstance(), new UpgradesFragment()};
    private final String[] mTitles;

    public SectionsPagerAdapter(FragmentManager fm, Context ctx) {
        super(fm);
        mTitles = new String[]{ctx.getString(R.string.tab_clicker), ctx.getString(R.string.tab_upgrades)};
    }

    @Override
    public Fragment getItem(int position) {
        return mPages[position];
    }

    @Override
    public int getCount() {
        return mPages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
