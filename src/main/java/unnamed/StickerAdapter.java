package unnamed;

import com.alberio.editor.girlfriendphotoeditor.activity.EditActivity;

import java.util.ArrayList;

/**
 * The sticker list: one square ImageView per sticker drawable, as the background list.
 */
public class StickerAdapter extends BackgroundAdapter {
    public StickerAdapter(EditActivity activity, ArrayList<Integer> resIds) {
        super(activity, resIds);
    }
}
