/*
 * Handles the My creations native banner load: the loading indicator is hidden on success and on
 * failure, while the ad container is shown only after a successful load.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.alberio.editor.girlfriendphotoeditor.R;
import com.alberio.editor.girlfriendphotoeditor.myCreation.CreationActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Native banner of My creations: the loader hides whether it loads or not.
 */
public class NativeBannerListener implements NativeAdListener {
    public final CreationActivity activity;

    public NativeBannerListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(activity.logTag, "Native banner failed to load: " + adError.getErrorMessage());
        // Hiding the loader here too keeps it from staying on screen after a failed load.
        activity.loaderLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.loaderLayout.setVisibility(View.GONE);
        activity.nativeAdLayout = activity.findViewById(R.id.native_ad_container);
        activity.nativeAdLayout.setVisibility(View.VISIBLE);
    }
}
