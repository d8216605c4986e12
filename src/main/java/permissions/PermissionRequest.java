/*
 * The caller sets activity, permissions and callback, then calls request(). If any permission is
 * missing, all of them are requested together with request code 0 and onGranted is not called; an
 * empty array calls onGranted at once.
 */
package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Asks for runtime permissions; once all of them are granted the callback is told. */
public class PermissionRequest {
    public interface Callback {
        void onGranted();
    }

    public Activity activity;
    public String[] permissions;
    public String title;
    public boolean required;
    public String rationale;
    public Callback callback;

    public void request() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, 0);
                return;
            }
        }
        callback.onGranted();
    }
}
