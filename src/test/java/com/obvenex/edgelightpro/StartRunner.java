/*
 * Boots the app under Robolectric against a local content server and saves a PNG of each screen it
 * reaches. The start method launches StartScreenActivity with a launcher intent. It then steps the
 * main looper until that activity has started another one, and builds whichever activity the
 * started intent names. Both activities go to shot, and the server is stopped in a finally block
 * whether or not the home screen arrives.
 */
package com.obvenex.edgelightpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.obvenex.edgelightpro.activity.StartScreenActivity;
import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way Android would, in Robolectric: the content server, the BorderPro application, the
 * launcher StartScreenActivity, then the HomeActivity it starts; saves a picture of each screen under target/screens/.
 * Not a test: it asserts nothing beyond reaching the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartRunner {

    /**
     * Two waits with different exits. The first loop ends when a started intent appears or after
     * 30 s of wall-clock time, and sleeps 20 ms per round so other threads can progress. The
     * second always runs 30 rounds, about 3 s of looper time, before the home picture.
     */
    @Test
    public void start() throws Exception {
        HttpServer server = ContentServer.start(new File(ContentServer.CONTENT_DIR));
        // The result of mkdirs is ignored because it is false when the folder already exists; shot
        // only needs the folder to be there before its first write.
        new File("target/screens").mkdirs();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            StartScreenActivity start = Robolectric.buildActivity(StartScreenActivity.class, launcher).setup().get();
            shot(start, "1-start.png");

            Intent home = null;
            long end = System.currentTimeMillis() + 30_000;
            while (home == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                Thread.sleep(20);
            }
            if (home == null) {
                throw new AssertionError("the start screen did not start HomeActivity");
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> homeClass = (Class<? extends Activity>) Class.forName(home.getComponent().getClassName());
            Activity homeActivity = Robolectric.buildActivity(homeClass, home).setup().get();
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            shot(homeActivity, "2-home.png");
        } finally {
            server.stop(0);
        }
    }

    /**
     * The bitmap takes the decor view's laid-out size; a window that has not been laid out gives a
     * width or height of 0, which createBitmap rejects.
     */
    private static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target/screens", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: target/screens/" + name);
    }
}
