/*
 * Checks the app's cold start end to end. The application object must be MyApplication, and the ad
 * singleton must be configured before any activity exists. The launch intent must resolve to
 * MainActivity, whose three start buttons are then shown. Finally the decor view is drawn into a
 * bitmap and saved as a PNG for viewing.
 */
package com.alberio.editor.girlfriendphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alberio.editor.girlfriendphotoeditor.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AdsManager;

/**
 * The start: what Android does when the launcher icon is tapped. Robolectric creates MyApplication
 * from the manifest, the launcher activity is resolved and started, and a picture of its screen is
 * written to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void launcherIconShowsStartScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // A non-null requestConfiguration shows the singleton was configured before any activity
        // was started.
        assertNotNull(AdsManager.getInstance().requestConfiguration);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is taken from the manifest's launcher entry rather than named in code, so
        // moving the launcher filter to another activity fails the equality check below.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(MainActivity.class, launcher);
        // Building from the launch intent gives the activity the same action and categories a
        // launcher tap would.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        for (int id : new int[]{R.id.ivStart, R.id.ivRateUs, R.id.ivPolicy}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }

        View screen = activity.getWindow().getDecorView();
        // This needs a laid-out decor view; a width or height of 0 would make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, made absolute so the printed path can be
        // opened directly.
        File out = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Start screen: " + out);
    }
}
