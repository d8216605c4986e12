package app.prefs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import config.AppConstants;
import config.AppPreferences;

/**
 * Holds the state and drawing steps for a gradient stroke along a rectangular border path, with an
 * optional knot or curve and an extra round or circle contour. It does not extend View; the owner
 * forwards size changes and draw calls.
 */
public final class PathProgressView {

    public final AppPreferences settings;                             // Preferences

    public int[] colors;                        // Colors of the gradient
    public float[] gradientPositions;        // Positions of stops

    public SweepGradient sweepShader;        // Sweep shader for gradient
    public LinearGradient linearShader;

    public String shape;
    public String pattern;
    public int knotWidth;
    public int knotCurve;
    public int knotHeight;
    public int knotOffset;
    public float translateOffset;
    public Bitmap overlayBitmap;
    public BitmapShader bitmapShader;
    public int height;
    public int width;
    public Bitmap stampBitmap;
    /**
     * trailBitmap is a view-sized mask of stamps; sourceBitmap is the unscaled stamp image.
     */
    public Bitmap trailBitmap, sourceBitmap;
    public int stampHalfWidth, stampHalfHeight;
    public PathMeasure pathMeasure;

    public int centerX;
    public int centerY;
    public int radiusX;
    public int radiusY;
   public int curveWidthA =150;
   public int curveWidthB =200;
   public int   curveHeight =100;
   public int   loopWidth =200;
   public int   ctrlOffsetX =200;
   public int   ctrlOffsetY =200;

    public final Paint paint;                   // Paint object for drawing the path
    public final Path path;                    // Path object that the stroke follows
    /**
     * Reused by renderTrail for every stamp instead of allocating per call.
     */
    public final float[] posBuffer = new float[2];
    public final float[] tanBuffer = new float[2];
    public float rotationAngle = 0f;             // Current angle of the gradient's rotation
    public float speed;                           // Speed of the gradient rotation
    public final Matrix matrix;                         // Matrix for transformations
    public float strokeWidth;                   // Width of the stroke
    /**
     * The default 35 equals half the default stroke width of 70.
     */
    public float margin = 35;
    public final float[] cornerRadii = new float[]{
            0f, 0f,   // corner 1 (radiusX1, radiusY1)
            0f, 0f,   // corner 2 (radiusX2, radiusY2)
            0f, 0f,   // corner 3 (radiusX3, radiusY3)
            0f, 0f    // corner 4 (radiusX4, radiusY4)
    };
    public int cornerSize=0;
    public String renderMode = "line";
    /**
     * Offset of the path's start point and the size of the two top-corner roundings.
     */
    public int strokeInset = 0;
    public float step;
    public boolean mirrored=false;
    /**
     * false puts the pattern and shape on the top border, true on the right border.
     */
    public boolean reversed=false;
    /**
     * Constructs a new PathProgressView with default settings.
     */
    public PathProgressView(Context context) {
        // The gradient mode read by every drawing step comes from these preferences.
        this.settings = new AppPreferences(context);
        this.speed = 2;
        this.height = 0;
        this.width = 0;
        this.strokeWidth = 70;
        this.translateOffset = 0; // Default translation offset
        this.shape="No";
        this.pattern="No";
        this.knotWidth=75;
        this.knotCurve=50;
        this.knotHeight=50;
        this.knotOffset=50;
        this.centerX=200;
        this.centerY=200;
        this.radiusX=60;
        this.radiusY=60;

        // Default colors and initialize gradient positions
        this.colors = new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.parseColor("#FF03A9F4"), Color.BLUE, Color.MAGENTA, Color.RED};

        // Initialize Paint object for drawing the path
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        // Round caps and a miter join; the stroke width follows strokeWidth.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);

        // Create the path
        path = new Path();
        matrix = new Matrix();



        // Initialize gradient positions
        initPositions();
    }


    /**
     * Initializes the positions of the gradient stops.
     * This method divides the gradient evenly based on the number of colors.
     */
    public final void initPositions() {

        try {
            // The stops array always matches colors in length, which the gradient constructors
            // require.
            gradientPositions = new float[colors.length];
            // step follows the number of colours: 1/6 for the seven defaults.
            step = 1f / (colors.length - 1);

            for (int i = 0; i < colors.length; i++) {
                if (i == 0) {
                    // The first stop sits half a step in and the last is pinned to 1. With seven
                    // colours and step 1/6 this gives about 0.083, 0.25, 0.417, 0.583, 0.75,
                    // 0.917, 1.
                    gradientPositions[i] = step / 2f;

                } else if (i == colors.length - 1) {
                    gradientPositions[colors.length - 1] = 1f;

                } else {
                    gradientPositions[i] = gradientPositions[i - 1] + step;
                }
            }
        } catch (Exception e) {e.printStackTrace();}
    }


    /**
     * Sets a new array of colors for the gradient and reinitializes the positions.
     */
    public final void setColors(int[] newColors) {

        // The stops are recomputed for the new colours before the shader is rebuilt.
        try {
            this.colors = newColors;

            initPositions();

            float height2=height*2f;
            float width2=width*2f;

            // An empty gradient mode counts as clockwise sweep throughout this class.
            if (settings.getString(AppConstants.KEY_GRADIENT_MODE).isEmpty() ||  settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_SWEEP_CLOCKWISE) ||  settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_SWEEP_COUNTER_CLOCKWISE)) {

                sweepShader = new SweepGradient(width / 2, height / 2, colors, gradientPositions);
            }else if (settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_LINEAR_UP) || settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_LINEAR_DOWN)) {
                // The linear gradient spans twice the view height and REPEAT tiles it, so
                // translating it scrolls the colours without leaving gaps.
                linearShader = new LinearGradient(0, 0, 0, height2, colors, gradientPositions, Shader.TileMode.REPEAT);
            }else if (settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_DIAGONAL_DOWN)) {
                linearShader = new LinearGradient(width2, 0, 0, height2, colors, gradientPositions, Shader.TileMode.REPEAT);
            }else if (settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_DIAGONAL_UP)) {
                linearShader = new LinearGradient(0, height2, width2, 0, colors, gradientPositions, Shader.TileMode.REPEAT);
            }

        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Stores the shape geometry, then rebuilds the path and trail. A shape other than "round" or
     * "circle" adds no extra contour.
     */
    public final void setShape(String shape, int centerX, int centerY,  int radiusX, int radiusY, int radius) {
        try {

            // Same radius for every corner
            cornerRadii[0] = radius; // top-left X
            // addRoundRect reads eight values as (x, y) pairs for top-left, top-right,
            // bottom-right and bottom-left. The same radius is written to all of them.
            cornerRadii[2] = radius; // top-right X
            cornerRadii[3] = radius; // top-right Y
            cornerRadii[1] = radius; // top-left Y
            cornerRadii[4] = radius; // bottom-right X
            cornerRadii[5] = radius; // bottom-right Y
            cornerRadii[6] = radius; // bottom-left X
            cornerRadii[7] = radius; // bottom-left Y

            this.shape=shape;
            // radiusY only shapes the round rectangle; the circle uses radiusX alone.
            this.radiusX=radiusX;
            this.radiusY=radiusY;
            this.centerX=centerX;
            this.centerY=centerY;

            // The path is rebuilt first, then the trail, which stamps along the new path measure.
            rebuildPath(width, height, mirrored, shape, pattern);
            renderTrail();

        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Stores the knot settings and rebuilds. A mirrored curve still overrides the pattern.
     */
    public final void setPattern(String pattern, int knotWidth,  int knotCurve, int knotHeight, int knotOffset) {
        try {


            this.pattern=pattern;
            this.knotWidth=knotWidth;
            this.knotCurve=knotCurve;
            this.knotHeight=knotHeight;
            this.knotOffset=knotOffset;

            rebuildPath(width, height, mirrored, shape, pattern);
            renderTrail();

        } catch (Exception e) {e.printStackTrace();}
    }


    /**
     * Parameters arrive in a different order from the fields. mirror is stored in mirrored so
     * later rebuilds keep it.
     */
    public final void setCurve( boolean mirror,  int ctrlOffsetY, int curveWidthA,  int curveHeight, int ctrlOffsetX, int loopWidth) {
        try {


            this.ctrlOffsetX=ctrlOffsetX;
            this.ctrlOffsetY=ctrlOffsetY;
            this.loopWidth=loopWidth;
            // The joint of the two lobe curves is the midpoint of its neighbouring control points:
            // in x through this average, in y through curveHeight / 2. This makes the join smooth;
            // for example, ctrlOffsetY 200 and curveWidthA 150 give 175. The parameter is read
            // before the field is overwritten.
            this.curveWidthB=(ctrlOffsetY+curveWidthA)/2;
            this.curveWidthA=curveWidthA;
            this.curveHeight=curveHeight;
            this.mirrored=mirror;

            rebuildPath(width, height, mirror, shape, pattern);
            renderTrail();

        } catch (Exception e) {e.printStackTrace();}
    }


    /**
     * Sets the render mode and the bitmap stamped along the path.
     */
    public final void setStampBitmap(String mode, Bitmap bitmap) {

        // The mode and source are stored before scaling, so a later setStrokeWidth can rescale
        // from sourceBitmap.
        try {
            renderMode =mode;
            sourceBitmap = bitmap;

            try {
                if (paint.getStrokeWidth() > 0 && bitmap != null) {
                    // The stamp is scaled without filtering to a square of the stroke width. A
                    // null bitmap leaves any earlier stamp in place while sourceBitmap becomes
                    // null.
                    stampBitmap = Bitmap.createScaledBitmap(bitmap, (int) paint.getStrokeWidth(), (int) paint.getStrokeWidth(), false);
                    stampHalfWidth = stampBitmap.getWidth() / 2;
                    stampHalfHeight = stampBitmap.getHeight() / 2;
                }
                rebuildPath(width, height, mirrored, shape, pattern);
                renderTrail();

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Sets a new stroke width for the path.
     */
    public final void setStrokeWidth(int width) {
        try {
            this.strokeWidth = width;
            // Half the stroke lies outside the path, so insetting the border by half the width
            // keeps the line inside the view. Integer division rounds down, for example 71 → 35.
            // It is set before rebuildPath so the new border uses it.
            margin = width/2;
            paint.setStrokeWidth(width);

            rebuildPath(this.width, height, mirrored, shape, pattern);

            try {
                if (width > 0 && sourceBitmap != null) {
                    // The stamp is rescaled to a square of the new width so stamps stay as wide as
                    // the line. This happens before renderTrail, which reads the stamp size.
                    stampBitmap = Bitmap.createScaledBitmap(sourceBitmap, width, width, false);
                    stampHalfWidth = stampBitmap.getWidth() / 2;
                    stampHalfHeight = stampBitmap.getHeight() / 2;
                }
                renderTrail();

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Advances the gradient rotation by a specified angle.
     */
    public final void advance(float angle) {


        try {
            // The angle becomes the new speed, which draw also applies on every frame.
            this.speed=angle;

            // Each call adds ten times the speed to the scroll offset. For example, speed 2 moves
            // a linear gradient by 20 px.
            translateOffset += speed * 10;

            float height2=height*2f;
            float width2=width*2f;

            if (settings.getString(AppConstants.KEY_GRADIENT_MODE).isEmpty() ||  settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_SWEEP_CLOCKWISE) ||  settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_SWEEP_COUNTER_CLOCKWISE)) {
                // Rebuilt from the current colours and size before the motion matrix is applied.
                sweepShader = new SweepGradient(width / 2, height / 2, colors, gradientPositions);

            }else if (settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_LINEAR_UP) || settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_LINEAR_DOWN)) {
                linearShader = new LinearGradient(0, 0, 0, height2, colors, gradientPositions, Shader.TileMode.REPEAT);

            }else if (settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_DIAGONAL_DOWN)) {
                linearShader = new LinearGradient(width2, 0, 0, height2, colors, gradientPositions, Shader.TileMode.REPEAT);

            }else if (settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_DIAGONAL_UP)) {
                linearShader = new LinearGradient(0, height2, width2, 0, colors, gradientPositions, Shader.TileMode.REPEAT);
            }

            if (settings.getString(AppConstants.KEY_GRADIENT_MODE).isEmpty() ||  settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_SWEEP_CLOCKWISE)) {
                rotationAngle += speed; // Adjust angle by specified amount
                // The sweep rotates about the view centre, the same point the SweepGradient is
                // built around.
                matrix.setRotate(rotationAngle, width / 2, height / 2f); // Set rotation
            } else if (settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_SWEEP_COUNTER_CLOCKWISE)) {
                rotationAngle -= speed; // Adjust angle by specified amount
                matrix.setRotate(rotationAngle, width / 2, height / 2f); // Set rotation
            } else if (settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_LINEAR_UP) || settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_DIAGONAL_UP)) {
                // Diagonal modes share the vertical scroll of the linear ones.
                matrix.setTranslate(0, -translateOffset);
            } else if (settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_LINEAR_DOWN) || settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_DIAGONAL_DOWN)) {
                matrix.setTranslate(0, translateOffset);
            }

            Shader shader = (settings.getString(AppConstants.KEY_GRADIENT_MODE).isEmpty() || settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_SWEEP_CLOCKWISE) || settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_SWEEP_COUNTER_CLOCKWISE))
                    ? sweepShader
                    : linearShader;
            // Apply the transformation matrix to the shader
            shader.setLocalMatrix(matrix);

        } catch (Exception e) {e.printStackTrace();}
    }


    /**
     * Sets a new overlay bitmap to be drawn on top of the path.
     */
    public final void setOverlay(Bitmap bitmap) {
        try {
            this.overlayBitmap = bitmap;
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Builds the border path, with an optional curve or knot pattern, using cubic Bézier curves.
     *
     */
    public final void buildPath(int w, int h, String pattern, boolean mirror) {
        // Appends to the contour that rebuildPath starts with moveTo, running clockwise from the
        // top-left back to the start point.
        try {
            if (!reversed) {

                // The mirror curve takes precedence over any pattern. With neither mirror nor a
                // known pattern name, the top border stays a straight line.
                if (mirror) {

                    path.lineTo((w / 2) - ctrlOffsetY - ctrlOffsetX, margin); // line along the top border to the curve
                    // Left lobe (outer to ∞ center)
                    path.cubicTo(
                            (w / 2) - ctrlOffsetY - ctrlOffsetX, margin, // control point 1
                            (w / 2) - ctrlOffsetY, margin,  // control point 2
                            (w / 2) - curveWidthB, margin + (curveHeight / 2) // crossing middle
                    );
                    // Each cubic here starts its first control point on its own start point, so
                    // the curve leaves along the direction of the second control point.
                    path.cubicTo(
                            (w / 2) - curveWidthB, margin + (curveHeight / 2),  // control point 1
                            (w / 2) - curveWidthA, margin + curveHeight,  // control point 2
                            (w / 2) - loopWidth, margin + curveHeight  // end point
                    );
                    path.lineTo((w / 2) + loopWidth, margin + curveHeight);
                    // Right lobe (cross center outward)
                    path.cubicTo(
                            (w / 2) + loopWidth, margin + curveHeight,  // control point 1
                            (w / 2) + curveWidthA, margin + curveHeight, // control point 2
                            (w / 2) + curveWidthB, margin + (curveHeight / 2) // crossing middle
                    );
                    path.cubicTo(
                            (w / 2) + curveWidthB, margin + (curveHeight / 2), // control point 1
                            (w / 2) + ctrlOffsetY, margin,  // control point 2
                            (w / 2) + ctrlOffsetY + ctrlOffsetX, margin  // right inner-outer
                    );


                } else if (pattern.equals("infilityV")) {
                    // Integer halves apply to knotWidth and knotCurve. knotOffset only deepens the
                    // second control point, pulling the crossing lower without moving its end
                    // points.
                    path.lineTo((w / 2) - knotWidth - knotHeight, margin); // line along the top border to the knot
                    // Left lobe (outer to ∞ center)
                    path.cubicTo(
                            (w / 2) - knotWidth - knotHeight, margin, // control point 1
                            (w / 2) - knotWidth, margin,  // control point 2
                            (w / 2) - knotWidth / 2, margin + knotHeight + knotCurve / 2 // crossing middle
                    );
                    path.cubicTo(
                            (w / 2) - knotWidth / 2, margin + knotHeight + knotCurve / 2, // control point 1
                            (w / 2), margin + knotHeight + knotCurve + knotOffset, // control point 2
                            (w / 2) + knotWidth / 2, margin + knotHeight + knotCurve / 2 // center
                    );

                    // Right lobe (center outward)
                    path.cubicTo(
                            (w / 2) + knotWidth / 2, margin + knotHeight + knotCurve / 2, // control point 1
                            (w / 2) + knotWidth, margin, // control point 2
                            (w / 2) + knotWidth + knotHeight, margin  // outer right
                    );

                } else if (pattern.equals("infilityU")) {
                    path.lineTo((w / 2) - knotWidth - knotHeight, margin); // line along the top border to the U

                    // Left lobe (outer to ∞ center)
                    path.cubicTo(
                            (w / 2) - knotWidth - knotHeight, margin, // control point 1
                            (w / 2) - knotWidth, margin,  // control point 2
                            (w / 2) - knotWidth, margin + knotHeight // crossing middle
                    );
                    // Line vertical from border top
                    path.lineTo((w / 2) - knotWidth, margin + knotHeight + knotCurve); // down the left side of the U
                    // Left side U (outer to ∞ center)
                    path.cubicTo(
                            (w / 2) - knotWidth, margin + knotHeight + knotCurve, // control point 1
                            (w / 2) - knotWidth, margin + knotHeight + knotCurve + 100, // control point 2
                            (w / 2), margin + knotHeight + knotCurve + 100 // center
                    );

                    // Right side U (center outward)
                    path.cubicTo(
                            (w / 2), margin + knotHeight + knotCurve + 100, // control point 1
                            (w / 2) + knotWidth, margin + knotHeight + knotCurve + 100, // control point 2
                            (w / 2) + knotWidth, margin + knotHeight + knotCurve // end of the U's right side
                    );
                    // Line vertical up to the border top
                    path.lineTo((w / 2) + knotWidth, margin + knotHeight); // up the right side of the U

                    // Right vertical from top border (center outward)
                    path.cubicTo(
                            (w / 2) + knotWidth, margin + knotHeight, // control point 1
                            (w / 2) + knotWidth, margin, // control point 2
                            (w / 2) + knotWidth + knotHeight, margin  // outer right
                    );

                }
                // Top-right corner
                path.lineTo(w - strokeInset - margin, margin); // line toward top-right corner
                // The top corners are rounded by strokeInset and the bottom ones by cornerSize.
                // With both at 0 the corner cubics collapse to points and the corners stay sharp
                // under the miter join.
                path.cubicTo(
                        w - strokeInset - margin, margin, // control point 1
                        w - margin, margin, // control point 2
                        w - margin, margin + strokeInset    // end point on right border
                );

                // Right border
                path.lineTo(w - margin, h - margin - cornerSize); // line toward bottom-right corner

                // Bottom-right corner
                path.cubicTo(
                        w - margin, h - margin - cornerSize, // control point 1
                        w - margin, h - margin,              // control point 2
                        w - margin - cornerSize, h - margin   // end point on bottom border
                );

                // Bottom border
                path.lineTo(margin + cornerSize, h - margin); // line toward bottom-left corner

                // Bottom-left corner
                path.cubicTo(
                        margin + cornerSize, h - margin, // control point 1
                        margin, h - margin,              // control point 2
                        margin, h - margin - cornerSize   // end point on left border
                );

                // Left border
                path.lineTo(margin, margin + strokeInset); // line back up to top-left corner

                // Top-left corner
                path.cubicTo(
                        margin, margin + strokeInset, // control point 1
                        margin, margin,               // control point 2
                        margin + strokeInset, margin  // end point back at top border
                );

            } else {

                // Top border
                path.lineTo(w - strokeInset - margin, margin); // line toward top-right corner

                // Top-right corner
                path.cubicTo(
                        w - strokeInset - margin, margin, // control point 1
                        w - margin, margin, // control point 2
                        w - margin, margin + strokeInset    // end point on right border
                );


                if (mirror) {

                    // This is the top-border curve turned to run down the right border. Offsets
                    // along the border become y offsets, and depth moves inward from w − margin.
                    path.lineTo(w - margin, (h / 2) - ctrlOffsetY - ctrlOffsetX); // down the right border to the curve

                    // Curve inward from the right border
                    path.cubicTo(
                            w - margin,
                            (h / 2) - ctrlOffsetY - ctrlOffsetX, // control point 1
                            w - margin,
                            (h / 2) - ctrlOffsetY,               // control point 2
                            w - margin - curveHeight / 2,
                            (h / 2) - curveWidthB                 // junction mid-top
                    );

                    // Curve down to the inner edge
                    path.cubicTo(
                            w - margin - curveHeight / 2,
                            (h / 2) - curveWidthB,               // control point 1
                            w - margin - curveHeight,
                            (h / 2) - curveWidthA,                // control point 2
                            w - margin - curveHeight,
                            (h / 2) - loopWidth                   // end point
                    );

                    // Inner vertical line
                    path.lineTo(w - margin - curveHeight, (h / 2) + loopWidth);

                    // Curve back out toward the border
                    path.cubicTo(
                            w - margin - curveHeight,
                            (h / 2) + loopWidth,                  // control point 1
                            w - margin - curveHeight,
                            (h / 2) + curveWidthA,               // control point 2
                            w - margin - curveHeight / 2,
                            (h / 2) + curveWidthB                 // junction mid-bottom
                    );

                    // Back onto the right border
                    path.cubicTo(
                            w - margin - curveHeight / 2,
                            (h / 2) + curveWidthB,                // control point 1
                            w - margin,
                            (h / 2) + ctrlOffsetY,                // control point 2
                            w - margin,
                            (h / 2) + ctrlOffsetY + ctrlOffsetX   // end point on right border
                    );

                } else if (pattern.equals("infilityV")) {

                    // The same knot as on the top border, turned so that depth is measured inward
                    // from w − margin and widths run along y.
                    path.lineTo(w - margin, (h / 2) - knotWidth - knotHeight
                    ); // down the right border to the knot

                    // Curve inward from the right border
                    path.cubicTo(
                            w - margin,
                            (h / 2) - knotWidth - knotHeight,            // control point 1
                            w - margin,
                            (h / 2) - knotWidth,                          // control point 2
                            w - margin - knotHeight - knotCurve / 2,
                            (h / 2) - knotWidth / 2                       // to middle curve
                    );

                    // Middle curve (start → control, knot → control, partner middle)
                    path.cubicTo(
                            w - margin - knotHeight - knotCurve / 2,
                            (h / 2) - knotWidth / 2,                      // ① mid left
                            w - margin - knotHeight - knotOffset - knotCurve,
                            (h / 2),                                      // center
                            w - margin - knotHeight - knotCurve / 2,
                            (h / 2) + knotWidth / 2                       // partner center
                    );

                    // Back onto the right border
                    path.cubicTo(
                            w - margin - knotHeight - knotCurve / 2,
                            (h / 2) + knotWidth / 2,                      // control point 1
                            w - margin,
                            (h / 2) + knotWidth,                   // control point 2
                            w - margin,
                            (h / 2) + knotWidth + knotHeight       // down right side
                    );


                } else if (pattern.equals("infilityU")) {
                    path.lineTo(w - margin, (h / 2) - knotWidth - knotHeight
                    ); // down the right border to the U


                    // Curve inward from the right border
                    path.cubicTo(
                            w - margin,
                            (h / 2) - knotWidth - knotHeight, // control point 1
                            w - margin,
                            (h / 2) - knotWidth,               // control point 2
                            w - margin - knotHeight,
                            (h / 2) - knotWidth                // start of curve
                    );

                    // Top side of the U
                    path.lineTo(w - margin - knotHeight - knotCurve,
                            (h / 2) - knotWidth               // start of curve
                    );

                    // First half of the U
                    path.cubicTo(
                            w - margin - knotHeight - knotCurve,
                            (h / 2) - knotWidth,               // control point 1
                            w - margin - knotHeight - knotCurve - 100,
                            (h / 2) - knotWidth,               // control point 2
                            w - margin - knotHeight - knotCurve - 100,
                            (h / 2)                            // curve end
                    );

                    // Second half of the U
                    path.cubicTo(
                            w - margin - knotHeight - knotCurve - 100,
                            (h / 2),                           // control point 1
                            w - margin - knotHeight - knotCurve - 100,
                            (h / 2) + knotWidth,               // control point 2
                            w - margin - knotHeight - knotCurve,
                            (h / 2) + knotWidth                // end point
                    );

                    // Bottom side of the U
                    path.lineTo(w - margin - knotHeight,
                            (h / 2) + knotWidth
                    );

                    // Back onto the right border
                    path.cubicTo(
                            w - margin - knotHeight,
                            (h / 2) + knotWidth,               // control point 1
                            w - margin,
                            (h / 2) + knotWidth,               // control point 2
                            w - margin,
                            (h / 2) + knotWidth + knotHeight   // down right side
                    );
                }

                // Right border
                path.lineTo(w - margin, h - margin - cornerSize); // line toward bottom-right corner

                // Bottom-right corner
                path.cubicTo(
                        w - margin, h - margin - cornerSize, // control point 1
                        w - margin, h - margin,              // control point 2
                        w - margin - cornerSize, h - margin   // end point on bottom border
                );

                // Bottom border
                path.lineTo(margin + cornerSize, h - margin); // line toward bottom-left corner

                // Bottom-left corner
                path.cubicTo(
                        margin + cornerSize, h - margin, // control point 1
                        margin, h - margin,              // control point 2
                        margin, h - margin - cornerSize   // end point on left border
                );

                // Left border
                path.lineTo(margin, margin + strokeInset); // line back up to top-left corner

                // Top-left corner
                path.cubicTo(
                        margin, margin + strokeInset, // control point 1
                        margin, margin,               // control point 2
                        margin + strokeInset, margin  // end point back at top border
                );

            }
        } catch (Exception e) {e.printStackTrace();}
    }


    /**
     * Rebuilds the path depending on the selected shape.
     *
     */
    public final void rebuildPath(int w, int h, boolean mirror, String shape, String pattern) {
        // Rebuilds the border first, then the shape, so the border stays the first contour that
        // PathMeasure sees.
        try {

            // reset() drops the previous border and shape so repeated setters never stack
            // contours.
            path.reset();

            // Start point at the top-left corner
            path.moveTo(margin+strokeInset, margin);


            buildPath(w, h, pattern, mirror);

         if (!reversed) {


             switch (shape) {
                 case "round":
                     RectF rect = new RectF(
                             centerX - radiusX, centerY - radiusY,
                             centerX + radiusX, centerY + radiusY
                     );
                     path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
                     break;

                 case "circle":
                     path.addCircle(centerX, centerY, radiusX,
                             Path.Direction.CW); // CW = clockwise
                     break;

             }
             }else {

             // In reversed mode the pattern lies on the right border. The shape's centre is moved
             // with (x, y) → (w − y, x), and its radii swap axes. For example, centre (200, 200)
             // in a 1080 px wide view moves to (880, 200).
             switch (shape) {
                 case "round":
                     RectF rect = new RectF(
                             w - centerY - radiusY,
                             centerX - radiusX,
                             w - centerY + radiusY,
                             centerX + radiusX
                     );
                     path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
                     break;
                 case "circle":
                     path.addCircle(w - centerY, centerX, radiusX,
                             Path.Direction.CW); // CW = clockwise
                     break;
             }
         }
            
            path.close();
            // forceClosed is false, and a PathMeasure starts on the first contour only. The length
            // and positions it reports therefore cover the border with its pattern, not the round
            // or circle shape added after it.
            pathMeasure = new PathMeasure(path, false);

        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Lays stamps along the border and, for a shape, along that contour too, into a bitmap later
     * used as an alpha mask.
     */
    public final void renderTrail() {
        try {
            // No trail can be laid out before the first size is known or without a stamp; the
            // previous trail bitmap is then kept.
            if (width <= 0 || height <= 0 || stampBitmap == null) return;

            if (pathMeasure != null) {
                // A fresh ARGB_8888 bitmap is made on every layout; the alpha channel is what the
                // DST_IN mask in draw reads.
                trailBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(trailBitmap);
                // Stamps are spaced two stamp widths apart, starting at distance 1, so the count
                // is length / (2 × width). For example, a 1000 px contour with a 70 px stamp gives
                // 7 stamps, at 1, 141, …, 841.
                int count = (int) (pathMeasure.getLength() / stampBitmap.getWidth() / 2);
                int dist = 1;
                for (int i = 0; i < count; i++) {
                    pathMeasure.getPosTan(dist, posBuffer, tanBuffer);
                    c.save();
                    // Stamps are centred on the path point by shifting back half their size.
                    c.translate(posBuffer[0] - stampHalfWidth, posBuffer[1] - stampHalfHeight);
                    c.drawBitmap(stampBitmap, 0, 0, null);
                    c.restore();
                    dist += stampBitmap.getWidth() * 2;
                }
                // The shape is a second contour of the main path that pathMeasure never reaches.
                // It is rebuilt alone here and stamped with the same spacing.
                if (shape != null  && (shape.equals("circle") || shape.equals("round"))) {
                    // Separate path for the shape alone
                    Path path = new Path();
                    path.reset();

                     if (!reversed) {

                         switch (shape) {
                             case "round":
                                 RectF rect = new RectF(
                                         centerX - radiusX, centerY - radiusY,
                                         centerX + radiusX, centerY + radiusY
                                 );
                                 path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
                                 break;

                             case "circle":
                                 path.addCircle(centerX, centerY, radiusX,
                                         Path.Direction.CW); // CW = clockwise
                                 break;
                         }
                     }else {

                         switch (shape) {
                             case "round":
                                 RectF rect = new RectF(
                                         width - centerY - radiusY,
                                         centerX - radiusX,
                                         width - centerY + radiusY,
                                         centerX + radiusX
                                 );
                                 path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
                                 break;
                             case "circle":
                                 path.addCircle(width - centerY, centerX, radiusX,
                                         Path.Direction.CW); // CW = clockwise
                                 break;
                         }
                     }

                    path.close();
                    PathMeasure shapeMeasure = new PathMeasure(path, false);
                    int shapeCount = (int) (shapeMeasure.getLength() / stampBitmap.getWidth() / 2);
                    int shapeDist = 1;
                    for (int i = 0; i < shapeCount; i++) {
                        shapeMeasure.getPosTan(shapeDist, posBuffer, tanBuffer);
                        c.save();
                        c.translate(posBuffer[0] - stampHalfWidth, posBuffer[1] - stampHalfHeight);
                        c.drawBitmap(stampBitmap, 0, 0, null);
                        c.restore();
                        shapeDist += stampBitmap.getWidth() * 2;
                    }
                }
            }
            if (trailBitmap != null) {
                // The trail has the view's size and sits at the origin, so the shader maps it one
                // to one onto the path's pixels.
                bitmapShader = new BitmapShader(trailBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            }
        } catch (Exception e) {e.printStackTrace();}
    }


    /**
     * Handles the size change by rebuilding the path, the trail and the gradient.
     */
    public final void onSizeChanged(int w, int h) {


        // Width and height are stored first, since rebuildPath, renderTrail and the shaders all
        // read them.
        try {
            width =w;
            height =h;

            // The path is rebuilt before the trail because renderTrail measures pathMeasure. The
            // gradient comes after, since its centre and length depend on the new size.
            rebuildPath(width, h, mirrored, shape, pattern);
            renderTrail();

            float height2=height*2f;
            float width2=width*2f;

            // Only the shader for the current mode is rebuilt; the other keeps its last value or
            // stays null.
            if (settings.getString(AppConstants.KEY_GRADIENT_MODE).isEmpty() || settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_SWEEP_CLOCKWISE) ||  settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_SWEEP_COUNTER_CLOCKWISE)) {
                sweepShader = new SweepGradient(width / 2, height / 2, colors, gradientPositions);
            }else if (settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_LINEAR_UP) || settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_LINEAR_DOWN)) {
                linearShader = new LinearGradient(0, 0, 0, height2, colors, gradientPositions, Shader.TileMode.REPEAT);
            }else if (settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_DIAGONAL_DOWN)) {
                linearShader = new LinearGradient(width2, 0, 0, height2, colors, gradientPositions, Shader.TileMode.REPEAT);
            }else if (settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_DIAGONAL_UP)) {
                linearShader = new LinearGradient(0, height2, width2, 0, colors, gradientPositions, Shader.TileMode.REPEAT);
            }


        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Handles the drawing of the path.
     */
    public final void draw(Canvas canvas) {


        // The current gradient mode chooses the shader and its motion for this frame.
        try {

            // Every frame advances the scroll offset and, in sweep modes, the rotation by speed,
            // so the animation runs as fast as draw is called.
            translateOffset += speed * 10;

            float height2=height*2f;
            float width2=width*2f;

            // Shaders are recreated each frame, so changed colours, a new size or a switched
            // gradient mode take effect on the next draw.
            if (settings.getString(AppConstants.KEY_GRADIENT_MODE).isEmpty() ||  settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_SWEEP_CLOCKWISE) ||  settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_SWEEP_COUNTER_CLOCKWISE)) {
                sweepShader = new SweepGradient(width / 2, height / 2, colors, gradientPositions);

            }else if (settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_LINEAR_UP) || settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_LINEAR_DOWN)) {
                linearShader = new LinearGradient(0, 0, 0, height2, colors, gradientPositions, Shader.TileMode.REPEAT);

            }else if (settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_DIAGONAL_DOWN)) {
                linearShader = new LinearGradient(width2, 0, 0, height2, colors, gradientPositions, Shader.TileMode.REPEAT);

            }else if (settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_DIAGONAL_UP)) {
                linearShader = new LinearGradient(0, height2, width2, 0, colors, gradientPositions, Shader.TileMode.REPEAT);
            }

            if (settings.getString(AppConstants.KEY_GRADIENT_MODE).isEmpty() ||  settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_SWEEP_CLOCKWISE)) {
                rotationAngle += speed; // Adjust angle by specified amount
                matrix.setRotate(rotationAngle, width / 2, height / 2f); // Set rotation
            } else if (settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_SWEEP_COUNTER_CLOCKWISE)) {
                rotationAngle -= speed; // Adjust angle by specified amount
                matrix.setRotate(rotationAngle, width / 2, height / 2f); // Set rotation
            } else if (settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_LINEAR_UP) || settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_DIAGONAL_UP)) {
                matrix.setTranslate(0, -translateOffset);
            } else if (settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_LINEAR_DOWN) || settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_DIAGONAL_DOWN)) {
                matrix.setTranslate(0, translateOffset);
            }


            Shader shader = (settings.getString(AppConstants.KEY_GRADIENT_MODE).isEmpty() || settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_SWEEP_CLOCKWISE) || settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_SWEEP_COUNTER_CLOCKWISE))
                    ? sweepShader
                    : linearShader;

            // Apply the transformation matrix to the shader
            shader.setLocalMatrix(matrix);

            // Draw overlay image if available
            if (overlayBitmap != null) {
                // The overlay is drawn first so the path lies on top of it.
                canvas.save();
                canvas.drawBitmap(overlayBitmap, 0, 0, null);
                canvas.restore();
            }

            // Only the exact string "20031" selects the stroked gradient. Any other mode,
            // including the default "line", takes the stamp branch below and draws nothing until
            // both a trail bitmap and its shader exist.
            boolean isLineMode = renderMode.equals("20031");

            if (isLineMode) {

                paint.setShader((settings.getString(AppConstants.KEY_GRADIENT_MODE).isEmpty() || settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_SWEEP_CLOCKWISE) || settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_SWEEP_COUNTER_CLOCKWISE))
                        ? sweepShader
                        : linearShader);
                // The paint is shared, so the width is set here each frame. The stamp branch keeps
                // whatever width the paint already has.
                paint.setStrokeWidth(strokeWidth);
            } else {
                if (trailBitmap == null) return;
                if (bitmapShader == null) return;


                // DST_IN keeps the gradient, the first shader, only where the trail bitmap has
                // alpha, so the stamps act as a mask coloured by the moving gradient.
                paint.setShader((settings.getString(AppConstants.KEY_GRADIENT_MODE).isEmpty() || settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_SWEEP_CLOCKWISE) || settings.getString(AppConstants.KEY_GRADIENT_MODE).equalsIgnoreCase(AppConstants.MODE_SWEEP_COUNTER_CLOCKWISE))
                        ? new ComposeShader(sweepShader, bitmapShader, PorterDuff.Mode.DST_IN)
                        : new ComposeShader(linearShader, bitmapShader, PorterDuff.Mode.DST_IN));
            }

            canvas.drawPath(path, paint);

        } catch (Exception e) {e.printStackTrace();}
    }
}
