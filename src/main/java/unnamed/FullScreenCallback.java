package unnamed;

import android.util.Log;

/**
 * Full-screen callback of an interstitial: logs when it is shown and dismissed.
 */
public class FullScreenCallback {
    public static final String TAG = FullScreenCallback.class.getSimpleName();
    public final InterstitialLoadCallback loadCallback;

    public FullScreenCallback(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void onAdShowed() {
        Log.d(TAG, "The ad was shown.");
    }

    public void onAdDismissed() {
        Log.d(TAG, "The ad was dismissed.");
    }
}
