package unnamed;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the photo in a slot: one finger drags it (translation), two fingers pinch-scale it.
 */
public class PhotoTouchListener implements View.OnTouchListener {
    public static final int NONE = 0, DRAG = 1, ZOOM = 2;

    public int mode = NONE;
    /** Last finger position on the screen (raw coordinates do not move with the view). */
    public float lastX, lastY;
    public float startDistance, startScale;

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = DRAG;
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(v, event);
                startScale = v.getScaleX();
                mode = startDistance > 10 ? ZOOM : NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == ZOOM && event.getPointerCount() >= 2) {
                    float scale = startScale * distance(v, event) / startDistance;
                    scale = Math.max(0.2f, Math.min(5f, scale));
                    v.setScaleX(scale);
                    v.setScaleY(scale);
                } else if (mode == DRAG) {
                    v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
                    v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                } else if (event.getPointerCount() == 1) {
                    // One finger left after a pinch: drag on from here.
                    mode = DRAG;
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        return true;
    }

    /** Distance between the first two fingers on the screen. */
    public float distance(View v, MotionEvent event) {
        float dx, dy;
        if (Build.VERSION.SDK_INT >= 29) {
            dx = event.getRawX(0) - event.getRawX(1);
            dy = event.getRawY(0) - event.getRawY(1);
        } else {
            // Local coordinates shrink as the view grows.
            dx = (event.getX(0) - event.getX(1)) * v.getScaleX();
            dy = (event.getY(0) - event.getY(1)) * v.getScaleY();
        }
        return (float) Math.hypot(dx, dy);
    }
}
