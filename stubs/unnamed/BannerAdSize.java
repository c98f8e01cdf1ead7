// Stand-in for the ads SDK's adaptive banner size (outside code).
package unnamed;

import android.content.Context;

public class BannerAdSize {
    public final int width;

    public BannerAdSize(int width) {
        this.width = width;
    }

    public static BannerAdSize forWidth(Context context, int width) {
        return new BannerAdSize(width);
    }
}
