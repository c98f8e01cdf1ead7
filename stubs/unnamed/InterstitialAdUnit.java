// Stand-in for the ads SDK's interstitial ad (outside code, no ad server here): every load reports no fill.
package unnamed;

import android.app.Activity;
import android.content.Context;

public class InterstitialAdUnit {
    public FullScreenCallback callback;

    public static void load(Context context, String adUnitId, AdRequestParams request, InterstitialLoadCallback loadCallback) {
        loadCallback.onAdFailedToLoad(new AdLoadError("No fill"));
    }

    public void setCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        callback.onAdShowed();
        callback.onAdDismissed();
    }
}
