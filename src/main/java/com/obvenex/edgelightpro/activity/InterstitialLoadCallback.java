package com.obvenex.edgelightpro.activity;

/** The interstitial's load callback; it keeps the activity so that the ad's full-screen callback can reach it. */
public abstract class InterstitialLoadCallback extends v4.b_2 {
    public final HomeActivity activity;

    public InterstitialLoadCallback(HomeActivity activity) {
        this.activity = activity;
    }
}
