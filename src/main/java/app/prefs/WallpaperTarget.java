package app.prefs;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class WallpaperTarget extends g3.c_2<Bitmap> {
    public final BackgroundRenderer renderer;

    public WallpaperTarget(BackgroundRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void e(Object obj) {
        this.renderer.listener.setOverlay((Bitmap) obj);
    }

    @Override
    public final void j(Drawable drawable) {

    }

}
