package unnamed;

/**
 * Edit callback: takes the sticker in edit out of edit mode.
 */
public interface da6 {
    void a();
}
