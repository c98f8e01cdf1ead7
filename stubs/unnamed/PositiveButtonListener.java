// Stand-in for the colour picker library's OK-button listener (outside code, not served by any registry).
package unnamed;

import android.content.DialogInterface;

/**
 * The OK button: the picked colour was already passed on live (OnColorChangedListener), so it
 * keeps it as it is.
 */
public class PositiveButtonListener implements DialogInterface.OnClickListener {
    public final ColorPickerDialogBuilder builder;
    public final ColorPickerClickListener listener;

    public PositiveButtonListener(ColorPickerDialogBuilder builder, ColorPickerClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing to undo or apply: the colour stays as picked.
    }
}
