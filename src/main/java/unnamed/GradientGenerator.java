package unnamed;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Shader;

import java.util.Random;

/**
 * Random gradient source for the text: colours and tile mode; size is the text's size.
 */
public class GradientGenerator {
    public Random random = new Random();
    public Point size;

    public GradientGenerator(Activity activity, Point size) {
        this.size = size;
    }

    /** 2 to 4 random opaque colours. */
    public int[] colors() {
        int[] colors = new int[2 + random.nextInt(3)];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        return colors;
    }

    /** A random tile mode. */
    public Shader.TileMode tileMode() {
        Shader.TileMode[] modes = {Shader.TileMode.CLAMP, Shader.TileMode.REPEAT, Shader.TileMode.MIRROR};
        return modes[random.nextInt(modes.length)];
    }
}
