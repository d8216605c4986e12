/*
 * Applies the cropped image as the edge background on click. It takes the crop from cropView,
 * writes it to cache through saveBitmapToCache, and saves background type 2 and the cached link in
 * prefs and on the activity. It clears the edge background, hides the crop panel, and then either
 * updates the wallpaper toggle or shows a success toast. Finally it records the source image path
 * and refreshes the adapters.
 */
package app.home.listeners;

import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import config.AppConstants;
import app.prefs.Prefs;
import com.obvenex.edgelightpro.R;
import com.obvenex.edgelightpro.activity.HomeActivity;

import java.io.File;

public final class WallpaperClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final Uri imageUri;

    public WallpaperClickListener(HomeActivity activity, Uri imageUri) {
        this.activity = activity;
        this.imageUri = imageUri;
    }

    @Override
    public void onClick(View view) {
        // Clicks less than 1000 ms after the last accepted one are ignored. With lastTimestamp at
        // 5000, a click at 5600 does nothing and a click at 6000 runs.
        if (SystemClock.elapsedRealtime() - activity.lastTimestamp >= 1000L ) {
            activity.lastTimestamp = SystemClock.elapsedRealtime();

            // lastQuery and previousQuery both get defaultQuery, so the check further down passes
            // unless a call in between changes activity.lastQuery.
            String previousQuery = activity.lastQuery = AppConstants.defaultQuery;

            Prefs.putInt(2, activity, "background");
            activity.backgroundType = 2;

            activity.backgroundBitmap = activity.cropView.getCroppedImage();
            String cachedUri = HomeActivity.saveBitmapToCache(activity.backgroundBitmap, activity);
            Prefs.putString(activity, "backgroundlink", cachedUri);
            activity.backgroundLink = cachedUri;
            activity.clearEdgeBackground();
            activity.cropPanel.setVisibility(View.GONE);

            // With a toggle update pending, the toggle is updated and no success message is shown.
            if (activity.toggleUpdatePending) {
                activity.updateWallpaperToggle();
            } else {
                activity.appPrefs.showToast(activity.getResources().getString(R.string.wallpaper_success));
            }
            if (activity.lastQuery.equalsIgnoreCase(previousQuery)) {
                try {
                    // If imageUri has no path, new File throws, and the catch prints the error
                    // before either key is written.
                    File imageFile = new File(imageUri.getPath());
                    activity.appPrefs.putString(AppConstants.LAST_SELECTED_WALLPAPER, "");
                    activity.appPrefs.putString(AppConstants.SELECTED_IMAGE_FROM_RAIL_URL, imageFile.getAbsolutePath());
                    activity.backgroundImageStatusImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.toggle_enable_image));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            activity.refreshAdapters();
        }
    }
}
