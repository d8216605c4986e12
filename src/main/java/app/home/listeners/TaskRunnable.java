/*
 * A Runnable whose work is chosen by kind, with target and arg cast to match. Kind 0 closes a
 * dialog on the home screen and shows the loaded interstitial ad, or starts loading one if none is
 * ready. Any other kind runs target as a Runnable and passes the outcome to arg.
 */
package app.home.listeners;

import android.app.AlertDialog;

import config.AppConstants;
import com.obvenex.edgelightpro.activity.HomeActivity;

import e8.n_2$a;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final Object arg;
    public final int kind;


    public TaskRunnable(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                HomeActivity activity = (HomeActivity) target;
                AlertDialog dialog = (AlertDialog) arg;

                dialog.dismiss();
                // The ad counter is reset only when ads are shown.
                if (activity.shouldShowAds()) {
                    activity.appPrefs.putInt(AppConstants.KEY_AD_COUNTER, 0);
                }

                // With no interstitial ready, this run shows nothing and only starts a load.
                if (activity.interstitialAd != null) {
                    activity.interstitialAd.show(activity);
                } else {
                    activity.loadInterstitialAd();
                }
                break;

            default:
                // Runs the task, then completes the owning future or fails it with the thrown exception
                Runnable runnable = (Runnable) target;
                e8.n_2.b_2 completer = (e8.n_2.b_2) arg;

                // Only Exception is caught, so an Error thrown by the task still escapes run.
                try {
                    runnable.run();

                    e8.n_2 task = ((n_2$a) completer).this$0;
                    if (r.b_2.u.b(task, null, r.b_2.v)) {
                        r.b_2.s(task);
                    }
                } catch (Exception ex) {
                    ((n_2$a) completer).a(ex);
                }
                break;
        }
    }


}
