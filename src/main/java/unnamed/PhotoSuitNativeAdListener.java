/*
 * Handles native ad loading for the photo menu screen. A load failure is only logged under the
 * activity's tag with the ad error text. A successful load looks up the ad container, stores it in
 * the activity's nativeAdLayout field and makes it visible.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.alberio.editor.girlfriendphotoeditor.R;
import com.alberio.editor.girlfriendphotoeditor.activity.PhotoSuitActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Native ad of the photo menu: shown in its NativeAdLayout once loaded.
 */
public class PhotoSuitNativeAdListener implements NativeAdListener {
    public final PhotoSuitActivity activity;

    public PhotoSuitNativeAdListener(PhotoSuitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(PhotoSuitActivity.TAG, "Native ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The field is filled here, on load, so code reading nativeAdLayout before an ad arrives
        // gets whatever the activity set itself.
        activity.nativeAdLayout = activity.findViewById(R.id.native_ad_container);
        activity.nativeAdLayout.setVisibility(View.VISIBLE);
    }
}
