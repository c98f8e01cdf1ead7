// Stand-in for the colour picker library's preview click listener (outside code, not served by any registry).
package unnamed;

import android.view.View;

/** A click on a preview selects it: its tag is the index into the picker's colours. */
public class cw implements View.OnClickListener {
    public final bw a;

    public cw(bw picker) {
        this.a = picker;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (!(tag instanceof Integer) || a.o == null) {
            return;
        }
        int index = (Integer) tag;
        if (index >= 0 && index < a.o.length && a.o[index] != null) {
            a.p = index;
            a.a(a.o[index], true);
        }
    }
}
