package com.obvenex.edgelightpro.activity;

import androidx.datastore.preferences.protobuf.g_2;

/**
 * Reacts to interstitial events for HomeActivity through the load callback it holds.
 */
public final class HomeActivityAnimationCallback extends g_2 {
    public final InterstitialLoadCallback holder;

    @Override
    public final void e() {
        InterstitialLoadCallback callback = this.holder;
        // Progress is reset before the next interstitial is requested.
        callback.activity.resetProgress();
        callback.activity.loadInterstitialAd();
    }

    public HomeActivityAnimationCallback(InterstitialLoadCallback loadCallback) {
        this.holder = loadCallback;
    }
    @Override
    public final void f() {
        this.holder.activity.resetProgress();
    }
    @Override
    public final void g() {
        // Clearing the reference keeps this ad from being used again.
        this.holder.activity.interstitialAd = null;
    }
}
