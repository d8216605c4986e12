/*
 * Converts the switch's checked state into one of two AppConstants status strings and writes it
 * through the activity's appPrefs under "action_app_open_status". Each toggle overwrites the
 * stored value.
 */
package app.home.listeners;

import android.widget.CompoundButton;

import com.obvenex.edgelightpro.activity.HomeActivity;

import config.AppConstants;

public final class AppOpenStatusListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeActivity activity;

    public AppOpenStatusListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Checked gives STATUS_ON and unchecked gives STATUS_OFF. No other value is ever written.
        final String status;
        if (isChecked) {
            status = AppConstants.STATUS_ON;
        } else {
            status = AppConstants.STATUS_OFF;
        }
        activity.appPrefs.putString("action_app_open_status", status);
    }

}
