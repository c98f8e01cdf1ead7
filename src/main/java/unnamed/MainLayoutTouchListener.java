package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.alberio.editor.girlfriendphotoeditor.activity.EditActivity;

/**
 * A touch on the main layout takes the sticker in edit out of edit mode; the touch goes on.
 */
public class MainLayoutTouchListener implements View.OnTouchListener {
    public EditActivity activity;

    public MainLayoutTouchListener(EditActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        activity.mCallbackHandler.endEdit();
        return false;
    }
}
