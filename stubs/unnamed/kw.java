// Stand-in for the colour picker library's OK-button listener (outside code, not served by any registry).
package unnamed;

import android.content.DialogInterface;

/** The OK button: the picked colour was already passed on live (ew), so it keeps it as it is. */
public class kw implements DialogInterface.OnClickListener {
    public final lw a;
    public final jw b;

    public kw(lw builder, jw listener) {
        this.a = builder;
        this.b = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing to undo or apply: the colour stays as picked.
    }
}
