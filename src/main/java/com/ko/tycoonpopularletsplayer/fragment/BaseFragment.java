package com.ko.tycoonpopularletsplayer.fragment;

import android.support.v4.app.Fragment;

/**
 * A screen of MainActivity; MainActivity.onBackPressed hands back presses to onBackAction.
 */
public abstract class BaseFragment extends Fragment {

    public abstract void onBackAction();
}
