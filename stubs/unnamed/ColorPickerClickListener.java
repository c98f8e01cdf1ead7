// Stand-in for the colour picker library's confirm listener (outside code, not served by any registry).
package unnamed;

/** Marker for the OK listener passed to PositiveButtonListener; it has nothing to override. */
public interface ColorPickerClickListener {
}
