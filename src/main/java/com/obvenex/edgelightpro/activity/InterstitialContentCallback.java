/*
 * Relays a shown interstitial's full-screen events to the home activity kept by its load callback:
 * dismissal calls resetProgress and then loads a fresh ad, a failed show only calls resetProgress,
 * and showing clears the activity's interstitialAd field.
 */
package com.obvenex.edgelightpro.activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback holder;

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.holder.activity.resetProgress();
        this.holder.activity.loadInterstitialAd();
    }

    public InterstitialContentCallback(InterstitialLoadCallback loadCallback) {
        this.holder = loadCallback;
    }
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.holder.activity.resetProgress();
    }
    @Override
    public final void onAdShowedFullScreenContent() {
        this.holder.activity.interstitialAd = null;
    }
}
