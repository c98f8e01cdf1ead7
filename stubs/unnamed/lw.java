// Stand-in for the colour picker library's dialog builder (outside code, not served by any registry).
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;


/**
 * Holds the parts of the colour picker dialog: the AlertDialog builder `a` whose view is the
 * vertical layout `b` with the colour wheel `c`; the caller adds the optional parts (d, e, f, g).
 */
public class lw {
    public AlertDialog.Builder a;
    public LinearLayout b;
    public bw c;
    public vw d;
    public uw e;
    public EditText f;
    public LinearLayout g;
    public boolean h = false; // lightness slider
    public boolean i = false; // alpha slider
    public boolean j = true;  // border round the wheel
    public boolean k = false; // colour (hex) field
    public boolean l = true;  // preview row
    public int m = 1;         // number of colours
    public Integer[] p = new Integer[m];

    public lw(Context context) {
        a = new AlertDialog.Builder(context);
        b = new LinearLayout(context);
        b.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        b.setPadding(pad, pad, pad, 0);
        c = new bw(context);
        b.addView(c, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        a.setView(b);
    }

    /** Pixel size of a dimen resource. */
    public static int a(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /** Index of the start colour: the first non-null one, or 0. */
    public Integer b(Integer[] colors) {
        for (int index = 0; index < colors.length; index++) {
            if (colors[index] != null) {
                return index;
            }
        }
        return 0;
    }

    /** The start colour; -1 (opaque white) when there is none. */
    public int a(Integer[] colors) {
        int index = b(colors);
        Integer color = index < colors.length ? colors[index] : null;
        return color == null ? -1 : color;
    }
}
