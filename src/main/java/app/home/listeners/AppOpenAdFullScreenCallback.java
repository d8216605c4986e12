package app.home.listeners;

import com.obvenex.edgelightpro.activity.StartScreenActivity;
import com.obvenex.edgelightpro.edgelight.BorderPro;

/**
 * The two methods e and f both end the ad and navigate home. g does nothing.
 */
public final class AppOpenAdFullScreenCallback extends androidx.datastore.preferences.protobuf.g_2 {
    public final StartScreenActivity activity;
    public final BorderPro.BorderMarker callback;

    public AppOpenAdFullScreenCallback(StartScreenActivity activity, StartScreenBorderCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }



    @Override
    public void e() {
        StartScreenActivity activity = this.activity;
        // The ad reference is dropped so it is not shown again. Clearing unusedFlag allows a later
        // ad to be shown.
        activity.interstitialAd = null;
        activity.unusedFlag = false;

        StartScreenBorderCallback callback = (StartScreenBorderCallback) this.callback;
        callback.getClass();
        int v = StartScreenActivity.DEFAULT_FLAG;
        StartScreenActivity activity1 = callback.activity;

        activity1.navigateToHome();

    }

    @Override
    public void f() {
        StartScreenActivity activity = this.activity;
        activity.interstitialAd = null;
        activity.unusedFlag = false;

        StartScreenBorderCallback callback = (StartScreenBorderCallback) this.callback;
        callback.getClass();
        int v = StartScreenActivity.DEFAULT_FLAG;
        StartScreenActivity activity1 = callback.activity;

        activity1.navigateToHome();

    }


    @Override
    public void g() {

    }
}
