// Stand-in for the ads SDK's banner view (outside code, no ad server here): it stays empty.
package unnamed;

import android.content.Context;
import android.view.View;

public class BannerAdView extends View {
    public String adUnitId;
    public BannerAdSize adSize;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequestParams request) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Empty, so it takes no room (a plain View would fill its container's whole height).
        setMeasuredDimension(0, 0);
    }
}
