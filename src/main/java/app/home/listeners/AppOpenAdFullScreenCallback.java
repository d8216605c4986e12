package app.home.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.obvenex.edgelightpro.activity.StartScreenActivity;
import com.obvenex.edgelightpro.edgelight.BorderPro;

/**
 * Dismissing the ad and failing to show it both end the ad and navigate home. Showing it does
 * nothing.
 */
public final class AppOpenAdFullScreenCallback extends FullScreenContentCallback {
    public final StartScreenActivity activity;
    public final BorderPro.BorderMarker callback;

    public AppOpenAdFullScreenCallback(StartScreenActivity activity, StartScreenBorderCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }



    @Override
    public void onAdDismissedFullScreenContent() {
        // The ad reference is dropped so it is not shown again. Clearing adShowing allows a later
        // ad to be shown.
        activity.appOpenAd = null;
        activity.adShowing = false;

        StartScreenBorderCallback callback = (StartScreenBorderCallback) this.callback;
        callback.activity.navigateToHome();

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        activity.appOpenAd = null;
        activity.adShowing = false;

        StartScreenBorderCallback callback = (StartScreenBorderCallback) this.callback;
        callback.activity.navigateToHome();

    }


    @Override
    public void onAdShowedFullScreenContent() {

    }
}
