/*
 * Receives the center-cropped image that Glide loads for an image-file background in
 * applyBackground and installs it as the view's overlay once it arrives; clearing the load takes
 * no action.
 */
package app.prefs;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class WallpaperTarget extends CustomTarget<Bitmap> {
    public final BackgroundRenderer renderer;

    public WallpaperTarget(BackgroundRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        this.renderer.wallpaperView.setOverlay(obj);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {

    }

}
