/*
 * Handles the load result of the start screen's app open ad. On success it records the ad and the
 * load time, clears adLoading, and stops BorderAnimationService if the system lists it as running.
 * It then attaches AppOpenAdFullScreenCallback and shows the ad, unless adShowing is already set.
 * On failure it clears adLoading and goes straight to home.
 */
package app.home.listeners;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import config.AppConstants;
import app.prefs.Prefs;
import com.obvenex.edgelightpro.activity.StartScreenActivity;
import com.obvenex.edgelightpro.edgelight.BorderAnimationService;

import java.util.Date;

/**
 * Load callback for the start screen's ad.
 */
public final class AppOpenAdCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final StartScreenActivity activity;

    public AppOpenAdCallback(StartScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        activity.appOpenAd = ad;
        activity.adLoading = false;
        // Milliseconds since the epoch, taken when the ad arrives.
        activity.adLoadedTime = (new Date()).getTime();
        // Iterate through all running services

        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        boolean isServiceRunning = false;
        // Services are matched by fully qualified class name, and Integer.MAX_VALUE asks for no
        // limit on the size of the list.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (BorderAnimationService.class.getName().equals(service.service.getClassName())) {
                isServiceRunning = true;
                break;
            }
        }

        // If the service is running, stop it
        if (isServiceRunning) {
            // This is the same ChangeWindowManager flag that the notch and hole listeners check
            // before they broadcast window changes.
            Prefs.putBoolean(activity, "ChangeWindowManager", false);
            Intent stopIntent = new Intent(activity, BorderAnimationService.class);
            stopIntent.setAction("test.action.stop");
            activity.stopService(stopIntent);
            activity.prefs.putString(AppConstants.KEY_EDGE_STATUS, AppConstants.STATUS_OFF);
        }

        // Show the ad unless one is already showing
        StartScreenBorderCallback marker = new StartScreenBorderCallback(activity);
        // adShowing is set before showing and cleared by AppOpenAdFullScreenCallback.
        if (activity.adShowing) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
            return;
        }
        // The full screen callback is attached before show, so a dismissal or a failure to show
        // reaches it and navigates home.
        activity.appOpenAd.setFullScreenContentCallback(
                new AppOpenAdFullScreenCallback(activity, marker));
        activity.adShowing = true;
        activity.appOpenAd.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        activity.adLoading = false;

        // With no ad to show, the start screen moves on at once.
        activity.navigateToHome();
    }


}
