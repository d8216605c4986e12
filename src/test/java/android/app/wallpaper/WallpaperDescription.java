// Host shim: Robolectric 4.18's ShadowWallpaperManager names this API 36 class, which android-all 15 lacks;
// without it WallpaperManager cannot load under the SDK 35 the tests run on.
package android.app.wallpaper;

public final class WallpaperDescription {
}
