/*
 * Callback for a media scanner run on a saved picture: it only logs the scanned path and the URI
 * the scanner reports, which is null when the scan failed.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.alberio.editor.girlfriendphotoeditor.activity.EditActivity;

/**
 * Logs the media scan of a saved picture.
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final EditActivity activity;

    public ScanCompletedListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + " -> uri=" + uri);
    }
}
