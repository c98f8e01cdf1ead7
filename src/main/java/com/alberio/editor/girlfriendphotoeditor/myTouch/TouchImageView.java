/*
 * Displays a drawable through its own matrix. fit() sets a scale and a translation that centre the
 * picture in the view, pinches multiply that matrix around the gesture's focus, and one-finger
 * drags translate it. zoom tracks the pinch scale on top of the fit so it can be held between 1
 * and 5, and fit() resets it when the drawable or the view size changes.
 */
package com.alberio.editor.girlfriendphotoeditor.myTouch;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture is fitted and centred, then zoomed by pinching (1x to 5x) and moved
 * by dragging, all through the image matrix.
 */
public class TouchImageView extends ImageView {
    public Matrix imageMatrix = new Matrix();
    public ScaleGestureDetector scaleDetector;
    /** Zoom relative to the fitted picture. */
    public float zoom = 1f;
    public float lastX, lastY;
    public boolean dragging;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the new zoom, then turns the clamp back into a factor: at zoom 4.5 a
                // factor of 1.2 would give 5.4, so newZoom is 5 and the matrix grows by 5 / 4.5 ≈
                // 1.11.
                float newZoom = Math.max(1f, Math.min(5f, zoom * factor));
                factor = newZoom / zoom;
                zoom = newZoom;
                // Scaling about the focus point keeps the spot between the fingers still.
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
        // During construction the view has no size yet, so this returns early; onSizeChanged fits
        // the picture once the view is laid out.
        fit();
    }

    /** Fits the picture inside the view, centred. */
    public void fit() {
        Drawable d = getDrawable();
        // The super constructor may set a drawable before the fields exist.
        if (imageMatrix == null || d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        // Example: a 2000x1000 drawable in a 1000x1000 view gives scale 0.5, a 1000x500 picture,
        // and a vertical offset of 250.
        float scale = Math.min(getWidth() / dw, getHeight() / dh);
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - dw * scale) / 2f, (getHeight() - dh * scale) / 2f);
        zoom = 1f;
        setImageMatrix(imageMatrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress is current when the move is
        // handled.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    if (dragging) {
                        imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                        setImageMatrix(imageMatrix);
                    }
                    // After a pinch the remaining finger drags on from here.
                    lastX = event.getX();
                    lastY = event.getY();
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A finger going down or up mid-gesture stops the drag, so the next move only
                // records the position instead of jumping by the distance the fingers travelled.
                dragging = false;
                break;
        }
        return true;
    }
}
