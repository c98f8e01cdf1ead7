/*
 * Draws one bitmap through a Matrix and lets touches edit that matrix. setBitmap resets the
 * matrix, and place centres and fits the bitmap once the view has a size; onSizeChanged calls
 * place for a bitmap set before layout. onTouchEvent picks a mode on ACTION_DOWN (delete handle,
 * scale/rotate handle, or a drag inside the bitmap), and each ACTION_MOVE applies only the change
 * since the previous event, kept in lastX/lastY or lastDistance/lastAngle. corners and center map
 * bitmap points through the current matrix, so drawing and hit tests follow every change. The
 * OperationListener hears of delete, touch and selection.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker: a bitmap drawn through a Matrix. In edit mode it shows a border, a delete handle
 * (top-left corner) and a scale/rotate handle (bottom-right corner).
 */
public class StickerView extends View {

    /** What the sticker reports to its owner. */
    public interface OperationListener {
        /** Delete handle pressed. */
        void onDelete();

        /** The sticker was touched (the owner moves it to the end of its list). */
        void onTouched(StickerView sticker);

        /** The sticker was selected for edit. */
        void onEdit(StickerView sticker);
    }

    /**
     * The gesture in progress; it is set only on ACTION_DOWN and cleared on up or cancel.
     */
    public static final int NONE = 0, DRAG = 1, SCALE_ROTATE = 2;

    public Bitmap bitmap;
    public Matrix matrix = new Matrix();
    /**
     * Edit mode draws the border and handles and is the only state in which the handles react to
     * touches.
     */
    public boolean inEdit;
    public OperationListener listener;
    public int mode = NONE;
    /** False until the bitmap has been centred in a laid-out view. */
    public boolean placed;
    /** Handle radius in pixels. */
    public float handleRadius;

    /**
     * Finger position of the previous event, in view coordinates, for the drag step.
     */
    public float lastX, lastY;
    /**
     * Finger distance and angle (degrees) from the sticker centre at the previous event, for the
     * scale/rotate step.
     */
    public float lastDistance, lastAngle;

    public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // Handles are 12 dp; at density 2 that is 24 px.
        handleRadius = 12 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        scalePaint.setColor(Color.BLUE);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Cleared so place works again for the new bitmap; without a size yet, placement waits for
        // onSizeChanged.
        placed = false;
        matrix.reset();
        if (getWidth() > 0 && getHeight() > 0) {
            place();
        }
        invalidate();
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    /** Centres the bitmap, scaled down if it would not fit with its handles. */
    public void place() {
        if (bitmap == null || placed) {
            return;
        }
        int w = getWidth(), h = getHeight();
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        // Room is the view minus one handle on each side. Example: view 400x300, radius 24, bitmap
        // 500x200 gives min(1, 352/500, 252/200) = 0.704; a bitmap that fits keeps scale 1 and is
        // never enlarged.
        float scale = Math.min(1f, Math.min((w - 2 * handleRadius) / bw, (h - 2 * handleRadius) / bh));
        // A view no larger than two handles gives a zero or negative fraction; the natural size is
        // used instead of a matrix that could not be inverted.
        if (scale <= 0) {
            scale = 1f;
        }
        matrix.reset();
        matrix.postScale(scale, scale);
        // Centres the scaled bitmap: in the example above, offsets (400 - 352) / 2 = 24 and (300 -
        // 140.8) / 2 = 79.6.
        matrix.postTranslate((w - bw * scale) / 2f, (h - bh * scale) / 2f);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    /** The bitmap's corners through the matrix: top-left, top-right, bottom-right, bottom-left. */
    public float[] corners() {
        // Needs a non-null bitmap; onDraw and onTouchEvent check that before calling it.
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        float[] pts = {0, 0, bw, 0, bw, bh, 0, bh};
        matrix.mapPoints(pts);
        return pts;
    }

    /** The bitmap's centre through the matrix. */
    public float[] center() {
        float[] pts = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(pts);
        return pts;
    }

    public boolean inBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix with zero scale cannot be inverted, and then no point counts as inside.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        // Tests in bitmap coordinates, so rotation and scale are taken into account; edges count
        // as inside.
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    public boolean nearPoint(float x, float y, float px, float py) {
        // Hit area is 1.5 times the drawn radius, so a 24 px handle accepts touches within 36 px
        // of its centre.
        float r = handleRadius * 1.5f;
        return (x - px) * (x - px) + (y - py) * (y - py) <= r * r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (inEdit) {
            float[] c = corners();
            for (int i = 0; i < 4; i++) {
                // j wraps 3 back to 0, so the fourth line closes the outline from bottom-left to
                // top-left.
                int j = (i + 1) % 4;
                canvas.drawLine(c[2 * i], c[2 * i + 1], c[2 * j], c[2 * j + 1], borderPaint);
            }
            // Top-left is the delete handle and bottom-right the scale/rotate handle, the same
            // corners the touch code tests.
            canvas.drawCircle(c[0], c[1], handleRadius, deletePaint);
            canvas.drawCircle(c[4], c[5], handleRadius, scalePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN lets the touch go to views underneath.
        if (bitmap == null) {
            return false;
        }
        // Only the first pointer is read, so a second finger does not pinch.
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Delete is tested before the scale handle, so where the two overlap delete wins.
                mode = NONE;
                float[] c = corners();
                if (inEdit && nearPoint(x, y, c[0], c[1])) {
                    if (listener != null) {
                        listener.onDelete();
                    }
                    // Mode stays NONE, so the rest of this gesture does nothing and its moves are
                    // not claimed.
                    return true;
                }
                if (inEdit && nearPoint(x, y, c[4], c[5])) {
                    mode = SCALE_ROTATE;
                    float[] m = center();
                    // Stores the press position relative to the centre so the first move applies
                    // only the change since the press.
                    lastDistance = (float) Math.hypot(x - m[0], y - m[1]);
                    lastAngle = (float) Math.toDegrees(Math.atan2(y - m[1], x - m[0]));
                    return true;
                }
                if (inBitmap(x, y)) {
                    mode = DRAG;
                    lastX = x;
                    lastY = y;
                    // onTouched comes before onEdit, so the owner reorders its list before
                    // selecting the sticker.
                    if (listener != null) {
                        listener.onTouched(this);
                        listener.onEdit(this);
                    }
                    return true;
                }
                return false;

            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // postTranslate works in view pixels after scale and rotation, so a finger
                    // move of (10, 5) shifts the sticker by exactly (10, 5) at any angle.
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                } else if (mode == SCALE_ROTATE) {
                    float[] m = center();
                    float distance = (float) Math.hypot(x - m[0], y - m[1]);
                    float angle = (float) Math.toDegrees(Math.atan2(y - m[1], x - m[0]));
                    // A finger exactly on the centre gives distance 0; the ratio is skipped and
                    // only the reference distance is stored, avoiding division by zero.
                    if (lastDistance > 0 && distance > 0) {
                        float scale = distance / lastDistance;
                        // Keeps the sticker at least as wide as its two handles.
                        float[] cs = corners();
                        float diagonal = (float) Math.hypot(cs[4] - cs[0], cs[5] - cs[1]);
                        // Shrinking is refused once the scaled diagonal would fall below four
                        // radii; growing is always allowed. With radius 24 and diagonal 100, scale
                        // 0.9 gives 90 < 96 and is refused, and lastDistance keeps its old value
                        // so the next ratio is still measured from it.
                        if (diagonal * scale >= 4 * handleRadius || scale > 1) {
                            matrix.postScale(scale, scale, m[0], m[1]);
                            lastDistance = distance;
                        }
                    } else {
                        lastDistance = distance;
                    }
                    // Rotation is applied on every move, even when scaling is refused. atan2 jumps
                    // at ±180, so a step from 179 to -179 rotates by -358, the same turn as +2.
                    matrix.postRotate(angle - lastAngle, m[0], m[1]);
                    lastAngle = angle;
                    invalidate();
                }
                // Moves are claimed only while a mode is active.
                return mode != NONE;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports whether this gesture had been taken, then ends it.
                boolean was = mode != NONE;
                mode = NONE;
                return was;
        }
        // Other actions, such as a second finger going down, are claimed only during an active
        // gesture.
        return mode != NONE;
    }
}
