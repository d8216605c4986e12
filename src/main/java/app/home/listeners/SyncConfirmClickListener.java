/*
 * Confirms a sync prompt. It dismisses the dialog, then starts a new ReloadTask on the activity
 * when appPrefs reports a network, or shows the activity's no-internet dialog otherwise.
 */
package app.home.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.obvenex.edgelightpro.activity.HomeActivity;

public final class SyncConfirmClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final AlertDialog dialog;

    public SyncConfirmClickListener(HomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismissal comes first in both branches, so the no-internet dialog never appears over
        // this one.
        this.dialog.dismiss();
        if (activity.appPrefs.isNetworkAvailable()) {
            // A fresh ReloadTask is created on each confirm and run with an empty argument array.
            activity.new ReloadTask().execute(new String[0]);
        } else {
            activity.showNoInternetDialog();
        }
    }

}
