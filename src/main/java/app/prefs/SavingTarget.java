/*
 * Receives the shape image that Glide decodes from the cached file in applyShape and installs it
 * as the view's stamp under the given shape name; it writes nothing to disk, and clearing the load
 * takes no action.
 */
package app.prefs;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class SavingTarget extends CustomTarget<Bitmap> {
    public final String key;
    public final BackgroundRenderer renderer;

    public SavingTarget(BackgroundRenderer renderer, String key) {
        this.renderer = renderer;
        this.key = key;
    }

    @Override
    public final void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        this.renderer.wallpaperView.setStampBitmap(this.key, obj);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {

    }

}
