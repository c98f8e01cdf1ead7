package unnamed;

/**
 * Edit callback: takes the sticker in edit out of edit mode.
 */
public interface EditModeCallback {
    void endEdit();
}
