package app.home.listeners;

import android.widget.CompoundButton;

import com.obvenex.edgelightpro.activity.HomeActivity;

import config.AppConstants;
import config.AppPreferences;

public final class AppOpenStatusListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeActivity activity;

    public AppOpenStatusListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Every toggle overwrites "action_app_open_status" with STATUS_ON or STATUS_OFF; nothing else
     * changes.
     */
    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean z) {
        final AppPreferences b;
        final String d;
        if (z) {
            b = activity.appPrefs;
            d = AppConstants.STATUS_ON;
        } else {
            b = activity.appPrefs;
            d = AppConstants.STATUS_OFF;
        }
        b.putString("action_app_open_status", d);
    }

}
