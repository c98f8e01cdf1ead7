// Stand-in for the colour picker library's colour-changed listener (outside code, not served by any registry).
package unnamed;

/** Told each colour the user picks on the wheel. */
public interface OnColorChangedListener {
    void onColorChanged(int color);
}
