package unnamed;

import android.content.DialogInterface;

import com.alberio.editor.girlfriendphotoeditor.activity.EditActivity;

/**
 * Cancel of the editor's permission dialog: changes nothing.
 */
public class x86 implements DialogInterface.OnClickListener {
    public final EditActivity activity;

    public x86(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
