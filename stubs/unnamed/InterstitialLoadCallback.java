// Stand-in for the ads SDK's interstitial load callback (outside code).
package unnamed;

public abstract class InterstitialLoadCallback {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(AdLoadError error);
}
