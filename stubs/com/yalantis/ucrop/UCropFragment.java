// Stand-in for uCrop's crop fragment (UCropFragment); only reached on EditActivity's dead cropMode == 2 path, no behaviour.
package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;

public class UCropFragment extends Fragment {

    /** The crop view: crops to the given format and quality and reports to the callback. */
    public interface CropView {
        void cropAndSaveImage(Bitmap.CompressFormat format, int quality, FragmentCropCallback callback);
    }

    /** The crop result: result code and data. */
    public static class UCropResult {
        public int resultCode;
        public Intent resultData;
    }

    public View blockingView;
    public UCropFragmentCallback callback;
    public CropView gestureCropImageView;
    public Bitmap.CompressFormat compressFormat;
    public int compressQuality;
}
