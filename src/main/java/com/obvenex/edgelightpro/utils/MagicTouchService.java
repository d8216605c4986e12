/*
 * Each engine decodes the stored picture once when created, repaints on every surface change and
 * restarts a ring at each touch point. draw() is both the one-off painter and the animation step:
 * a Runnable posted to the engine's Handler calls it again while a ring grows. touchX, touchY and
 * radius are shared by the touch handler and that loop.
 */
package com.obvenex.edgelightpro.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/** Water-touch live wallpaper: shows the picture stored under SELECTED_WATER_TOUCH_PATH; a touch spreads a ripple from the finger. */
public class MagicTouchService extends android.service.wallpaper.WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new TouchEngine();
    }

    public final class TouchEngine extends Engine {
        public final Handler handler = new Handler();
        public final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public Bitmap picture;
        public float touchX, touchY, radius = -1;
        public final Runnable frame = new Runnable() {
            @Override
            public void run() {
                draw();
            }
        };

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            // Without this, onTouchEvent is never delivered to the engine.
            setTouchEventsEnabled(true);
            ripplePaint.setStyle(Paint.Style.STROKE);
            ripplePaint.setStrokeWidth(12f);
            ripplePaint.setColor(Color.WHITE);
            // If the file is missing or cannot be decoded, picture stays null and every frame
            // shows plain black.
            picture = BitmapFactory.decodeFile(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("SELECTED_WATER_TOUCH_PATH", ""));
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            draw();
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            touchX = event.getX();
            touchY = event.getY();
            radius = 0;
            draw();
        }

        /** Draws the picture and the ripple ring; while a ring is spreading, the next frame follows in 30 ms. */
        public void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            // A null canvas means the surface is not ready; the frame is skipped and nothing is
            // rescheduled.
            if (canvas == null) return;
            canvas.drawColor(Color.BLACK);
            if (picture != null) canvas.drawBitmap(picture, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            if (radius >= 0) canvas.drawCircle(touchX, touchY, radius, ripplePaint);
            holder.unlockCanvasAndPost(canvas);
            // Dropping any pending frame first keeps a single chain, so a touch in mid-ripple
            // restarts the ring instead of speeding it up.
            handler.removeCallbacks(frame);
            if (radius >= 0) {
                // Example: a touch draws radii 0, 20, up to 400 over 21 frames; after drawing 400
                // the radius becomes -1, and one last frame repaints without the ring and posts
                // nothing more.
                radius = radius < 400 ? radius + 20 : -1;
                handler.postDelayed(frame, 30);
            }
        }
    }
}
