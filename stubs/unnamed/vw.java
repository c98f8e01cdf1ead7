// Stand-in for the colour picker library's lightness slider (outside code, not served by any registry).
package unnamed;

import android.content.Context;

/** Only added when the dialog asks for a lightness slider, which it never does here. */
public class vw extends uw {
    public vw(Context context) {
        super(context);
    }
}
