package unnamed;

import com.alberio.editor.girlfriendphotoeditor.activity.MainActivity;

/**
 * Back on the start screen: leaves the app.
 */
public class BackPressedTask implements Runnable {
    public final MainActivity activity;

    public BackPressedTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishAffinity();
    }
}
