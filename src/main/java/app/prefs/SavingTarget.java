package app.prefs;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Passes the loaded bitmap to the view under the shape key given at construction. Unlike the
 * download task, it writes nothing to the cache.
 */
public final class SavingTarget extends g3.c_2<Bitmap> {
    public final String key;
    public final BackgroundRenderer renderer;

    public SavingTarget(BackgroundRenderer renderer, String key) {
        this.renderer = renderer;
        this.key = key;
    }

    @Override
    public final void e(Object obj) {
        this.renderer.listener.setStampBitmap(this.key, (Bitmap) obj);
    }

    @Override
    public final void j(Drawable drawable) {

    }

}
