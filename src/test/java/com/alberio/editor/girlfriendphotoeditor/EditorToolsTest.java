/*
 * Drives EditActivity, started with frame1 as its "image" extra, and checks its editing tools
 * through their views. Clicking an effect thumbnail copies that thumbnail's colour filter onto the
 * frame. A tap on the background list sets the tapped background, and the seek bar sets the
 * overlay view's alpha. Done either refuses with a toast or saves the composed frame and starts
 * ShareActivity. Each test builds its own activity through start(), and tearDown resets the static
 * selectedCharacter so no value carries over from one test to the next.
 */
package com.alberio.editor.girlfriendphotoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.alberio.editor.girlfriendphotoeditor.activity.EditActivity;
import com.alberio.editor.girlfriendphotoeditor.myCreation.ShareActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The editor's effects, backgrounds, the overlay bar and Done. */
@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {

    @After
    public void tearDown() {
        // selectedCharacter is static, so it outlives the activity; putting it back to 0 after
        // each test keeps the tests independent of their run order.
        EditActivity.selectedCharacter = 0;
    }

    EditActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
        // The "image" extra carries a drawable resource id, as the frame picker passes it; setup()
        // runs the lifecycle through resume and makes the window visible, so views are laid out
        // before the tests read their positions.
        return Robolectric.buildActivity(EditActivity.class, intent.putExtra("image", R.drawable.frame1)).setup().get();
    }

    static float[] matrix(ImageView view) {
        ColorMatrix cm = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(cm);
        // The array holds the 20 values of the 4x5 colour matrix, which callers compare value for
        // value.
        return cm.getArray();
    }

    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up share the same down time and point, 50 ms apart, so the view sees one
        // complete tap rather than a press or a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs work posted during the touch, such as the item click that AdapterView posts
        // after ACTION_UP, so assertions see its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void effectPanelTogglesAndEachTapGivesTheFrameItsThumbnailFilter() {
        EditActivity activity = start();
        View panel = activity.findViewById(R.id.rlEffect);
        assertEquals(View.INVISIBLE, panel.getVisibility());
        // llOverlay toggles the effect panel: the first click shows it and the second, at the end,
        // hides it again.
        activity.findViewById(R.id.llOverlay).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());

        ImageView frame = activity.findViewById(R.id.ivSelectedFrame);
        // The thumbnails are reached through the parent of ef1, so the loop covers every sibling
        // in that row, 19 of them.
        ViewGroup thumbs = (ViewGroup) activity.findViewById(R.id.ef1).getParent();
        assertEquals(19, thumbs.getChildCount());
        for (int i = 0; i < thumbs.getChildCount(); i++) {
            ImageView thumb = (ImageView) thumbs.getChildAt(i);
            thumb.performClick();
            // A delta of 0 requires the frame's matrix to equal the thumbnail's exactly after each
            // click.
            assertArrayEquals(matrix(thumb), matrix(frame), 0f);
        }
        activity.findViewById(R.id.llOverlay).performClick();
        assertEquals(View.INVISIBLE, panel.getVisibility());
    }

    @Test
    public void backgroundListTapSetsThatBackground() {
        EditActivity activity = start();
        AdapterView<?> list = activity.findViewById(R.id.background_list);
        activity.findViewById(R.id.llBackground).performClick();
        // Idling lets the list lay out its rows so that getChildAt(2) below returns a view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(12, list.getAdapter().getCount());

        // Row index 2 is the third row, and the expected drawable is background3, so list
        // positions count from 0 while the resource names count from 1.
        View child = list.getChildAt(2);
        // The tap goes to the list's own touch handling at the row's centre, so the list itself
        // turns it into an item click.
        tap(list, (child.getLeft() + child.getRight()) / 2f, (child.getTop() + child.getBottom()) / 2f);
        ImageView background = activity.findViewById(R.id.ivBackgroundimage);
        assertEquals(R.drawable.background3, shadowOf(background.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void overlayBarStartsAt50AndSetsOverlayAlpha() {
        EditActivity activity = start();
        SeekBar bar = activity.findViewById(R.id.seekbar);
        View over = activity.findViewById(R.id.over);
        assertEquals(50, bar.getProgress());
        // The start value 50 gives an alpha of 50/255, about 0.196: the overlay's alpha is the
        // progress divided by 255.
        assertEquals(50 / 255f, over.getAlpha(), 0.001f);

        // A tap three quarters along the track moves the thumb there; the check only asks for more
        // than 150, which leaves room for the track's padding.
        tap(bar, bar.getWidth() * 0.75f, bar.getHeight() / 2f);
        assertTrue(bar.getProgress() > 150);
        // After the move, the alpha must follow the new progress exactly.
        assertEquals(bar.getProgress() / 255f, over.getAlpha(), 0f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doneRefusesUntilFrameAndPhotosThenSavesTheComposedPicture() throws Exception {
        EditActivity activity = start();
        View done = activity.findViewById(R.id.ivDone);
        activity.findViewById(R.id.llFrameList).performClick();
        done.performClick();
        // With no photos loaded, the first refusal concerns the frame.
        assertEquals("Please Select Frame First", ShadowToast.getTextOfLatestToast());

        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures/Couple Photo Suit");
        File temp = new File(pictures, "tempphoto");
        temp.mkdirs();
        // One 80 by 120 solid blue PNG is written under both names, so its colour can later be
        // found in the composed picture.
        Bitmap photo = Bitmap.createBitmap(80, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        for (String name : new String[]{"NEW_Boy.png", "NEW_Girl.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(temp, name))) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        activity.findViewById(R.id.llFrameList).performClick();
        // Results are delivered with null data, so the photos must come from the files written
        // above. After the first result Done still asks for an image.
        activity.onActivityResult(5, 5, null);
        done.performClick();
        assertEquals("Please Select Image First", ShadowToast.getTextOfLatestToast());
        activity.onActivityResult(6, 6, null);
        // Idling lets posted loading work finish before Done is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        done.performClick();
        assertEquals("Select Storage SDcard!!", ShadowToast.getTextOfLatestToast());
        // The storage state has not yet been set to mounted, so Done refuses with a toast and
        // starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 1000 empty files, Image-0 to Image-999, already exist, so saving must pick a name that
        // does not overwrite any of them.
        for (int i = 0; i < 1000; i++) {
            new File(pictures, "Image-" + i + ".jpg").createNewFile();
        }
        done.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("IMAGE_PATH"));
        assertEquals(pictures, saved.getParentFile());
        assertTrue(saved.getName().matches("Image-\\d+\\.jpg"));
        // All 1000 files must still be zero bytes, so the save overwrote none of them.
        assertEquals(1000, pictures.list((dir, name) -> name.matches("Image-\\d{1,3}\\.jpg") && new File(dir, name).length() == 0).length);
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        View mainFrame = activity.findViewById(R.id.mainFrame);
        // A non-zero layout keeps the size checks below meaningful.
        assertNotEquals(0, mainFrame.getWidth() * mainFrame.getHeight());
        assertEquals(mainFrame.getWidth(), picture.getWidth());
        assertEquals(mainFrame.getHeight(), picture.getHeight());
        View photo1 = activity.findViewById(R.id.ivSelectedImage1);
        // Reads a pixel 5 px inside the first photo view's right edge, half way down it.
        int seen = picture.getPixel(photo1.getRight() - 5, (photo1.getTop() + photo1.getBottom()) / 2);
        // Blue above 150 and red below 100 allow for JPEG loss and blending while still requiring
        // the blue photo to show at that spot.
        assertTrue(Color.blue(seen) > 150 && Color.red(seen) < 100);
    }
}
