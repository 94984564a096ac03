/*
 * Keeps the clicker's state in static fields behind the class lock: the money as a double and each
 * upgrade's count inside UPGRADES. init must run first, loading money and counts from preferences
 * and names from resources and starting the clock that lifeCicle uses to add per-second earnings;
 * save writes the same keys back. Clicks add the per-click value, buy spends money to raise a
 * count, and both rates are recomputed from the counts on each call.
 */
package com.ko.tycoonpopularletsplayer.model.clicker;

import android.content.Context;
import android.content.SharedPreferences;

import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.preferences.UserPreferences;

/**
 * The money clicker. Its money is the app's credit, stored under UserPreferences.CREDIT.
 */
public final class Game {

    /**
     * Followed by the upgrade's index, e.g. upgrade_count_0, so saved counts follow UPGRADES order
     * and reordering the array mixes them up.
     */
    private static final String UPGRADE_COUNT = "upgrade_count_";

    private static double sCookies;
    private static long sLastTime;

    public static synchronized void init(SharedPreferences preferences, Context ctx) {
        // Credit is kept as a string; a stored value that is not a number makes parseDouble throw.
        sCookies = Double.parseDouble(preferences.getString(UserPreferences.CREDIT, "0"));
        String[] names = ctx.getResources().getStringArray(R.array.upgrade_names);
        for (int i = 0; i < UpgradeManager.UPGRADES.length; i++) {
            // The resource array needs at least as many names as UPGRADES has entries, or this
            // throws.
            UpgradeManager.UPGRADES[i].mName = names[i];
            UpgradeManager.UPGRADES[i].mCount = preferences.getInt(UPGRADE_COUNT + i, 0);
        }
        sLastTime = System.currentTimeMillis();
    }

    public static synchronized void save(SharedPreferences.Editor editor) {
        for (int i = 0; i < UpgradeManager.UPGRADES.length; i++) {
            editor.putInt(UPGRADE_COUNT + i, UpgradeManager.UPGRADES[i].mCount);
        }
        editor.putString(UserPreferences.CREDIT, Double.toString(sCookies));
        // apply updates the preferences in memory at once and writes to disk in the background.
        editor.apply();
    }

    public static synchronized void click() {
        sCookies += getCpc().getValue();
    }

    /**
     * Adds what the money per second earned since the last call; nothing is animated, so -1.
     */
    public static synchronized int lifeCicle() {
        long now = System.currentTimeMillis();
        // Time is measured from the previous call or init; 2500 ms at 4 per second adds 10.
        restoreCookies(now - sLastTime);
        sLastTime = now;
        return -1;
    }

    /**
     * Adds what the money per second earns in elapsedMs.
     */
    public static synchronized void restoreCookies(long elapsedMs) {
        // Multiplies before dividing, in double, so part seconds count: 1.5 per second over 400 ms
        // adds 0.6.
        sCookies += getCps().getValue() * elapsedMs / 1000;
    }

    public static synchronized void setCurrentCookieFloat(UserPreferences userPreferences) {
        sCookies = Double.parseDouble(userPreferences.getCredit("0"));
    }

    /**
     * Buys the upgrade when the money covers its price.
     */
    public static synchronized boolean buy(UpgradeManager.Upgrade upgrade) {
        long price = upgrade.getPrice();
        // Compared with the truncated whole price; a failed buy changes nothing.
        if (sCookies < price) {
            return false;
        }
        sCookies -= price;
        upgrade.mCount++;
        return true;
    }

    public static synchronized Money getCookies() {
        return new Money(sCookies);
    }

    public static synchronized Money getCps() {
        double cps = 0;
        for (UpgradeManager.Upgrade upgrade : UpgradeManager.UPGRADES) {
            cps += upgrade.mCount * upgrade.mCps;
        }
        return new Money(cps);
    }

    public static synchronized Money getCpc() {
        // Starts at 1 so a click with no upgrades earns 1.
        double cpc = 1;
        for (UpgradeManager.Upgrade upgrade : UpgradeManager.UPGRADES) {
            cpc += upgrade.mCount * upgrade.mCpc;
        }
        return new Money(cpc);
    }

    public static final class UpgradeManager {

        /**
         * Each purchase multiplies the next price by this.
         */
        private static final double PRICE_GROWTH = 1.15;

        /**
         * Each entry: base price, money per second and money per click added for each copy owned.
         */
        public static final Upgrade[] UPGRADES = {
                new Upgrade(15, 0.5, 0),
                new Upgrade(50, 0, 1),
                new Upgrade(100, 4, 0),
                new Upgrade(500, 0, 10),
                new Upgrade(1200, 30, 0)
        };

        public static final class Upgrade {
            private final long mBasePrice;
            private final double mCps;
            private final double mCpc;
            private String mName;
            private int mCount;

            private Upgrade(long basePrice, double cps, double cpc) {
                mBasePrice = basePrice;
                mCps = cps;
                mCpc = cpc;
            }

            public long getPrice() {
                // Grows 15% per owned copy and is truncated: base 15 costs 15, then 17 (17.25),
                // then 19 (19.84).
                return (long) (mBasePrice * Math.pow(PRICE_GROWTH, mCount));
            }

            public String getName() {
                return mName;
            }

            public int getCount() {
                return mCount;
            }

            public double getCps() {
                return mCps;
            }

            public double getCpc() {
                return mCpc;
            }
        }
    }
}
