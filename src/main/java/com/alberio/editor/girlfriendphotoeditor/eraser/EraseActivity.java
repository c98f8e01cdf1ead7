/*
 * Loads a picture from a content uri into a mutable bitmap and lets a finger drag clear parts of
 * it. It then writes the picture as PNG and finishes with a result code for the category. The
 * inner view draws that shared bitmap fitted to its bounds and maps each touch back to bitmap
 * pixels, so erasing changes the same object that save() writes. Done and back both end in save().
 */
package com.alberio.editor.girlfriendphotoeditor.eraser;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Erases parts of a picture by finger. Extras: "path" (uri string), "category" ("Boy" or "Girl").
 * Done writes Pictures/Couple Photo Suit/tempphoto/NEW_<category>.png and returns result code 5
 * (Boy) or 6 (Girl). Back ends the same way, keeping the picture as it stands.
 */
public class EraseActivity extends Activity {

    /**
     * Mutable ARGB_8888 copy that the eraser draws into; null when the picture could not be read,
     * and then nothing is drawn, erased or written.
     */
    public Bitmap bitmap;
    public EraseView eraseView;
    public Button doneButton;
    public String category;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = getIntent().getStringExtra("category");
        try {
            // A failure anywhere here, including decodeStream returning null so that copy throws,
            // is caught below and leaves bitmap null.
            InputStream in = getContentResolver().openInputStream(Uri.parse(getIntent().getStringExtra("path")));
            Bitmap decoded = BitmapFactory.decodeStream(in);
            in.close();
            // The decoded bitmap may be immutable; a Canvas needs a mutable copy to draw on, and
            // CLEAR needs an alpha channel to leave transparent pixels.
            bitmap = decoded.copy(Bitmap.Config.ARGB_8888, true);
        } catch (Exception e) {
            Log.e("EraseActivity", "cannot read the picture", e);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        eraseView = new EraseView(this);
        root.addView(eraseView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        doneButton = new Button(this);
        doneButton.setText("Done");
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        root.addView(doneButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; it saves and finishes with the same result as Done.
        save();
    }

    /** Writes the erased picture as PNG and returns 5 (Boy) or 6 (Girl). */
    public void save() {
        if (bitmap != null) {
            File file = new File(Environment.getExternalStorageDirectory() + "/Pictures", "/Couple Photo Suit/tempphoto/NEW_" + category + ".png");
            // Creates the tempphoto folder chain first, as FileOutputStream does not create parent
            // folders.
            file.getParentFile().mkdirs();
            try {
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (Exception e) {
                Log.e("EraseActivity", "cannot save the picture", e);
            }
        }
        // Only the exact string Girl gives 6; Boy, any other value or a missing extra gives 5. The
        // result is set even when nothing was written.
        setResult("Girl".equals(category) ? 6 : 5);
        finish();
    }

    /** Shows the bitmap fitted in the view; a drag clears it along the finger's path. */
    public class EraseView extends View {

        public Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public RectF dest = new RectF();
        public float lastX, lastY;

        public EraseView(Context context) {
            super(context);
            erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            erasePaint.setStyle(Paint.Style.STROKE);
            // The width is in bitmap pixels, since strokes go onto the bitmap itself; on screen it
            // appears scaled by the fit, e.g. 80 px at scale 2.
            erasePaint.setStrokeWidth(40f);
            erasePaint.setStrokeCap(Paint.Cap.ROUND);
            erasePaint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            // Fit inside the view, centred, keeping the aspect ratio.
            float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            // Example: a 540x400 bitmap in a 1080x1600 view gives scale min(2, 4) = 2, so w =
            // 1080, h = 800 and dest = (0, 400, 1080, 1200).
            float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
            dest.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
            canvas.drawBitmap(bitmap, null, dest, null);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (bitmap == null) {
                return false;
            }
            // View coordinates to bitmap coordinates (the fit of onDraw).
            float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            // A zero-sized view gives scale 0, which would divide by zero below; 1 keeps the
            // mapping finite.
            if (scale <= 0) {
                scale = 1;
            }
            float left = (getWidth() - bitmap.getWidth() * scale) / 2;
            float top = (getHeight() - bitmap.getHeight() * scale) / 2;
            // Undoes onDraw's fit: with the example above, a touch at (540, 800) maps to (270,
            // 200), the bitmap's centre.
            float x = (event.getX() - left) / scale;
            float y = (event.getY() - top) / scale;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = x;
                    lastY = y;
                    // A touch without movement still clears a dot, because the round cap draws a
                    // point as a disc of the stroke width.
                    new Canvas(bitmap).drawPoint(x, y, erasePaint);
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    new Canvas(bitmap).drawLine(lastX, lastY, x, y, erasePaint);
                    lastX = x;
                    lastY = y;
                    break;
                default:
                    return true;
            }
            invalidate();
            return true;
        }
    }
}
