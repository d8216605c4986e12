/*
 * Runs a live wallpaper whose engine redraws itself about every 30 ms on a Handler loop. Each
 * frame has BackgroundRenderer apply its layers in a fixed order and then draws the
 * PathProgressView onto the locked surface canvas. The running flag gates the loop, and a
 * broadcast with action "actionsetlivewallpaper" turns it on or off. Surface destruction cancels
 * the pending frame, and engine destruction unregisters that broadcast receiver.
 */
package com.obvenex.edgelightpro.utils;

import android.app.WallpaperColors;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.obvenex.edgelightpro.R;

import app.prefs.BackgroundRenderer;
import app.prefs.PathProgressView;

public class WallpaperService extends android.service.wallpaper.WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new DrawEngine();
    }

    public final class DrawEngine extends android.service.wallpaper.WallpaperService.Engine {
        public final PathProgressView backdrop;
        public final BackgroundRenderer scene;
        public final Handler handler = new Handler();
        public final ToggleReceiver wallpaperReceiver;
        public final Runnable drawTask = new Runnable() {
            @Override
            public void run() {
                // When running is false the task neither draws nor reschedules, so the loop stays
                // stopped until something posts it again.
                if (running) {
                    try {
                        SurfaceHolder surfaceHolder = getSurfaceHolder();
                        // If the canvas was locked, the finally block releases it even when a
                        // layer throws, so the surface is not left locked; the outer catch then
                        // logs the error and the next frame is still scheduled.
                        Canvas canvas = surfaceHolder.lockCanvas();
                        try {
                            scene.applyBackground();
                            scene.applyGradient();
                            scene.applyNotch();
                            scene.applyAnimation();
                            scene.applyHole();
                            scene.applyShape();
                            scene.applyInfinity();
                            backdrop.draw(canvas);
                        } finally {
                            surfaceHolder.unlockCanvasAndPost(canvas);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Schedule the next frame only while drawing is enabled
                    handler.removeCallbacks(drawTask);
                    // Removing first keeps at most one pending frame even if the task was also
                    // posted from elsewhere. A 30 ms delay caps the loop near 33 frames per
                    // second.
                    handler.postDelayed(drawTask, 30);
                }
            }
        };
        /**
         * Read by drawTask on each frame and written only by ToggleReceiver. It starts true, so
         * the constructor's first post begins drawing.
         */
        public boolean running = true;

        public DrawEngine() {
            // post only queues drawTask on this thread's looper, so the task runs after the
            // constructor has assigned backdrop and scene.
            handler.removeCallbacks(drawTask);
            handler.post(drawTask);
            wallpaperReceiver = new ToggleReceiver();
            // Stays registered for the engine's whole life and is unregistered in onDestroy.
            registerReceiver(wallpaperReceiver, new IntentFilter("actionsetlivewallpaper"));
            backdrop = new PathProgressView(getApplicationContext());
            Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics displaymetrics = new DisplayMetrics();
            display.getMetrics(displaymetrics);
            int screenWidth = displaymetrics.widthPixels;
            int screenHeight = displaymetrics.heightPixels;
            // The renderer gets the display width and the display height plus 220 pixels, so a
            // 1080 by 2340 display gives it 1080 and 2560.
            scene = new BackgroundRenderer(backdrop, getApplicationContext(), screenWidth, screenHeight + 220);
        }

        @Override
        public WallpaperColors onComputeColors() {
            // Colors come from a bundled drawable rather than from the frames being drawn.
            Bitmap wallpaper = BitmapFactory.decodeResource(getResources(), R.drawable.bg_black);
            return WallpaperColors.fromBitmap(wallpaper);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            unregisterReceiver(wallpaperReceiver);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // The view is resized before the superclass handles the size change.
            if (backdrop != null)
                backdrop.onSizeChanged(width, height);
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Only the queued frame is cancelled and running keeps its value, so a later
            // visibility change restarts drawing.
            handler.removeCallbacks(drawTask);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Reposts on every visibility change, visible or not, and the running flag alone
            // decides whether frames get drawn.
            handler.removeCallbacks(drawTask);
            handler.post(drawTask);
        }

        public final class ToggleReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // A missing extra leaves toggleValue null, so the equals below throws and the
                    // catch leaves the loop as it was.
                    String toggleValue = intent.getStringExtra("actionStoplivewallpaper");
                    if (intent.getAction().equals("actionsetlivewallpaper")) {
                        // Only the exact value "stop" halts the loop. Any other value restarts it
                        // after 1 ms, with the preceding removeCallbacks keeping a single pending
                        // frame.
                        if (toggleValue.equals("stop")) {
                            handler.removeCallbacks(drawTask);
                            running = false;
                        } else {
                            handler.removeCallbacks(drawTask);
                            handler.postDelayed(drawTask, 1);
                            running = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
