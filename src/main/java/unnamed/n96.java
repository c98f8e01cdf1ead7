package unnamed;

import com.alberio.editor.girlfriendphotoeditor.activity.EditActivity;

import java.util.ArrayList;

/**
 * The sticker list: one square ImageView per sticker drawable, as the background list.
 */
public class n96 extends m96 {
    public n96(EditActivity activity, ArrayList<Integer> resIds) {
        super(activity, resIds);
    }
}
