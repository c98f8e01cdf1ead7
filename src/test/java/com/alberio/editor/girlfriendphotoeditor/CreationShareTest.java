/*
 * Robolectric tests for the saved-pictures list, its full-screen viewer and zoom screen, and the
 * share screen. Helpers write random-pixel pictures into the creations folder on the emulated
 * external storage, build activities through setup, and fake multi-finger touches. Tests then
 * check the static imagePaths and selectedPosition of CreationActivity, the views and the intents
 * the shadow application records. Because imagePaths is static, the first test opens the list
 * twice to check it is not doubled.
 */
package com.alberio.editor.girlfriendphotoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.view.MotionEvent.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.alberio.editor.girlfriendphotoeditor.activity.EditActivity;
import com.alberio.editor.girlfriendphotoeditor.activity.FullScreenViewActivity;
import com.alberio.editor.girlfriendphotoeditor.activity.MainActivity;
import com.alberio.editor.girlfriendphotoeditor.myCreation.CreationActivity;
import com.alberio.editor.girlfriendphotoeditor.myCreation.ImageActivity;
import com.alberio.editor.girlfriendphotoeditor.myCreation.ShareActivity;
import com.alberio.editor.girlfriendphotoeditor.myTouch.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class CreationShareTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Folder CreationActivity is expected to list; every picture helper writes into it.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/Couple Photo Suit");

    private File picture(String name, int w, int h) throws Exception {
        dir.mkdirs();
        // Random pixels seeded by the width give each picture distinct content that compresses
        // poorly, so the size check can pass.
        Random random = new Random(w);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                bitmap.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
            }
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG for names ending in .png, JPEG for .jpg and .jpeg.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The list keeps only pictures over 1 KB, so each test picture must be bigger than that.
        assertTrue(file.length() > 1024);
        return file;
    }

    private CreationActivity creations() {
        // setup runs the activity through create, start and resume, so the list is built before
        // the test reads it.
        return Robolectric.buildActivity(CreationActivity.class, new Intent(app, CreationActivity.class)).setup().get();
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void listsPicturesOverOneKbInWalkOrder() throws Exception {
        picture("a.jpg", 40, 30);
        picture("b.png", 50, 40);
        picture("c.jpeg", 60, 50);
        // Exactly 1024 bytes is not over 1 KB, so this file is left out; notes.txt is big enough
        // but has no picture extension.
        Files.write(new File(dir, "small.jpg").toPath(), new byte[1024]);
        Files.write(new File(dir, "notes.txt").toPath(), new byte[4000]);
        List<String> expected = new ArrayList<>();
        // Expected order is listFiles reversed, keeping only a, b and c.
        File[] walked = dir.listFiles();
        for (int i = walked.length - 1; i >= 0; i--) {
            if (walked[i].getName().matches("[abc]\\..*")) expected.add(walked[i].toString());
        }

        creations();
        CreationActivity activity = creations(); // opened again: the list is not doubled
        assertEquals(expected, CreationActivity.imagePaths);
        GridView grid = activity.findViewById(R.id.gvGridview);
        // Three items, and the first grid child has a drawable, so thumbnails were loaded.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertNotNull(((ImageView) grid.getChildAt(0)).getDrawable());
        assertEquals(View.GONE, activity.findViewById(R.id.rlCrLoader).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvNoImg).getVisibility());

        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoPicturesShowsNoImageText() throws Exception {
        dir.mkdirs();
        // The only file is 100 bytes, so the list is empty: the grid is hidden and the no-image
        // text is shown.
        Files.write(new File(dir, "small.png").toPath(), new byte[100]);
        CreationActivity activity = creations();
        assertTrue(CreationActivity.imagePaths.isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.gvGridview).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rlCrLoader).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoImg).getVisibility());
    }

    /**
     * Builds one MotionEvent with a pointer per (x, y) pair, pointer ids 0 to n-1, and sends it
     * straight to the view; all events share the same timestamp.
     */
    private static void touch(View view, int action, float... xy) {
        int n = xy.length / 2;
        PointerProperties[] props = new PointerProperties[n];
        PointerCoords[] coords = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new PointerProperties();
            props[i].id = i;
            coords[i] = new PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // The trailing arguments are meta state, button state, x and y precision 1, device, edge
        // flags, source and flags.
        view.dispatchTouchEvent(obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * Reads the 3x3 image matrix so zoom (MSCALE_X) and pan (MTRANS_X, MTRANS_Y) can be compared.
     */
    private static float[] matrix(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void tapOpensViewerThenZoomableImage() throws Exception {
        picture("a.jpg", 40, 30);
        picture("b.jpg", 60, 50);
        GridView grid = creations().findViewById(R.id.gvGridview);
        grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));
        assertEquals(1, CreationActivity.selectedPosition);
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(FullScreenViewActivity.class.getName(), viewer.getComponent().getClassName());

        FullScreenViewActivity full = Robolectric.buildActivity(FullScreenViewActivity.class, viewer).setup().get();
        String path = CreationActivity.imagePaths.get(1);
        // Which picture sits at index 1 depends on list order, so the expected width is picked
        // from its path.
        assertEquals(path.endsWith("a.jpg") ? 40 : 60, shown(full.imageView).getWidth());
        full.imageView.performClick();
        Intent open = shadowOf(full).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(path, open.getStringExtra("IMAGE_PATH"));

        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, open).setup().get();
        TouchImageView view = image.findViewById(R.id.ivImage);
        assertEquals(shown(full.imageView).getWidth(), shown(view).getWidth());
        float scale = matrix(view)[Matrix.MSCALE_X];
        touch(view, ACTION_DOWN, 100, 100);
        // 0x100 is pointer index 1 shifted by ACTION_POINTER_INDEX_SHIFT, so this is the second
        // finger going down.
        touch(view, ACTION_POINTER_DOWN | 0x100 /* 2nd finger */, 100, 100, 150, 150);
        // Fingers start 70.7 apart and end at (0, 0) and (250, 250), 353.6 apart, a fivefold
        // spread; the test asks only for more than 1.5 times the start scale.
        for (int d = 10; d <= 100; d += 10) {
            touch(view, ACTION_MOVE, 100 - d, 100 - d, 150 + d, 150 + d);
        }
        touch(view, ACTION_POINTER_UP | 0x100, 0, 0, 250, 250);
        touch(view, ACTION_UP, 0, 0);
        float[] zoomed = matrix(view);
        assertTrue(zoomed[Matrix.MSCALE_X] > scale * 1.5f);

        touch(view, ACTION_DOWN, 100, 100);
        // A one-finger move of (30, 20) must add exactly that to the translation of the zoomed
        // matrix.
        touch(view, ACTION_MOVE, 130, 120);
        touch(view, ACTION_UP, 130, 120);
        float[] panned = matrix(view);
        assertEquals(zoomed[Matrix.MTRANS_X] + 30, panned[Matrix.MTRANS_X], 0.01f);
        assertEquals(zoomed[Matrix.MTRANS_Y] + 20, panned[Matrix.MTRANS_Y], 0.01f);

        image.findViewById(R.id.ivBack).performClick();
        assertTrue(image.isFinishing());
    }

    private ShareActivity share(File file) {
        // ShareActivity reads the picture path from the IMAGE_PATH extra.
        Intent intent = new Intent(app, ShareActivity.class).putExtra("IMAGE_PATH", file.getPath());
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void shareButtonsSendPictureToEachApp() throws Exception {
        File file = picture("final.jpg", 70, 40);
        ShareActivity activity = share(file);
        assertEquals(70, shown(activity.finalImage).getWidth());
        // Each row holds the button id, the package the send intent must target (null for
        // share-more, which goes through a chooser) and the app name used in the toast.
        Object[][] apps = {{R.id.ivInstagram, "com.instagram.android", "Instagram"},
                {R.id.ivFacebook, "com.facebook.katana", "Facebook"},
                {R.id.ivWhatsapp, "com.whatsapp", "WhatsApp"}, {R.id.ivShareMore, null, null}};
        for (Object[] target : apps) {
            activity.findViewById((Integer) target[0]).performClick();
            Intent send = shadowOf(app).getNextStartedActivity();
            if (target[1] == null) {
                assertEquals(Intent.ACTION_CHOOSER, send.getAction());
                // The chooser wraps the real send intent in EXTRA_INTENT.
                send = send.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/*", send.getType());
            assertEquals(target[1], send.getPackage());
            assertEquals("Girlfriend Photo Editor Create By : https://play.google.com/store/apps/details?id="
                    + app.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The picture goes out as a content URI of the app's FileProvider; comparing bytes
            // proves it resolves to the saved file.
            assertEquals("content", uri.getScheme());
            assertEquals("com.alberio.editor.girlfriendphotoeditor.provider", uri.getAuthority());
            assertArrayEquals(Files.readAllBytes(file.toPath()),
                    app.getContentResolver().openInputStream(uri).readAllBytes());
        }

        // With checkActivities on, starting an intent no installed activity handles fails, which
        // stands for the three apps being absent.
        shadowOf(app).checkActivities(true);
        for (int i = 0; i < 3; i++) {
            activity.findViewById((Integer) apps[i][0]).performClick();
            assertEquals(apps[i][2] + " doesn't installed", ShadowToast.getTextOfLatestToast());
        }
        // None of the failing taps left a started intent behind.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void homeIconAndBackKeyRestartMainScreen() throws Exception {
        File file = picture("final.jpg", 70, 40);
        for (int way = 0; way < 2; way++) {
            // Set to 2 so the reset to 0 can be seen.
            EditActivity.selectedCharacter = 2;
            ShareActivity activity = share(file);
            if (way == 0) {
                activity.homeIcon.performClick();
            } else {
                // Back is sent as a key down followed by a key up.
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            assertEquals(0, EditActivity.selectedCharacter);
            Intent main = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            // Main screen restarts in a new task with the old task cleared.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
            assertTrue(activity.isFinishing());
        }
    }
}
