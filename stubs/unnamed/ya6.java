// Stand-in for uCrop's crop fragment (UCropFragment); only reached on EditActivity's dead cropMode == 2 path, no behaviour.
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public class ya6 extends Fragment {

    /** The crop view: crops to the given format and quality and reports to the callback. */
    public interface CropView {
        void a(Bitmap.CompressFormat format, int quality, eb6 callback);
    }

    /** The crop result: result code and data. */
    public static class c {
        public int a;
        public Intent b;
    }

    public View u0;
    public fb6 c0;
    public CropView j0_2;
    public Bitmap.CompressFormat v0;
    public int w0;

    public void f(Bundle args) {
        setArguments(args);
    }
}
