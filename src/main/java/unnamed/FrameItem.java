package unnamed;

/**
 * One frame of the frame lists: the drawable shown and the drawable set on the editor.
 */
public class FrameItem {
    public int imageRes;
    public int thumbRes;

    public FrameItem(int imageRes, int thumbRes) {
        this.imageRes = imageRes;
        this.thumbRes = thumbRes;
    }
}
