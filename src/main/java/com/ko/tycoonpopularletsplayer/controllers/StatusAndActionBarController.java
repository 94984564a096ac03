/*
 * Holds one static helper that hides the support action bar of an activity passed in as a plain
 * Context.
 */
package com.ko.tycoonpopularletsplayer.controllers;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

public final class StatusAndActionBarController {

    /**
     * Hides the action bar of the given AppCompatActivity.
     */
    public static void hideActionBar(Context ctx) {
        ActionBar actionBar = ((AppCompatActivity) ctx).getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, hence the guard.
        if (actionBar != null) {
            actionBar.hide();
        }
    }
}
