package unnamed;

import android.view.View;

import com.alberio.editor.girlfriendphotoeditor.activity.EditActivity;

import java.util.ArrayList;

/**
 * Operations of a text sticker placed from the text dialog: delete, move to the end of the list,
 * select for edit.
 */
public class TextStickerOperationListener implements StickerView.OperationListener {
    public EditActivity.TextDialog dialog;
    public StickerView sticker;

    public TextStickerOperationListener(EditActivity.TextDialog dialog, StickerView sticker) {
        this.dialog = dialog;
        this.sticker = sticker;
    }

    public EditActivity activity() {
        return (EditActivity) dialog.hostActivity;
    }

    public void onDelete() {
        EditActivity activity = activity();
        activity.placedStickers.remove(sticker);
        activity.mainView.removeView(sticker);
    }

    public void onTouched(StickerView stickerView) {
        // [A, B, C] with A touched becomes [B, C, A].
        ArrayList<View> list = activity().placedStickers;
        int index = list.indexOf(stickerView);
        if (index >= 0 && index != list.size() - 1) {
            list.add(list.remove(index));
        }
    }

    public void onEdit(StickerView stickerView) {
        EditActivity activity = activity();
        if (activity.currentlySelectedSticker != null) {
            activity.currentlySelectedSticker.setInEdit(false);
        }
        activity.currentlySelectedSticker = stickerView;
        stickerView.setInEdit(true);
    }
}
