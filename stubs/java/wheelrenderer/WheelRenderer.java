// Replacement for the colour-wheel renderer (unserved library): draws rings of dots, hue by angle, saturation by distance.
package wheelrenderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class WheelRenderer {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Draws density rings of dots around (cx, cy) out to radius. */
    public void draw(Canvas canvas, float cx, float cy, float radius, int density) {
        float step = radius / density;
        float[] hsv = {0f, 0f, 1f};
        for (int ring = 0; ring <= density; ring++) {
            float distance = ring * step;
            int dots = Math.max(1, (int) (2 * Math.PI * ring));
            hsv[1] = distance / radius;
            for (int i = 0; i < dots; i++) {
                double angle = 2 * Math.PI * i / dots;
                hsv[0] = (float) Math.toDegrees(angle);
                paint.setColor(Color.HSVToColor(hsv));
                canvas.drawCircle(cx + (float) (distance * Math.cos(angle)), cy - (float) (distance * Math.sin(angle)),
                        step * 0.45f, paint);
            }
        }
    }
}
