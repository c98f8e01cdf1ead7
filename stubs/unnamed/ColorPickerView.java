// Stand-in for the colour picker library's ColorPickerView (outside code, not served by any registry).
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alberio.editor.girlfriendphotoeditor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Square view with a colour wheel (drawn by its ColorWheelRenderer). A touch picks the colour
 * under the finger: it becomes the selected colour and the colour of the selected preview, and
 * each OnColorChangedListener in colorChangedListeners is told.
 */
public class ColorPickerView extends View {

    /** Wheel types. */
    public enum WheelType { CIRCLE }

    /**
     * A square colour wheel in which every down, move or up touch picks the dot under the finger,
     * makes it the selected colour and preview, and tells each listener. In this stub the
     * lightness and alpha sliders do nothing, so a picked colour always keeps full brightness and
     * opacity; the library's sliders change the colour.
     */
    public List<OnColorChangedListener> colorChangedListeners = new ArrayList<>();
    /** The dialog's colours, one per preview; colorSelection is the selected one. */
    public Integer[] initialColors;
    public int colorSelection;
    /** The preview row (children hold an ImageView R.id.image_preview). */
    public LinearLayout colorPreview;

    private ColorWheelRenderer renderer = ColorPickerUtils.getRenderer(WheelType.CIRCLE);
    private int density = 10;
    private int color = -1;
    private boolean showBorder;
    private EditText colorEdit;
    private Integer colorEditTextColor;
    private LightnessSlider lightnessSlider;
    private AlphaSlider alphaSlider;
    private float touchX = -1;
    private float touchY = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        if (renderer != null) {
            this.renderer = renderer;
        }
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(1, density);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setColorEditTextColor(int color) {
        colorEditTextColor = color;
        if (colorEdit != null) {
            colorEdit.setTextColor(color);
        }
    }

    public void setColorEdit(EditText editText) {
        colorEdit = editText;
        if (colorEdit != null && colorEditTextColor != null) {
            colorEdit.setTextColor(colorEditTextColor);
        }
    }

    public void setLightnessSlider(LightnessSlider slider) {
        lightnessSlider = slider;
    }

    public void setAlphaSlider(AlphaSlider slider) {
        alphaSlider = slider;
    }

    /** Sets the selected colour; with updateViews also the colour field, sliders and selected preview. */
    public void setColor(int color, boolean updateViews) {
        // The touch marker stays where it was; the library's setColor moves its selection to the
        // wheel dot nearest the new colour.
        this.color = color;
        if (updateViews) {
            if (colorEdit != null) {
                colorEdit.setText(ColorPickerUtils.getHexString(color, alphaSlider != null));
            }
            if (lightnessSlider != null) {
                lightnessSlider.setColor(color);
            }
            if (alphaSlider != null) {
                alphaSlider.setColor(color);
            }
            if (colorPreview != null && colorSelection >= 0 && colorSelection < colorPreview.getChildCount()) {
                View preview = colorPreview.getChildAt(colorSelection).findViewById(R.id.image_preview);
                if (preview instanceof ImageView) {
                    ((ImageView) preview).setImageDrawable(new ColorDrawable(color));
                }
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                touchX = event.getX();
                touchY = event.getY();
                // Computed from the view's size, so it works whether or not the wheel was drawn.
                int picked = renderer.colorAt(touchX, touchY, getWidth(), getHeight(), density);
                if (initialColors != null && colorSelection >= 0 && colorSelection < initialColors.length) {
                    initialColors[colorSelection] = picked;
                }
                setColor(picked, true);
                for (OnColorChangedListener listener : colorChangedListeners) {
                    listener.onColorChanged(picked);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: as wide as allowed, no taller than allowed.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        boolean widthFree = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        boolean heightFree = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int size;
        if (widthFree && heightFree) {
            size = (int) (240 * getResources().getDisplayMetrics().density);
        } else if (widthFree) {
            size = height;
        } else if (heightFree) {
            size = width;
        } else {
            size = Math.min(width, height);
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        renderer.draw(canvas, width, height, density);
        paint.setStyle(Paint.Style.STROKE);
        if (showBorder) {
            paint.setColor(Color.GRAY);
            canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f - 1, paint);
        }
        if (touchX >= 0) {
            // Marks the last picked spot.
            paint.setColor(Color.BLACK);
            canvas.drawCircle(touchX, touchY, Math.min(width, height) / 40f + 2, paint);
        }
    }
}
