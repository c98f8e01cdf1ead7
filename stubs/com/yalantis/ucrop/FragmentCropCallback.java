// Stand-in for uCrop's crop-finished callback of its fragment (UCropFragment); only on the dead cropMode == 2 path, no behaviour.
package com.yalantis.ucrop;

public class FragmentCropCallback {

    public FragmentCropCallback(UCropFragment fragment) {
    }
}
