// Replacement for the colour-wheel view (unserved library): a touch picks hue by its angle and saturation by its distance from the centre.
package colorwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import wheelrenderer.WheelRenderer;

public class ColorWheelView extends View {
    public final ArrayList<ColorWheelListener> listeners = new ArrayList<>();
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelRenderer renderer;
    private int density = 10;
    private int selectedColor = Color.WHITE;

    public ColorWheelView(Context context) {
        super(context);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setRenderer(WheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = resolveSize((int) (280 * getResources().getDisplayMetrics().density), widthSpec);
        setMeasuredDimension(size, resolveSize(size, heightSpec));
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) * 0.42f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        if (renderer != null) {
            renderer.draw(canvas, cx, cy, r, density);
        }
        float[] hsv = new float[3];
        Color.colorToHSV(selectedColor, hsv);
        double angle = Math.toRadians(hsv[0]);
        markPaint.setColor(Color.BLACK);
        canvas.drawCircle(cx + (float) (hsv[1] * r * Math.cos(angle)), cy - (float) (hsv[1] * r * Math.sin(angle)),
                r / (2 * density) + markPaint.getStrokeWidth(), markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = getHeight() / 2f - event.getY();
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        float saturation = Math.min(1f, (float) Math.hypot(dx, dy) / radius());
        selectedColor = Color.HSVToColor(new float[]{hue, saturation, 1f});
        for (ColorWheelListener listener : listeners) {
            listener.onChange();
        }
        invalidate();
        return true;
    }
}
