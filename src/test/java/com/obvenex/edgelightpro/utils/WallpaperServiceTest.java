/*
 * Runs the border-drawing wallpaper engine under Robolectric with native graphics and reads the
 * pixels it draws. Settings go into Prefs first. The engine's surface holder is then pointed at
 * FrameSurface and drawing is allowed by reflection. Main-looper time is advanced so posted frames
 * run. The actionsetlivewallpaper broadcast with an extra of stop or run then halts and restarts
 * the frames, which is seen by painting the bitmap white and checking whether green comes back.
 */
package com.obvenex.edgelightpro.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.service.wallpaper.WallpaperService.Engine;
import android.view.Surface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;

import app.prefs.Prefs;

/** Every frame of the engine draws the coloured border; the toggle broadcast stops and resumes the frames. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * 200x300 matches the size passed to onSurfaceChanged, so pixel coordinates line up with the
     * engine's canvas.
     */
    private final Bitmap frame = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);

    /** Stands for the wallpaper's window surface: its canvas draws into {@link #frame}. */
    private final class FrameSurface extends Surface {
        @Override
        public Canvas lockCanvas(Rect dirty) {
            return new Canvas(frame);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
        }
    }

    /**
     * type names the class that declares the field, which may be a superclass of target's class.
     */
    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /**
     * Lets 100 ms of main-looper time pass so that frame callbacks posted by the engine run.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void toggle(String value) {
        app.sendBroadcast(new Intent("actionsetlivewallpaper").putExtra("actionStoplivewallpaper", value));
        idle();
    }

    @Test
    public void engineDrawsBorderFramesAndToggleStopsAndResumes() throws Exception {
        Prefs.putString(app, "shape", "20031");
        Prefs.putInt(20, app, "size");
        Prefs.putInt(0, app, "speed");
        // All six colour slots get the same green, so a border pixel is green whichever slot a
        // frame uses; the background is blue.
        for (int i = 1; i <= 6; i++) Prefs.putString(app, "color" + i, "#00FF00");
        Prefs.putString(app, "backgroundcolor", "#0000FF");

        WallpaperService service = Robolectric.setupService(WallpaperService.class);
        WallpaperService.DrawEngine engine = (WallpaperService.DrawEngine) service.onCreateEngine();
        Object holder = engine.getSurfaceHolder();
        set(holder.getClass().getSuperclass(), holder, "mSurface", new FrameSurface());
        set(Engine.class, engine, "mDrawingAllowed", true);
        engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 200, 300);
        idle();

        // Points 10 px inside the top, left and bottom edges are border green, while the centre
        // shows the blue background.
        assertEquals(Color.GREEN, frame.getPixel(100, 10));
        assertEquals(Color.GREEN, frame.getPixel(10, 150));
        assertEquals(Color.GREEN, frame.getPixel(100, 290));
        assertEquals(Color.BLUE, frame.getPixel(100, 150));

        // The bitmap is painted white after stop; if frames were still drawn, the next idle would
        // turn (100,10) green again, so white staying shows they stopped.
        toggle("stop");
        frame.eraseColor(Color.WHITE);
        idle();
        assertEquals(Color.WHITE, frame.getPixel(100, 10));

        // run brings frames back without a new surface change; toggle's own idle is enough for
        // green to return.
        toggle("run");
        assertEquals(Color.GREEN, frame.getPixel(100, 10));
    }
}
