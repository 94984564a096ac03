/*
 * Gives subclasses typed read and write helpers over one preferences store, reached through the
 * Context passed at construction. Each helper fetches the store again on every call. Reads fall
 * back to the caller's default when the key is absent, and writes go through an editor that is
 * then applied.
 */
package com.ko.tycoonpopularletsplayer.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;

/**
 * Base for typed preference access; every helper opens the same file,
 * UserPreferences.USER_PREFERENCES, with MODE_PRIVATE.
 */
public class BasePreferences implements Serializable {
    /**
     * Every helper goes through this context, so it must stay usable for as long as this object is
     * used.
     */
    private Context mCtx;

    protected BasePreferences(Context ctx) {
        this.mCtx = ctx;
    }

    protected boolean readBooleanPref(String key, boolean defaultValue) {
        SharedPreferences pref = mCtx
                .getSharedPreferences(UserPreferences.USER_PREFERENCES, Context.MODE_PRIVATE);
        // If the key holds a value of another type, getBoolean throws ClassCastException instead
        // of returning the default; the int and string readers behave the same way.
        return pref.getBoolean(key, defaultValue);
    }

    protected int readIntPref(String key, int defaultValue) {
        SharedPreferences pref = mCtx
                .getSharedPreferences(UserPreferences.USER_PREFERENCES, Context.MODE_PRIVATE);
        return pref.getInt(key, defaultValue);
    }

    protected String readStringPref(String key, String defaultValue) {
        SharedPreferences pref = mCtx
                .getSharedPreferences(UserPreferences.USER_PREFERENCES, Context.MODE_PRIVATE);
        return pref.getString(key, defaultValue);
    }

    protected void writeIntPref(String key, int value) {
        SharedPreferences pref = mCtx
                .getSharedPreferences(UserPreferences.USER_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        // apply updates the in-memory store at once and writes to disk in the background, so a
        // read right after sees the new value, but no success result is reported.
        editor.apply();
    }

    protected void writeStringPref(String key, String value) {
        SharedPreferences pref = mCtx
                .getSharedPreferences(UserPreferences.USER_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    protected void writeBooleanPref(String key, boolean value) {
        SharedPreferences pref = mCtx
                .getSharedPreferences(UserPreferences.USER_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

}
