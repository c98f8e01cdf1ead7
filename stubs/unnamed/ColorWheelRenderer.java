// Stand-in for the colour picker library's wheel renderer (outside code, not served by any registry).
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A colour wheel of dots in `density` rings round the centre of the view: the hue follows the
 * angle (0 degrees to the right, counter-clockwise), the saturation the ring (inner ring pale,
 * outer ring full). Brightness is always full. Picking and drawing use the same geometry, so a
 * pick does not depend on the wheel having been drawn.
 */
public class ColorWheelRenderer {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The colour of the dot nearest (x, y) on the wheel of a width x height view. */
    public int colorAt(float x, float y, int width, int height, int density) {
        int rings = Math.max(1, density);
        float cell = Math.min(width, height) / 2f / rings;
        double dx = x - width / 2f;
        double dy = y - height / 2f;
        int ring = cell > 0 ? (int) Math.min(rings - 1, Math.hypot(dx, dy) / cell) : 0;
        int dots = dots(ring);
        double step = 360.0 / dots;
        double angle = (Math.toDegrees(Math.atan2(-dy, dx)) + 360.0) % 360.0;
        long dot = Math.round(angle / step) % dots;
        return hsv((float) (dot * step), (ring + 1f) / rings);
    }

    public void draw(Canvas canvas, int width, int height, int density) {
        int rings = Math.max(1, density);
        float cell = Math.min(width, height) / 2f / rings;
        if (cell <= 0) {
            return;
        }
        float cx = width / 2f;
        float cy = height / 2f;
        paint.setStyle(Paint.Style.FILL);
        for (int ring = 0; ring < rings; ring++) {
            int dots = dots(ring);
            float r = (ring + 0.5f) * cell;
            for (int i = 0; i < dots; i++) {
                double hue = i * 360.0 / dots;
                double rad = Math.toRadians(hue);
                paint.setColor(hsv((float) hue, (ring + 1f) / rings));
                canvas.drawCircle(cx + (float) (r * Math.cos(rad)), cy - (float) (r * Math.sin(rad)),
                        cell * 0.4f, paint);
            }
        }
    }

    /** Dots in a ring, about one cell apart. */
    private static int dots(int ring) {
        return Math.max(3, (int) Math.round(2 * Math.PI * (ring + 0.5)));
    }

    /** Opaque colour of a hue (degrees) and saturation (0..1) at full brightness. */
    private static int hsv(float hue, float sat) {
        return Color.HSVToColor(new float[]{hue, sat, 1f});
    }
}
