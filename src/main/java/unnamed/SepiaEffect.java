/*
 * Tints an ImageView sepia with one colour filter: saturation is dropped to grey first, then red,
 * green and blue are scaled by 1, 0.95 and 0.82, so grey 200 becomes 200, 190, 164.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The sepia effect.
 */
public class SepiaEffect {
    public static void apply(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrix sepia = new ColorMatrix();
        sepia.setScale(1f, 0.95f, 0.82f, 1f);
        matrix.postConcat(sepia);
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
