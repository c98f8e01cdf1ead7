package unnamed;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Shader;

import java.util.Random;

/**
 * Random gradient source for the text: colours and tile mode; b is the text's size.
 */
public class ca6 {
    public Random a = new Random();
    public Point b;

    public ca6(Activity activity, Point size) {
        this.b = size;
    }

    /** 2 to 4 random opaque colours. */
    public int[] a() {
        int[] colors = new int[2 + a.nextInt(3)];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = 0xFF000000 | a.nextInt(0x1000000);
        }
        return colors;
    }

    /** A random tile mode. */
    public Shader.TileMode b() {
        Shader.TileMode[] modes = {Shader.TileMode.CLAMP, Shader.TileMode.REPEAT, Shader.TileMode.MIRROR};
        return modes[a.nextInt(modes.length)];
    }
}
