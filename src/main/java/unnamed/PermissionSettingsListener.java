/*
 * Click handler for the settings button of the editor's permission dialog: onClick ignores its
 * dialog and button arguments and passes the stored activity to EditActivity.openAppSettings.
 */
package unnamed;

import android.content.DialogInterface;

import com.alberio.editor.girlfriendphotoeditor.activity.EditActivity;

/**
 * GOTO SETTINGS of the editor's permission dialog.
 */
public class PermissionSettingsListener implements DialogInterface.OnClickListener {
    public final EditActivity activity;

    public PermissionSettingsListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditActivity.openAppSettings(activity);
    }
}
