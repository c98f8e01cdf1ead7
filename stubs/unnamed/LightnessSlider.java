// Stand-in for the colour picker library's lightness slider (outside code, not served by any registry).
package unnamed;

import android.content.Context;

/** Only added when the dialog asks for a lightness slider, which it never does here. */
public class LightnessSlider extends AlphaSlider {
    public LightnessSlider(Context context) {
        super(context);
    }
}
