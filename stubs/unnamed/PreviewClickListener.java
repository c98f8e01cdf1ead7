// Stand-in for the colour picker library's preview click listener (outside code, not served by any registry).
package unnamed;

import android.view.View;

/** A click on a preview selects it: its tag is the index into the picker's colours. */
public class PreviewClickListener implements View.OnClickListener {
    public final ColorPickerView picker;

    public PreviewClickListener(ColorPickerView picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (!(tag instanceof Integer) || picker.initialColors == null) {
            return;
        }
        int index = (Integer) tag;
        if (index >= 0 && index < picker.initialColors.length && picker.initialColors[index] != null) {
            picker.colorSelection = index;
            picker.setColor(picker.initialColors[index], true);
        }
    }
}
