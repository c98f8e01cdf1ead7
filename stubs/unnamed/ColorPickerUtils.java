// Stand-in for the colour picker library's helpers: renderer factory and hex text (outside code, not served by any registry).
package unnamed;

public class ColorPickerUtils {

    /** The wheel renderer for a wheel type (there is only the circle one). */
    public static ColorWheelRenderer getRenderer(ColorPickerView.WheelType type) {
        return new ColorWheelRenderer();
    }

    /** "#RRGGBB", or "#AARRGGBB" with the alpha. */
    public static String getHexString(int color, boolean withAlpha) {
        return withAlpha
                ? String.format("#%08X", color)
                : String.format("#%06X", color & 0xFFFFFF);
    }
}
