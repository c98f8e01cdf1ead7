package unnamed;

import android.view.View;

import com.alberio.editor.girlfriendphotoeditor.myCreation.ShareActivity;

/**
 * The share screen's home icon: back to the start screen, as its back key does.
 */
public class HomeClickListener implements View.OnClickListener {
    public final ShareActivity activity;

    public HomeClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
