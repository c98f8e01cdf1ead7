/*
 * Robolectric tests, with native graphics, that drive EditActivity through its frame list, its two
 * photo slots, the gallery, uCrop and eraser round trips, the camera permission flow and back
 * handling. Each test writes a 200x100 red PNG, registers the FileProvider again and opens the
 * editor on frame1. Started activities are answered by building the next activity from the
 * recorded intent and passing its result back with receiveResult. Request codes seen are 1
 * gallery, 69 crop, 5 and 6 eraser for slots one and two, and 2 camera. After each test Dexter's
 * singleton and selectedCharacter are reset.
 */
package com.alberio.editor.girlfriendphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alberio.editor.girlfriendphotoeditor.activity.EditActivity;
import com.alberio.editor.girlfriendphotoeditor.eraser.EraseActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/** The editor's frame list, photo slots, eraser, camera and back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorPhotosTest {
    /**
     * Must match the provider authority the app declares, or resolveContentProvider finds nothing.
     */
    static final String AUTHORITY = "com.alberio.editor.girlfriendphotoeditor.provider";
    Application app = RuntimeEnvironment.getApplication();
    File photo = new File(Environment.getExternalStorageDirectory(), "photo.png");
    EditActivity a;
    ShadowActivity s;

    @Before
    public void start() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // Solid red, so pixel checks tell kept areas from erased ones.
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // FileProvider keeps its roots in a static cache, but each test has a new external storage.
        ReflectionHelpers.<HashMap<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Creates the provider with its declared info so content URIs from getUriForFile resolve
        // in this test.
        Robolectric.buildContentProvider(FileProvider.class).create(app.getPackageManager().resolveContentProvider(AUTHORITY, 0));
        a = open();
        s = shadowOf(a);
    }

    @After
    public void reset() {
        // Dexter keeps a static instance; clearing it lets the next test's permission request
        // start fresh.
        ReflectionHelpers.setStaticField(Dexter.class, "instance", null);
        EditActivity.selectedCharacter = 0;
    }

    EditActivity open() {
        // The editor is opened on frame1, passed as a drawable id in the image extra.
        Intent intent = new Intent(app, EditActivity.class).putExtra("image", R.drawable.frame1);
        return Robolectric.buildActivity(EditActivity.class, intent).setup().get();
    }

    /** Taps a slot, answers the gallery (request 1) and the crop (69); returns the eraser request. */
    IntentForResult eraserFor(int slot) {
        a.findViewById(slot).performClick();
        IntentForResult pick = s.getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        // The gallery answer points at the test photo through a content URI.
        Intent picked = new Intent().setData(FileProvider.getUriForFile(app, AUTHORITY, photo));
        s.receiveResult(pick.intent, Activity.RESULT_OK, picked);
        IntentForResult crop = s.getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // Pressing done makes uCrop set its result, which is handed back with the crop request's
        // intent.
        cropper.doneButton.performClick();
        s.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        IntentForResult erase = s.getNextStartedActivityForResult();
        assertEquals(EraseActivity.class.getName(), erase.intent.getComponent().getClassName());
        return erase;
    }

    void backOutOf(IntentForResult erase) {
        EraseActivity eraser = Robolectric.buildActivity(EraseActivity.class, erase.intent).setup().get();
        // Back in the eraser; its result code is passed back unchanged, with no data.
        eraser.onBackPressed();
        s.receiveResult(erase.intent, shadowOf(eraser).getResultCode(), null);
    }

    /**
     * A single move event, so the view sees the whole offset as one step.
     */
    static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    static Bitmap shown(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    @Test
    public void frameListOpensClosesAndTapSetsFrame() {
        RecyclerView list = a.findViewById(R.id.gvFrameList);
        View tool = a.findViewById(R.id.llFrameList);
        tool.performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        tool.performClick();
        assertEquals(View.GONE, list.getVisibility());
        tool.performClick();
        // Idling the main looper lets the RecyclerView bind its items before they are counted and
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(18, list.getAdapter().getItemCount());
        // Child 3 is the fourth frame, so the frame view must show frame4 and the list closes.
        list.getChildAt(3).performClick();
        assertTrue(shown(a.frame).sameAs(BitmapFactory.decodeResource(a.getResources(), R.drawable.frame4)));
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void photoSlotGoesThroughCropAndEraserIntoImage1AndDrags() {
        IntentForResult erase = eraserFor(R.id.ivImage1);
        assertEquals(View.GONE, a.findViewById(R.id.flForImageSelection).getVisibility());
        // Slot one uses request 5 and category Boy.
        assertEquals(5, erase.requestCode);
        assertEquals("Boy", erase.intent.getStringExtra("category"));
        EraseActivity eraser = Robolectric.buildActivity(EraseActivity.class, erase.intent).setup().get();
        eraser.doneButton.performClick();
        s.receiveResult(erase.intent, shadowOf(eraser).getResultCode(), null);
        Bitmap image = shown(a.image1);
        // The 200x100 photo ends up as 100x50 in the slot, with its centre pixel still red.
        assertEquals(100, image.getWidth());
        assertEquals(50, image.getHeight());
        assertEquals(Color.RED, image.getPixel(50, 25));

        // A drag from (5, 5) to (35, 15) moves the slot view by (30, 10).
        drag(a.image1, 5, 5, 35, 15);
        assertEquals(30f, a.image1.getTranslationX(), 0.01f);
        assertEquals(10f, a.image1.getTranslationY(), 0.01f);
    }

    @Test
    public void eraserClearsDraggedPathAndReturnsItForImage2() {
        a.findViewById(R.id.ivImage1).performClick();
        // Slot one's gallery pick is cancelled, so only slot two's flow follows; the null check
        // after it shows the cancel started nothing else.
        s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        IntentForResult erase = eraserFor(R.id.ivImage2);
        assertNull(s.getNextStartedActivityForResult());
        // Slot two uses request 6 and category Girl.
        assertEquals(6, erase.requestCode);
        assertEquals("Girl", erase.intent.getStringExtra("category"));
        EraseActivity eraser = Robolectric.buildActivity(EraseActivity.class, erase.intent).setup().get();
        View view = eraser.eraseView;
        float y = view.getHeight() / 2f;
        // A horizontal stroke through the middle from 10% to 90% of the eraser's width.
        drag(view, view.getWidth() * 0.1f, y, view.getWidth() * 0.9f, y);
        eraser.doneButton.performClick();
        // The eraser finishes with result code 6, the same as the request code, after saving
        // NEW_Girl.png in the tempphoto folder.
        assertEquals(6, shadowOf(eraser).getResultCode());
        assertTrue(eraser.isFinishing());
        File saved = new File(Environment.getExternalStorageDirectory(), "Pictures/Couple Photo Suit/tempphoto/NEW_Girl.png");
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // The erased centre is transparent while a pixel near the top edge keeps its red.
        assertEquals(0, Color.alpha(png.getPixel(100, 50)));
        assertEquals(Color.RED, png.getPixel(100, 5));

        s.receiveResult(erase.intent, 6, null);
        // The same result shows in the 100x50 slot: centre clear, pixel near the top red.
        assertEquals(0, Color.alpha(shown(a.image2).getPixel(50, 25)));
        assertEquals(Color.RED, shown(a.image2).getPixel(50, 2));
    }

    @Test
    public void backInReopenedEraserKeepsPictureAndClosesLoading() {
        // Back in the eraser, then editor back reopens it, and back again must leave the picture
        // in place and the loading dialog closed.
        backOutOf(eraserFor(R.id.ivImage1));
        a.onBackPressed();
        backOutOf(s.getNextStartedActivityForResult());
        assertFalse(a.progressDialog.isShowing());
        assertEquals(Color.RED, shown(a.image1).getPixel(50, 25));
        a.onBackPressed();
        // The next requested activity is answered with a cancel, and the loading dialog must still
        // be closed.
        s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(a.progressDialog.isShowing());
    }

    @Test
    public void cameraAsksPermissionThenCapturesOrOffersSettings() {
        // Negative first, then positive, on the permission dialog.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            a.findViewById(R.id.ivCamera).performClick();
            // Dexter starts its own activity; denying CAMERA there makes the editor show its Need
            // Permissions dialog.
            DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            // Cleared so the later check sees only what the dialog button starts.
            s.clearNextStartedActivities();
            dexter.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Need Permissions", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            IntentForResult settings = s.getNextStartedActivityForResult();
            // Negative starts nothing; positive opens this app's details settings page.
            if (button == DialogInterface.BUTTON_NEGATIVE) {
                assertNull(settings);
            } else {
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
                assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
            }
        }
        // With the permission granted, the camera intent goes out directly with request 2 and
        // EXTRA_OUTPUT set to capturedFile as a file URI.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        a.findViewById(R.id.ivCamera).performClick();
        IntentForResult capture = s.getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.intent.getAction());
        assertEquals(2, capture.requestCode);
        assertEquals(Uri.fromFile(a.capturedFile), capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void backClosesPickerAndFrameListThenReopensEraserThenLeaves() {
        RecyclerView list = a.findViewById(R.id.gvFrameList);
        a.findViewById(R.id.llFrameList).performClick();
        // With the frame list open, the first back closes only the picture selection panel, the
        // second closes the list, and the editor stays open.
        a.onBackPressed();
        assertEquals(View.GONE, a.findViewById(R.id.flForImageSelection).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        a.onBackPressed();
        assertEquals(View.GONE, list.getVisibility());
        assertFalse(a.isFinishing());

        IntentForResult erase = eraserFor(R.id.ivImage1);
        // Eraser result code 5 places the picture in slot one.
        s.receiveResult(erase.intent, 5, null);
        // Back after an eraser result reopens the eraser with the same path and category instead
        // of leaving.
        a.onBackPressed();
        IntentForResult again = s.getNextStartedActivityForResult();
        assertEquals(5, again.requestCode);
        assertEquals(EraseActivity.class.getName(), again.intent.getComponent().getClassName());
        assertEquals(erase.intent.getStringExtra("path"), again.intent.getStringExtra("path"));
        assertEquals("Boy", again.intent.getStringExtra("category"));
        assertFalse(a.isFinishing());
        // The next back finishes the editor.
        a.onBackPressed();
        assertTrue(a.isFinishing());

        EditActivity other = open();
        other.findViewById(R.id.ivBack).performClick();
        assertTrue(other.isFinishing());
        // With selectedCharacter 2 the editor finishes after two backs without ever creating the
        // progress dialog.
        EditActivity.selectedCharacter = 2;
        EditActivity fresh = open();
        fresh.onBackPressed();
        fresh.onBackPressed();
        assertNull(fresh.progressDialog);
        assertTrue(fresh.isFinishing());
    }
}
