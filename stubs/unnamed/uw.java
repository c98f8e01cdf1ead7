// Stand-in for the colour picker library's alpha slider (outside code, not served by any registry).
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** A bar showing the picker's colour (only added when the dialog asks for a alpha slider). */
public class uw extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = -1;
    private boolean showBorder;

    public uw(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        if (showBorder) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, paint);
        }
    }
}
