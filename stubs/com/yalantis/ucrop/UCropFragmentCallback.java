// Stand-in for uCrop's UCropFragmentCallback (loading state and crop result); EditActivity implements it.
package com.yalantis.ucrop;

public interface UCropFragmentCallback {
    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);
}
