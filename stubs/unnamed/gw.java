// Stand-in for the colour picker library's view ids (outside code, not served by any registry).
package unnamed;

import com.alberio.editor.girlfriendphotoeditor.R;

public class gw {
    public static final int image_preview = R.id.image_preview;
}
