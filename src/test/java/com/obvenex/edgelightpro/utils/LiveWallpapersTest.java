/*
 * Drives the video wallpaper engines and the water-touch engine under Robolectric with native
 * graphics, first storing each wallpaper's file path in default shared preferences under its key.
 * The video test registers media info for the path so ShadowMediaPlayer can prepare it. It then
 * steps each engine through surface creation, visibility and destruction, checking the player
 * state at each step. The touch test points the engine's surface holder at a Surface whose canvas
 * draws into a bitmap, so pixels can be read after drawing, and advances the main looper to let
 * the ripple move.
 */
package com.obvenex.edgelightpro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService.Engine;
import android.view.MotionEvent;
import android.view.Surface;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/** The video wallpapers and the water-touch wallpaper: the engines Android creates play the stored video / show the picture and ripple. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpapersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bothVideoWallpapersPlayTheStoredVideoLoopingWhileVisible() {
        // The file need not exist: ShadowMediaPlayer works from the media info registered for this
        // data source instead of reading the file.
        String path = new File(app.getCacheDir(), "401.mp4").getPath();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SELECTED_VIDEO_WALLPAPER_PATH", path).apply();
        // MediaInfo(1000, 0) gives a 1000 ms duration and no preparation delay; without it the
        // shadow player has no info for this source and cannot prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The list's bound makes EdgeLiveService a subclass of LiveWallpaperService; its engine
        // must also be a VideoEngine or the cast below fails.
        for (Class<? extends LiveWallpaperService> type : Arrays.asList(LiveWallpaperService.class, EdgeLiveService.class)) {
            // setupService runs the service's create lifecycle before the engine is asked for.
            LiveWallpaperService.VideoEngine engine = (LiveWallpaperService.VideoEngine) Robolectric.setupService(type).onCreateEngine();
            engine.onSurfaceCreated(engine.getSurfaceHolder());
            engine.onVisibilityChanged(true);
            // The shadow is taken once and kept, so the END state can still be read after the
            // engine clears its player field.
            ShadowMediaPlayer player = shadowOf(engine.player);
            assertEquals(DataSource.toDataSource(path), player.getDataSource());
            assertEquals(State.STARTED, player.getState());
            assertTrue(engine.player.isLooping());

            // Hiding only pauses the player; destroying the surface releases it (END) and sets the
            // engine's player field to null.
            engine.onVisibilityChanged(false);
            assertEquals(State.PAUSED, player.getState());
            engine.onSurfaceDestroyed(engine.getSurfaceHolder());
            assertEquals(State.END, player.getState());
            assertNull(engine.player);
        }
    }

    @Test
    public void waterTouchShowsThePictureAndATouchSpreadsARipple() throws Exception {
        Bitmap picture = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // The picture is saved as a lossless PNG so its pixels load back exactly blue.
        File file = new File(app.getCacheDir(), "water.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SELECTED_WATER_TOUCH_PATH", file.getPath()).apply();

        // The frame is 200x300 against a 20x30 picture, so blue at (140,150) shows the picture
        // must be drawn scaled up over the surface, not at its own size.
        Bitmap frame = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        MagicTouchService.TouchEngine engine = (MagicTouchService.TouchEngine) Robolectric.setupService(MagicTouchService.class).onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // mSurface is declared on the holder's superclass, so the lookup goes there; the
        // replacement Surface's lockCanvas draws into frame and unlockCanvasAndPost does nothing,
        // which lets the test read pixels afterwards.
        Object holder = engine.getSurfaceHolder();
        set(holder.getClass().getSuperclass(), holder, "mSurface", new Surface() {
            @Override
            public Canvas lockCanvas(Rect dirty) {
                return new Canvas(frame);
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
            }
        });
        set(Engine.class, engine, "mDrawingAllowed", true);
        // With drawing allowed by the reflective write above, this surface-changed call for a
        // 200x300 surface draws the first frame.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 200, 300);
        assertEquals(Color.BLUE, frame.getPixel(140, 150));

        // A touch at (100,150): after 60 ms of main-looper time the ripple shows white 40 px to
        // the right while the touch point is blue, and after two more seconds (140,150) is blue
        // again.
        engine.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 100, 150, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals(Color.WHITE, frame.getPixel(140, 150));
        assertEquals(Color.BLUE, frame.getPixel(100, 150));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Color.BLUE, frame.getPixel(140, 150));
    }

    /**
     * Writes a private field declared on type, which may be a superclass of target's class, since
     * getDeclaredField only finds fields that class declares itself.
     */
    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
