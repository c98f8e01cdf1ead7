// Stand-in for the colour picker library's layout ids (outside code, not served by any registry).
package unnamed;

import com.alberio.editor.girlfriendphotoeditor.R;

public class hw {
    public static final int color_edit = R.layout.color_edit;
    public static final int color_preview = R.layout.color_preview;
    public static final int color_selector = R.layout.color_selector;
}
