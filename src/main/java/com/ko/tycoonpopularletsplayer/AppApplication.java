package com.ko.tycoonpopularletsplayer;

import android.app.Application;
import android.graphics.Typeface;

/**
 * Application class; holds the one typeface the screens use.
 */
public final class AppApplication extends Application {

    private static final Typeface APP_TYPEFACE = Typeface.create("sans-serif-condensed", Typeface.BOLD);

    public static Typeface getAppTypeface() {
        return APP_TYPEFACE;
    }
}
