/*
 * On click, closes the home screen's confirmDialog if it is showing. It then shows the delayed
 * waiting dialog when an interstitial ad is already loaded, or starts the ad flow when none is.
 * Any exception is printed and swallowed.
 */
package app.home.listeners;

import android.view.View;

import com.obvenex.edgelightpro.activity.HomeActivity;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public ShowDialogClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (activity.confirmDialog.isShowing() && activity.confirmDialog != null) {
                activity.confirmDialog.dismiss();
            }
            if (activity.interstitialAd != null) {
                if (activity.confirmDialog.isShowing() && activity.confirmDialog != null) {
                    activity.confirmDialog.dismiss();
                }

                activity.showDelayedWaitingDialog();


            } else {
                activity.startAdFlow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
