// Stand-in for Audience Network's native ads (outside code, no ad server here): every load reports no fill.
package com.facebook.ads;

import android.content.Context;

/**
 * Every load reports "No fill" through onError in this stub; Audience Network requests an ad and
 * may call onAdLoaded.
 */
public class NativeAdBase implements Ad {
    public final String placementId;

    public NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfig.Builder buildLoadAdConfig() {
        return new LoadConfig.Builder();
    }

    public void loadAd(LoadConfig config) {
        config.listener.onError(this, new AdError("No fill"));
    }

    public static class LoadConfig {
        public NativeAdListener listener;

        public static class Builder {
            public final LoadConfig config = new LoadConfig();

            public Builder withAdListener(NativeAdListener listener) {
                config.listener = listener;
                return this;
            }

            public LoadConfig build() {
                return config;
            }
        }
    }
}
