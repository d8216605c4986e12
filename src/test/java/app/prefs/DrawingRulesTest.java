/*
 * Runs under Robolectric with native graphics, so Path, PathMeasure, shaders and bitmap pixels
 * behave as on a device. Each test builds a fresh PathProgressView through view(), then drives it
 * directly or through a BackgroundRenderer that reads the stored preferences. Each test stores
 * what it needs before it creates the view. Glide and download results arrive on the main looper
 * and are awaited with waitFor.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import config.AppConstants;
import config.AppPreferences;
import contentserver.ContentServer;

/** The rules the three hosts rest on: gradient mode per border style, cut-outs, stroke, speed, unset preferences. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private PathProgressView view(int w, int h) {
        PathProgressView view = new PathProgressView(app);
        // The view is never laid out here, so it is sized by hand; the border path depends on that
        // size.
        view.onSizeChanged(w, h);
        return view;
    }

    /** Idles the main looper, where Glide and the download tasks report, for up to ten seconds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // On timeout it returns without failing, and the assertions after it report the missing
        // result.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static float field(LinearGradient shader, String name) throws Exception {
        // LinearGradient has no getters for its end points, so its private fields are read by
        // reflection.
        Field field = LinearGradient.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getFloat(shader);
    }

    @Test
    public void eachBorderStyleMovesItsGradient() throws Exception {
        // style, rotation per step (sweep) or else: gradient direction x, y and scroll direction
        Object[][] cases = {
                {AppConstants.STYLE_DEFAULT, 3f}, {AppConstants.STYLE_REVERSE, -3f},
                {AppConstants.STYLE_TOP_BOTTOM, 0, 1, 1}, {AppConstants.STYLE_BOTTOM_TOP, 0, 1, -1},
                {AppConstants.STYLE_TOP_RIGHT, 1, -1, -1}, {AppConstants.STYLE_BOTTOM_LEFT, -1, 1, 1}};
        // Sweep cases hold two entries and linear ones four. After advance(3) a sweep must have
        // rotated by plus or minus 3. A linear case must point its gradient in the listed x and y
        // signs and scroll by 30, ten per speed unit, in the listed direction.
        for (Object[] c : cases) {
            // The style is stored before the view is built, and each case gets a new view, so no
            // case sees another's state.
            new AppPreferences(app).putString(AppConstants.KEY_BORDER_STYLE, (String) c[0]);
            PathProgressView view = view(400, 800);
            view.advance(3);
            float[] m = new float[9];
            view.matrix.getValues(m);
            if (c.length == 2) {
                assertEquals((String) c[0], (float) c[1], view.rotationAngle, 0f);
                // Sweep styles use no linear shader at all.
                assertNull(view.linearShader);
            } else {
                assertEquals((String) c[0], Math.signum(field(view.linearShader, "mX1") - field(view.linearShader, "mX0")), (int) c[1], 0f);
                assertEquals((String) c[0], Math.signum(field(view.linearShader, "mY1") - field(view.linearShader, "mY0")), (int) c[2], 0f);
                assertEquals((String) c[0], 30f * (int) c[3], m[Matrix.MTRANS_Y], 0f);
            }
        }
    }

    @Test
    public void cutOutsChangeThePath() {
        PathProgressView view = view(1000, 2000);
        // The bare rectangle's length is the baseline for every cut-out.
        float plain = new PathMeasure(view.path, false).getLength();
        view.setCurve(true, 200, 150, 100, 200, 200);
        float notch = new PathMeasure(view.path, false).getLength();
        view.setPattern("infilityV", 75, 50, 50, 50);
        assertEquals(notch, new PathMeasure(view.path, false).getLength(), 0.01f);   // the notch wins over a pattern
        // Turning the curve off keeps the infilityV pattern set above, so v measures that pattern
        // alone.
        view.setCurve(false, 200, 150, 100, 200, 200);
        float v = new PathMeasure(view.path, false).getLength();
        view.setPattern("infilityU", 75, 50, 50, 50);
        float u = new PathMeasure(view.path, false).getLength();
        // Each cut-out lengthens the border, and U is longer than V.
        assertTrue(notch > plain && v > plain && u > v);

        // A hole adds a second contour and leaves the first, the border with the U pattern,
        // unchanged; a circle of radius 60 measures 2 times pi times 60, about 377.
        view.setShape("circle", 500, 300, 60, 60, 10);
        PathMeasure hole = new PathMeasure(view.path, false);
        assertEquals(u, hole.getLength(), 0.01f);
        assertTrue(hole.nextContour());
        assertEquals(2 * Math.PI * 60, hole.getLength(), 1);
        // The rounded shape must come out shorter than 2 times 120 plus 2 times 80, that is 400,
        // because its corners are rounded.
        view.setShape("round", 500, 300, 60, 40, 10);
        hole = new PathMeasure(view.path, false);
        hole.nextContour();
        assertTrue(hole.getLength() < 2 * 120 + 2 * 80);
        // "No" removes the hole, so only one contour is left.
        view.setShape("No", 500, 300, 60, 40, 10);
        assertFalse(new PathMeasure(view.path, false).nextContour());
    }

    @Test
    public void strokeWidthInsetsTheBorderAndSpeedStepsEveryFrame() {
        PathProgressView view = view(400, 800);
        // The path is inset by half the stroke, 20, so the 400 by 800 view gives bounds from 20 to
        // 380 across and 20 to 780 down.
        view.setStrokeWidth(40);
        RectF bounds = new RectF();
        view.path.computeBounds(bounds, true);
        assertEquals(new RectF(20, 20, 380, 780), bounds);
        assertEquals(40f, view.paint.getStrokeWidth(), 0f);

        // advance(5) steps the rotation by 5 and the offset by 50, ten times the speed.
        view.advance(5);
        assertEquals(5f, view.rotationAngle, 0f);
        assertEquals(50f, view.translateOffset, 0f);
        // Drawing repeats the last step, taking them to 10 and 100.
        view.draw(new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888)));
        assertEquals(10f, view.rotationAngle, 0f);
        assertEquals(100f, view.translateOffset, 0f);
    }

    @Test
    public void gradientStopsRiseToOneForAnyNumberOfColours() {
        PathProgressView view = view(400, 800);
        // Nine colours must still get strictly rising stops that end at exactly 1.
        view.setColors(new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE, Color.GRAY, Color.RED});
        for (int i = 1; i < 9; i++) {
            assertTrue(view.gradientPositions[i] > view.gradientPositions[i - 1]);
        }
        assertEquals(1f, view.gradientPositions[8], 0f);
    }

    @Test
    public void unsetPreferencesGiveDefaultsOrMinusOne() {
        PathProgressView view = view(400, 800);
        // 50 and 80 are the width and height of the overlay bitmap the renderer builds.
        BackgroundRenderer renderer = new BackgroundRenderer(view, app, 50, 80);
        renderer.applyGradient();
        // With no stored colours the defaults start with #EB1111, have #11D6EB at index 3, and
        // index 6 repeats index 0.
        assertEquals(Color.parseColor("#EB1111"), view.colors[0]);
        assertEquals(Color.parseColor("#11D6EB"), view.colors[3]);
        assertEquals(view.colors[0], view.colors[6]);
        renderer.applyHole();
        renderer.applyInfinity();
        renderer.applyNotch();
        // Unset cut-outs read as "No", a centerX of -1, and no mirroring.
        assertEquals("No", view.shape);
        assertEquals("No", view.pattern);
        assertEquals(-1, view.centerX);
        assertFalse(view.mirrored);
        renderer.applyAnimation();
        // An unset speed gives -1.
        assertEquals(-1f, view.speed, 0f);
        renderer.applyShape();
        // An unset shape draws as a plain "line".
        assertEquals("line", view.renderMode);
        renderer.applyBackground();
        // Without a stored background the overlay is a 50-wide black bitmap; (25, 40) is the
        // centre of its 50 by 80 pixels.
        assertEquals(50, view.overlayBitmap.getWidth());
        assertEquals(Color.BLACK, view.overlayBitmap.getPixel(25, 40));
    }

    @Test
    public void backgroundImageAndCachedStampLoadThroughGlide() throws Exception {
        // The same 20 by 20 red PNG is written once and used both as the background picture and as
        // the stamp's cached file.
        Bitmap red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File file = new File(app.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Prefs.putInt(2, app, "background");
        Prefs.putString(app, "backgroundlink", file.getPath());
        // No server runs yet, so the stamp can only come from the cached file recorded for that
        // URL.
        Prefs.putString(app, "shape", "http://127.0.0.1/stamp.png");
        Prefs.putString(app, "backgroundShapesName", "http://127.0.0.1/stamp.png");
        Prefs.putString(app, "backgroundShapesLink", file.getPath());
        PathProgressView view = view(400, 800);
        BackgroundRenderer renderer = new BackgroundRenderer(view, app, 50, 80);
        renderer.applyBackground();
        renderer.applyShape();
        waitFor(() -> view.overlayBitmap != null && view.stampBitmap != null);
        assertEquals(50, view.overlayBitmap.getWidth());
        assertEquals(80, view.overlayBitmap.getHeight());
        // The 20 by 20 picture is scaled to the 50 by 80 overlay, so its centre pixel is red.
        assertEquals(Color.RED, view.overlayBitmap.getPixel(25, 40));
        // With a stamp set, renderMode holds its URL instead of "line", and a trail bitmap is
        // made.
        assertEquals("http://127.0.0.1/stamp.png", view.renderMode);
        assertNotEquals(null, view.trailBitmap);

        // the cached stamp is gone: it is downloaded again and cached anew
        HttpServer server = ContentServer.start(new File(ContentServer.CONTENT_DIR));
        try {
            // The new stamp URL goes through AppPreferences under SHAPE_URL_KEY; port 18466 is the
            // local content server started above.
            new AppPreferences(app).putString(AppConstants.SHAPE_URL_KEY, "http://127.0.0.1:18466/border/stars.png");
            // Deleting the cached file and clearing the bitmap make applyShape download the stamp
            // again.
            file.delete();
            view.stampBitmap = null;
            renderer.applyShape();
            waitFor(() -> view.stampBitmap != null);
            assertNotEquals(null, view.stampBitmap);
            assertTrue(new File(Prefs.getString(app, "backgroundShapesLink")).exists());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
