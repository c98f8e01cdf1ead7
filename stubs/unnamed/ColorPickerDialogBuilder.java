// Stand-in for the colour picker library's dialog builder (outside code, not served by any registry).
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

/**
 * Holds the parts of the colour picker dialog: the AlertDialog builder whose view is the
 * vertical layout pickerContainer with the colour wheel colorPickerView; the caller adds the
 * optional parts (sliders, colour field, preview row).
 */
public class ColorPickerDialogBuilder {
    public AlertDialog.Builder builder;
    public LinearLayout pickerContainer;
    public ColorPickerView colorPickerView;
    public LightnessSlider lightnessSlider;
    public AlphaSlider alphaSlider;
    public EditText colorEdit;
    public LinearLayout colorPreview;
    public boolean isLightnessSliderEnabled = false;
    public boolean isAlphaSliderEnabled = false;
    public boolean isBorderEnabled = true;
    public boolean isColorEditEnabled = false;
    public boolean isPreviewEnabled = true;
    public int pickerCount = 1;
    public Integer[] initialColors = new Integer[pickerCount];

    public ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        pickerContainer = new LinearLayout(context);
        pickerContainer.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        pickerContainer.setPadding(pad, pad, pad, 0);
        colorPickerView = new ColorPickerView(context);
        pickerContainer.addView(colorPickerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        builder.setView(pickerContainer);
    }

    /** Pixel size of a dimen resource. */
    public static int getDimensionAsPx(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /** Index of the start colour: the first non-null one, or 0. */
    public Integer getStartOffset(Integer[] colors) {
        for (int index = 0; index < colors.length; index++) {
            if (colors[index] != null) {
                return index;
            }
        }
        return 0;
    }

    /** The start colour; -1 (opaque white) when there is none. */
    public int getStartColor(Integer[] colors) {
        int index = getStartOffset(colors);
        Integer color = index < colors.length ? colors[index] : null;
        return color == null ? -1 : color;
    }
}
