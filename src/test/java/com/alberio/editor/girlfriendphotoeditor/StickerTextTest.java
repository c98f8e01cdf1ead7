/*
 * Exercises EditActivity's sticker and text tools. Stickers are picked from stickerSelectorList,
 * added as StickerView children of mainView and kept in placedStickers, where the sticker placed
 * or touched last moves to the end. Placing or touching a sticker takes edit mode from the
 * previous one and records it in currentlySelectedSticker. The text tool is a TextDialog whose
 * field, font spinner, size bar, gradient button and colour picker style a preview TextView. Its
 * Done button renders the preview into textSticker, which becomes another sticker. Input goes in
 * as touch events, and the main looper is idled after each one.
 */
package com.alberio.editor.girlfriendphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.SweepGradient;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alberio.editor.girlfriendphotoeditor.activity.EditActivity;
import com.xw.repo.BubbleSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import unnamed.StickerView;

/** Stickers and the text tool of EditActivity, started as the frame picker starts it. */
@RunWith(RobolectricTestRunner.class)
public class StickerTextTest {
    /**
     * The toast shown when the colour picker or Done is used while the text is empty.
     */
    static final String NO_TEXT = "Text Is Not Found, Please Insert Text First.";

    /**
     * A field initialiser, so each test method gets a fresh activity, because JUnit creates a new
     * instance of the class for every test.
     */
    EditActivity a = Robolectric.buildActivity(EditActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                    .putExtra("image", R.drawable.frame1)).setup().get();

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        // The event goes back to the pool once it has been dispatched; idling then runs any click
        // work the view posted.
        e.recycle();
        idle();
    }

    /** Taps sticker i of the sticker list at its centre. */
    StickerView tapSticker(int i) {
        // Child indexes are positions on screen, valid only for rows already laid out;
        // placeSticker opens and idles the list first.
        View child = a.stickerSelectorList.getChildAt(i);
        float x = (child.getLeft() + child.getRight()) / 2f, y = (child.getTop() + child.getBottom()) / 2f;
        touch(a.stickerSelectorList, MotionEvent.ACTION_DOWN, x, y);
        touch(a.stickerSelectorList, MotionEvent.ACTION_UP, x, y);
        // The tap appends the new sticker to placedStickers, so the last entry is the one just
        // placed.
        return (StickerView) a.placedStickers.get(a.placedStickers.size() - 1);
    }

    /** Opens the sticker list (llSticker) and taps sticker i. */
    StickerView placeSticker(int i) {
        a.findViewById(R.id.llSticker).performClick();
        idle();
        return tapSticker(i);
    }

    Dialog openText(String text) {
        a.findViewById(R.id.llText).performClick();
        idle();
        // The text tool opens as a dialog, so the latest dialog is the text dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edText)).setText(text);
        idle();
        return d;
    }

    @Test
    public void stickerTapPlacesItInEditModeAndEndsEditOfThePreviousOne() {
        StickerView first = placeSticker(0);
        // All 24 sticker rows are laid out once the list is open.
        assertEquals(24, a.stickerSelectorList.getChildCount());
        StickerView second = tapSticker(5);
        // Position 5 maps to sticker_6: sticker resources are numbered from 1.
        assertEquals(R.drawable.sticker_6, (int) a.selectedStickerRes);
        assertEquals(Arrays.asList(first, second), a.placedStickers);
        assertSame(a.mainView, first.getParent());
        assertSame(a.mainView, second.getParent());
        assertFalse(first.inEdit);
        assertTrue(second.inEdit);
        assertSame(second, a.currentlySelectedSticker);
    }

    @Test
    public void dragMovesStickerAndCornerHandleScalesAndRotatesIt() {
        StickerView s = placeSticker(0);
        float[] m = s.center();
        touch(s, MotionEvent.ACTION_DOWN, m[0], m[1]);
        // A drag moves the centre by the same 30 and 20 px the finger moved.
        touch(s, MotionEvent.ACTION_MOVE, m[0] + 30, m[1] + 20);
        touch(s, MotionEvent.ACTION_UP, m[0] + 30, m[1] + 20);
        assertEquals(m[0] + 30, s.center()[0], 0.01);
        assertEquals(m[1] + 20, s.center()[1], 0.01);

        // The bottom-right handle dragged a quarter turn round the centre and twice as far out.
        m = s.center();
        float[] c = s.corners();
        // c[4] and c[5] are the bottom-right handle's x and y; (dx, dy) is its offset from the
        // centre.
        float dx = c[4] - m[0], dy = c[5] - m[1];
        touch(s, MotionEvent.ACTION_DOWN, c[4], c[5]);
        // Turning (dx, dy) a quarter turn gives (-dy, dx), and doubling it doubles the distance;
        // for example, (10, 5) becomes (-10, 20).
        touch(s, MotionEvent.ACTION_MOVE, m[0] - 2 * dy, m[1] + 2 * dx);
        touch(s, MotionEvent.ACTION_UP, m[0] - 2 * dy, m[1] + 2 * dx);
        c = s.corners();
        // The handle must end under the finger within half a pixel, so both the scale and the
        // angle followed the drag.
        assertEquals(m[0] - 2 * dy, c[4], 0.5);
        assertEquals(m[1] + 2 * dx, c[5], 0.5);
    }

    @Test
    public void touchSelectsStickerAndMovesItLastAndDeleteHandleRemovesIt() {
        StickerView first = placeSticker(0);
        StickerView second = tapSticker(1);
        float[] m = first.center();
        touch(first, MotionEvent.ACTION_DOWN, m[0], m[1]);
        touch(first, MotionEvent.ACTION_UP, m[0], m[1]);
        // Touching the first sticker moves it to the end of placedStickers and gives it edit mode.
        assertEquals(Arrays.asList(second, first), a.placedStickers);
        assertTrue(first.inEdit);
        assertFalse(second.inEdit);
        assertSame(first, a.currentlySelectedSticker);

        float[] c = first.corners();
        // c[0] and c[1] are the delete handle; the down event alone removes the sticker from the
        // list and from mainView.
        touch(first, MotionEvent.ACTION_DOWN, c[0], c[1]);
        assertEquals(Arrays.asList(second), a.placedStickers);
        assertNull(first.getParent());
        assertSame(a.mainView, second.getParent());
    }

    @Test
    public void touchOnMainLayoutEndsEditMode() {
        StickerView s = placeSticker(0);
        View main = a.findViewById(R.id.main);
        // A down on the main layout near the bottom of mainView is enough to end the sticker's
        // edit mode.
        touch(main, MotionEvent.ACTION_DOWN, 5, a.mainView.getBottom() - 5);
        assertFalse(s.inEdit);
    }

    @Test
    public void typingShowsTextInTheDialog() {
        Dialog d = openText("Hello");
        assertTrue(d instanceof EditActivity.TextDialog);
        assertTrue(d.isShowing());
        assertEquals("Hello", ((TextView) d.findViewById(R.id.tvText)).getText().toString());
    }

    @Test
    public void fontSpinnerSetsTypeface() {
        Dialog d = openText("Hello");
        ((Spinner) d.findViewById(R.id.spinnerFont)).setSelection(3);
        idle();
        ShadowLegacyTypeface t = (ShadowLegacyTypeface) shadowOf(((TextView) d.findViewById(R.id.tvText)).getTypeface());
        assertEquals("font/font_4.ttf", t.getFontDescription().getFamilyName());
    }

    @Test
    public void sizeBarSetsTextSize() {
        Dialog d = openText("Hello");
        BubbleSeekBar bar = d.findViewById(R.id.seekTextSize);
        assertEquals(30, bar.getProgress());
        bar.setProgress(50);
        assertEquals(50, a.textSizeValue);
        // The size is in sp: 50 times scaledDensity gives the text size in pixels.
        assertEquals(50 * a.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) d.findViewById(R.id.tvText)).getTextSize(), 0.01);
    }

    @Test
    public void applyBeforeAndAfterTypingSetsALinearRadialOrSweepGradient() {
        // No text yet: the gradient takes the preview area's size, not an empty text's 0 px.
        Dialog d = openText("");
        TextView tv = d.findViewById(R.id.tvText);
        Set<Class<?>> kinds = new HashSet<>();
        // Forty clicks must between them produce all three shader types on the preview's paint.
        for (int i = 0; i < 40; i++) {
            d.findViewById(R.id.btn).performClick();
            kinds.add(tv.getPaint().getShader().getClass());
        }
        assertEquals(new HashSet<>(Arrays.asList(LinearGradient.class, RadialGradient.class, SweepGradient.class)), kinds);
        ((EditText) d.findViewById(R.id.edText)).setText("I");
        d.findViewById(R.id.btn).performClick();
        // With text present, applying a gradient leaves the text unchanged.
        assertEquals("I", tv.getText().toString());
    }

    @Test
    public void colourPickerAndDoneWithoutTextOnlyToast() {
        Dialog d = openText("");
        d.findViewById(R.id.ivColPic).performClick();
        assertEquals(NO_TEXT, ShadowToast.getTextOfLatestToast());
        // No picker dialog opens; the latest dialog is still the text dialog.
        assertSame(d, ShadowDialog.getLatestDialog());
        // Clearing the toasts ensures that the next assertion sees only the toast from ivClose.
        ShadowToast.reset();
        d.findViewById(R.id.ivClose).performClick();
        // Without text, ivClose only shows a toast: the dialog stays open, no text is marked
        // selected and no sticker is added.
        assertEquals(NO_TEXT, ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertFalse(a.textSelected);
        assertTrue(a.placedStickers.isEmpty());
    }

    @Test
    public void colourWheelColoursTheText() {
        Dialog d = openText("Hello");
        d.findViewById(R.id.ivColPic).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup custom = picker.findViewById(androidx.appcompat.R.id.custom);
        // The wheel is the first child of the first view inside the AlertDialog's custom frame.
        View wheel = ((ViewGroup) custom.getChildAt(0)).getChildAt(0);
        // The right edge of the wheel's middle row is its outermost ring at hue 0: red.
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() - 1, wheel.getHeight() / 2f);
        assertEquals(Color.RED, a.currentColor);
        // The tapped colour goes both to currentColor and to the preview's text colour.
        assertEquals(Color.RED, ((TextView) d.findViewById(R.id.tvText)).getCurrentTextColor());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doneRendersTextIntoStickerAndItsDeleteHandleRemovesIt() {
        StickerView old = placeSticker(0);
        Dialog d = openText("Hi");
        View fl = d.findViewById(R.id.flText);
        d.findViewById(R.id.ivClose).performClick();
        idle();
        assertFalse(d.isShowing());
        Bitmap b = a.textSticker;
        // For "Hi", the trimmed bitmap is narrower than half of flText and shorter than it.
        assertTrue(b.getWidth() > 0 && b.getWidth() < fl.getWidth() / 2);
        assertTrue(b.getHeight() > 0 && b.getHeight() < fl.getHeight());
        // Trimmed to the opaque pixels: each edge row and column holds one.
        int w = b.getWidth(), h = b.getHeight(), edges = 0;
        for (int x = 0; x < w; x++) {
            // Bits 1, 2, 4 and 8 mark an opaque pixel on the top row, bottom row, left column and
            // right column; 15 means every edge holds one, so no transparent margin is left.
            edges |= (Color.alpha(b.getPixel(x, 0)) > 0 ? 1 : 0) | (Color.alpha(b.getPixel(x, h - 1)) > 0 ? 2 : 0);
        }
        for (int y = 0; y < h; y++) {
            edges |= (Color.alpha(b.getPixel(0, y)) > 0 ? 4 : 0) | (Color.alpha(b.getPixel(w - 1, y)) > 0 ? 8 : 0);
        }
        assertEquals(15, edges);
        // Index 1, because the sticker placed earlier is at index 0.
        StickerView s = (StickerView) a.placedStickers.get(1);
        assertSame(b, s.bitmap);
        assertSame(a.mainView, s.getParent());
        assertTrue(s.inEdit);
        assertFalse(old.inEdit);

        float[] c = s.corners();
        // The text sticker's delete handle removes it just as it does for an image sticker.
        touch(s, MotionEvent.ACTION_DOWN, c[0], c[1]);
        assertEquals(Arrays.asList(old), a.placedStickers);
        assertNull(s.getParent());
    }
}
