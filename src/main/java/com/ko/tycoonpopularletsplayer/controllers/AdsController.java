/*
 * A lazily created singleton keeps one interstitial ad. initInterstitialAd must run first; until
 * then showAdFullScreenRandom does nothing.
 */
package com.ko.tycoonpopularletsplayer.controllers;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Holds the one interstitial ad and shows it now and then.
 */
public final class AdsController {

    /**
     * Chance that showAdFullScreenRandom shows a loaded ad.
     */
    private static final float SHOW_CHANCE = 0.3f;

    private static AdsController instance;

    private InterstitialAd mInterstitialAd;

    private final Random mRandom = new Random();

    public static AdsController getInstance() {
        if (instance == null) {
            instance = new AdsController();
        }
        return instance;
    }

    public void initInterstitialAd(Context ctx, String adUnitId) {
        // Each call replaces any earlier ad and starts loading a new one.
        mInterstitialAd = new InterstitialAd(ctx);
        mInterstitialAd.setAdUnitId(adUnitId);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showAdFullScreenRandom() {
        // Shown only once loaded, and then when a draw from 0 to 1 falls under 0.3, so about 3
        // calls in 10.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() && mRandom.nextFloat() < SHOW_CHANCE) {
            mInterstitialAd.show();
        }
    }
}
