package target;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import java.io.IOException;

/** Sets a bitmap as the home-screen wallpaper only. */
public final class HomeScreenTarget {
    public static void setWallpaper(WallpaperManager manager, Bitmap bitmap) throws IOException {
        manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
    }
}
