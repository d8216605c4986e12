/*
 * Applies a chosen color as a solid background. It tints the activity's color label and replaces
 * backgroundBitmap with a screen-sized ARGB_8888 bitmap filled with that color. It then names the
 * file from the current time plus FILE_SUFFIX and saves it through HomeActivity.saveBitmap.
 */
package app.home.listeners;

import android.graphics.Bitmap;

import com.obvenex.edgelightpro.activity.HomeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import colordialog.ColorSelectionListener;
import config.AppConstants;

public final class ColorSaveListener implements ColorSelectionListener {
    public final HomeActivity activity;

    public ColorSaveListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorSelected(int color) {
        activity.backgroundColorLabel.setBackgroundColor(color);
        // screenWidth and screenHeight must both be positive here, because Bitmap.createBitmap
        // throws for a zero or negative size. Each selection creates a new bitmap in place of the
        // previous one.
        activity.backgroundBitmap = Bitmap.createBitmap(activity.screenWidth, activity.screenHeight, Bitmap.Config.ARGB_8888);
        activity.backgroundBitmap.eraseColor(color);
        // The pattern has one-second resolution, so two selections within the same second produce
        // the same path string.
        activity.pendingWallpaperPath = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + AppConstants.FILE_SUFFIX;
        HomeActivity.saveBitmap(activity, activity.backgroundBitmap, activity.pendingWallpaperPath, "");
    }
}
