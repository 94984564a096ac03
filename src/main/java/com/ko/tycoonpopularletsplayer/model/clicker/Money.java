package com.ko.tycoonpopularletsplayer.model.clicker;

import java.util.Locale;

/**
 * An amount of money as the screens show it.
 */
public final class Money {
    private final double mValue;

    public Money(double value) {
        mValue = value;
    }

    public double getValue() {
        return mValue;
    }

    /**
     * With one decimal, e.g. 2.5.
     */
    public String getFormatted() {
        return String.format(Locale.US, "%.1f", mValue);
    }

    /**
     * Whole money only, e.g. 12 for 12.9.
     */
    public String getFormattedRounded() {
        return String.valueOf((long) mValue);
    }
}
