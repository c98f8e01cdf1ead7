/*
 * Click handler for the cancel button of the editor's permission dialog; onClick does nothing with
 * the dialog or the button, and only the activity reference is kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.alberio.editor.girlfriendphotoeditor.activity.EditActivity;

/**
 * Cancel of the editor's permission dialog: changes nothing.
 */
public class PermissionCancelListener implements DialogInterface.OnClickListener {
    public final EditActivity activity;

    public PermissionCancelListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
