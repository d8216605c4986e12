/*
 * Closes the given dialog and then calls the activity's applyWallpaperSettings. An exception from
 * either step is caught and only printed.
 */
package app.home.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.obvenex.edgelightpro.activity.HomeActivity;

public final class DismissAndResetClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final HomeActivity activity;

    public DismissAndResetClickListener(HomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Both calls share one try block, so if dismiss throws, applyWallpaperSettings is skipped.
        try {
            dialog.dismiss();
            activity.applyWallpaperSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
