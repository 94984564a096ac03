/*
 * Static colours of the arcanoid game: two fixed background tones and a hit-effect filter.
 */
package com.ko.tycoonpopularletsplayer.model.arcanoid.helpers;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;

/**
 * The colours of the arcanoid game.
 */
public final class MyColors {
    private static final int BACKGROUND = Color.rgb(20, 24, 48);
    private static final int BACKGROUND_LIGHTER = Color.rgb(90, 110, 200);

    public static int getBackground() {
        return BACKGROUND;
    }

    public static int getBackgroundGradientLighter() {
        return BACKGROUND_LIGHTER;
    }

    public static ColorFilter getFilterScoreDisplayHitEffect() {
        // Multiplying by white leaves each channel as it is, then red and green gain 40 each,
        // capped at 255; a new filter is built on each call.
        return new LightingColorFilter(Color.WHITE, Color.rgb(40, 40, 0));
    }
}
