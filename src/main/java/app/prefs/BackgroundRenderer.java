/*
 * Reads the wallpaper settings stored through Prefs and pushes each group into a PathProgressView:
 * background overlay, stroke and path parameters, a stamp image, gradient colors, a hole shape, a
 * pattern and a notch curve. Each apply method reads its settings at call time, while the target
 * width and height are fixed at construction. The stamp image comes either from a cached file,
 * loaded through Glide into SavingTarget, or from the URL held in AppPreferences, fetched by
 * ShapeDownloadTask. A successful download goes through saveToCache, which records the file path
 * and shape name in Prefs so a later applyShape can reuse it.
 */
package app.prefs;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

import config.AppConstants;
import config.AppPreferences;

public final class BackgroundRenderer {
    public final Context context;
    /**
     * Together with width, the pixel size that solid-color and wallpaper overlays are created or
     * scaled to, and that image-file backgrounds are cropped to.
     */
    public final int height;
    public final PathProgressView wallpaperView;
    public final AppPreferences urlResolver;
    public final int width;

    /**
     * Fetches the stamp image for one shape off the main thread: doInBackground returns the
     * decoded bitmap, or null on any exception, and onPostExecute, back on the main thread,
     * installs and caches it.
     */
    public final class ShapeDownloadTask extends AsyncTask {
        public String shapeName = "";
        public Bitmap result = null;

        public ShapeDownloadTask(String shapeName) {
            this.shapeName = shapeName;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Object doInBackground(Object[] params) {
            Bitmap bitmap = null;
            try {
                URL url = new URL(BackgroundRenderer.this.urlResolver.getString(AppConstants.SHAPE_URL_KEY));
                String source = BackgroundRenderer.this.urlResolver.getString(AppConstants.SHAPE_URL_KEY);
                // try-with-resources closes the stream even if decoding throws;
                // BitmapFactory.decodeStream returns null for data it cannot decode, which
                // onPostExecute treats as a failed download.
                try (InputStream in = url.openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                ((HttpURLConnection) new URL(source).openConnection()).setRequestProperty("Accept-Encoding", "identity");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        public final void onPostExecute(Object obj) {
            Bitmap bitmap = (Bitmap) obj;
            try {
                // A failed download keeps the current stamp and writes no cache file.
                if (bitmap == null) {
                    return;
                }
                // The view is updated before the file is written, so a failed save still leaves
                // the new stamp shown; it just is not reused on the next applyShape.
                this.result = bitmap;
                BackgroundRenderer.this.wallpaperView.setStampBitmap(this.shapeName, bitmap);
                BackgroundRenderer.saveToCache(this.result, BackgroundRenderer.this.context, this.shapeName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public BackgroundRenderer(PathProgressView wallpaperView, Context context, int width, int height) {
        this.wallpaperView = wallpaperView;
        this.context = context;
        this.width = width;
        this.height = height;
        this.urlResolver = new AppPreferences(context);
    }

    /**
     * Chooses the overlay from the background setting; an unset setting reads as -1 and so takes
     * the solid-color branch. The image-file branch finishes later, when Glide calls
     * WallpaperTarget, while the other branches set the overlay before returning.
     */
    public final void applyBackground() {
        int backgroundType = Prefs.getInt(context, "background");
        String backgroundColor = Prefs.getString(context, "backgroundcolor");
        String backgroundLink = Prefs.getString(context, "backgroundlink");
        Bitmap bitmap;
        Canvas canvas;
        int color;
        // 1: system wallpaper, 2: image file, anything else: solid color
        if (backgroundType == 1) {
            Drawable drawable = WallpaperManager.getInstance(context).getDrawable();
            // Only a BitmapDrawable that holds a bitmap is used directly; any other drawable is
            // painted into a new bitmap first.
            if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
                // Drawables with no intrinsic size report -1, so a 1x1 bitmap is used; scaling it
                // below spreads its single pixel over the whole width by height.
                if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                } else {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                }
                canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } else {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
            // Scaled without filtering to exactly width by height, ignoring aspect ratio; for
            // example a 1080x1920 wallpaper with width 1440 and height 2560 is stretched by 4/3 on
            // each axis.
            wallpaperView.setOverlay(Bitmap.createScaledBitmap(bitmap, width, height, false));
        } else if (backgroundType != 2) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            // A stored color string that Color.parseColor cannot read makes it throw out of this
            // method, since nothing here catches it.
            if (backgroundColor == null) {
                color = Color.parseColor("#000000");
            } else {
                color = Color.parseColor(backgroundColor);
            }
            canvas.drawColor(color);
            wallpaperView.setOverlay(bitmap);
        } else {
            if (backgroundLink != null && new File(backgroundLink).exists()) {
                // override followed by centerCrop scales the image to cover width by height and
                // trims the overflow, so the overlay matches the other branches' size.
                Glide.with(context).asBitmap().load(backgroundLink).override(width, height).centerCrop().into(new WallpaperTarget(this));
                return;
            }
            // no image link, or the image file is gone: fall back to the solid color
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            if (backgroundColor == null) {
                color = Color.parseColor("#000000");
            } else {
                color = Color.parseColor(backgroundColor);
            }
            canvas.drawColor(color);
            wallpaperView.setOverlay(bitmap);
        }
    }

    /**
     * Each of the four settings reads as -1 when unset and is passed on unchanged.
     */
    public final void applyAnimation() {
        int speed = Prefs.getInt(context, "speed");
        int size = Prefs.getInt(context, "size");
        int top = Prefs.getInt(context, "top");
        int bottom = Prefs.getInt(context, "bottom");
        wallpaperView.advance(speed);
        wallpaperView.setStrokeWidth(size);
        try {
            // These fields are set before rebuildPath and renderTrail run; an exception in these
            // steps is only logged, which can leave the view partly updated.
            wallpaperView.strokeInset = top;
            wallpaperView.cornerSize = bottom;
            wallpaperView.rebuildPath(wallpaperView.width, wallpaperView.height, wallpaperView.mirrored, wallpaperView.shape, wallpaperView.pattern);
            wallpaperView.renderTrail();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no shape is selected, and logs and swallows any exception.
     */
    public final void applyShape() {
        try {
            String shape = Prefs.getString(context, "shape");
            if (shape != null) {
                // This shape value clears the stamp by passing a null bitmap instead of loading an
                // image.
                if (shape.equals("20031")) {
                    this.wallpaperView.setStampBitmap(shape, null);
                    return;
                }
                // reuse the cached shape image when it belongs to the selected shape, else download it
                if (Prefs.getString(context, "backgroundShapesLink") != null) {
                    if (Prefs.getString(context, "backgroundShapesName").equals(shape)) {
                        if (new File(Prefs.getString(context, "backgroundShapesLink")).exists()) {
                            // The cached file is decoded at 100 by 100 pixels and handed to
                            // SavingTarget, which only sets the stamp and does not save it again.
                            Glide.with(context).asBitmap().load(Prefs.getString(context, "backgroundShapesLink")).override(100, 100).into(new SavingTarget(this, shape));
                            return;
                        }
                        // The name matches but the file is gone: it is downloaded again below.
                    }
                    // Reached when the cached image belongs to a different shape; on success the
                    // download replaces the stored link and name.
                    new ShapeDownloadTask(shape).execute(new String[0]);
                    return;
                }
                new ShapeDownloadTask(shape).execute(new String[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a PNG into the app cache directory and stores its absolute path and
     * shape name in Prefs; any error is logged and not rethrown, leaving the previously stored
     * link and name in place.
     */
    public static void saveToCache(Bitmap bitmap, Context context, String shapeName) {
        try {
            File cacheDir = context.getCacheDir();
            // The name is the current time in milliseconds, so each save gets a fresh file instead
            // of overwriting the previous image.
            File file = new File(cacheDir, Calendar.getInstance().getTimeInMillis() + ".png");
            if (!file.exists()) {
                file.createNewFile();
            }
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            // Both values are committed only after the file is fully written, so a failed write in
            // this call never replaces the stored link.
            Prefs.putString(context, "backgroundShapesLink", file.getAbsolutePath());
            Prefs.putString(context, "backgroundShapesName", shapeName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills in a default for each unset color and passes seven values to the view in the order 1,
     * 2, 3, 5, 6, 4, 1; an unparseable color is logged and setColors is not called, so the view
     * keeps its previous colors.
     */
    public final void applyGradient() {
        try {
            String color1 = Prefs.getString(context, "color1");
            String color2 = Prefs.getString(context, "color2");
            String color3 = Prefs.getString(context, "color3");
            String color5 = Prefs.getString(context, "color5");
            String color6 = Prefs.getString(context, "color6");
            String color4 = Prefs.getString(context, "color4");
            if (color1 == null) {
                color1 = "#EB1111";
            }
            if (color2 == null) {
                color2 = "#1A11EB";
            }
            if (color3 == null) {
                color3 = "#EB11DA";
            }
            if (color5 == null) {
                color5 = "#11D6EB";
            }
            if (color6 == null) {
                color6 = "#EBDA11";
            }
            if (color4 == null) {
                color4 = "#11EB37";
            }
            // the first color is repeated at the end to close the gradient loop
            int[] colors = new int[]{Color.parseColor(color1), Color.parseColor(color2), Color.parseColor(color3), Color.parseColor(color5), Color.parseColor(color6), Color.parseColor(color4), Color.parseColor(color1)};
            this.wallpaperView.setColors(colors);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An unset hole shape becomes "No"; the five numeric settings read as -1 when unset.
     */
    public final void applyHole() {
        String holeShape = Prefs.getString(context, "holesharp");
        if (holeShape == null) {
            holeShape = "No";
        }
        this.wallpaperView.setShape(holeShape, Prefs.getInt(context, "holex"), Prefs.getInt(context, "holey"), Prefs.getInt(context, "holeradius"), Prefs.getInt(context, "holeradiusy"), Prefs.getInt(context, "holecorner"));
    }

    /**
     * Same fallbacks as applyHole: "No" for an unset shape and -1 for each unset number.
     */
    public final void applyInfinity() {
        String infinityShape = Prefs.getString(context, "infilitysharp");
        if (infinityShape == null) {
            infinityShape = "No";
        }
        this.wallpaperView.setPattern(infinityShape, Prefs.getInt(context, "infilitywidth"), Prefs.getInt(context, "infilityheight"), Prefs.getInt(context, "infilityradius"), Prefs.getInt(context, "infilityradiusb"));
    }

    public final void applyNotch() {
        boolean notchEnabled = Prefs.getBoolean(context, "checknotch");
        int notchTop = Prefs.getInt(context, "notchtop");
        int notchRadiusTop = Prefs.getInt(context, "notchradiustop");
        int notchRadiusBottom = Prefs.getInt(context, "notchradiusbottom");
        int notchBottom = Prefs.getInt(context, "notchbottom");
        int notchHeight = Prefs.getInt(context, "notchheight");
        // setCurve takes bottom and height before the two radii, not the order in which they are
        // read above.
        this.wallpaperView.setCurve(notchEnabled, notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom);
    }
}
