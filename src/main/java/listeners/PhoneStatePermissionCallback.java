/*
 * Runs once the phone-state permission is granted and picks the next step for call edge: either
 * enable it on the activity at once, or first send the user to the system overlay settings for
 * this package.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.obvenex.edgelightpro.activity.HomeActivity;

import config.AppConstants;
import permissions.PermissionRequest;

/** With the phone-state permission granted, call edge needs the overlay permission too (its result comes back as 3469). */
public final class PhoneStatePermissionCallback implements PermissionRequest.Callback {
    public final HomeActivity activity;

    public PhoneStatePermissionCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        // Before Android 6.0 overlays need no runtime grant, so the check is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)) {
            activity.enableCallEdge(AppConstants.enabledValue);
        } else {
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())), 3469);
        }
    }
}
