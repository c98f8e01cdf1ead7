// Stand-in for the colour picker library's dimen ids (outside code, not served by any registry).
package unnamed;

import com.alberio.editor.girlfriendphotoeditor.R;

public class fw {
    public static final int default_slider_height = R.dimen.default_slider_height;
}
