// Stand-in for the colour picker library's alpha slider (outside code, not served by any registry).
package unnamed;

import android.content.Context;
import android.view.View;

/** Only added when the dialog asks for an alpha slider, which it never does here. */
public class AlphaSlider extends View {
    public AlphaSlider(Context context) {
        super(context);
    }

    public void setColor(int color) {
    }

    public void setShowBorder(boolean showBorder) {
    }
}
