package com.obvenex.edgelightpro.activity;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** The interstitial's load callback; it keeps the activity so that the ad's full-screen callback can reach it. */
public abstract class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final HomeActivity activity;

    public InterstitialLoadCallback(HomeActivity activity) {
        this.activity = activity;
    }
}
