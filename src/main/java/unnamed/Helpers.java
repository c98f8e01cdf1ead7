/*
 * Wraps two drawable ids in a FrameItem and appends it to the list.
 */
package unnamed;

import java.util.ArrayList;

public class Helpers {
    public static void addFrame(int imageRes, int thumbRes, ArrayList<FrameItem> frames) {
        frames.add(new FrameItem(imageRes, thumbRes));
    }
}
