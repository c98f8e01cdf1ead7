// Stand-in for uCrop's crop screen (com.yalantis:ucrop); the served 2.2.0 needs the old support library and native code.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the "com.yalantis.ucrop.InputUri" picture; Done writes the whole picture to
 * "com.yalantis.ucrop.OutputUri" and returns RESULT_OK, or 96 with "com.yalantis.ucrop.Error".
 */
public class UCropActivity extends Activity {

    /**
     * Shows the input picture above a single Done button, and Done saves the whole picture without
     * cropping it; uCrop's screen lets the user crop, rotate and scale first.
     */
    public static final int RESULT_ERROR = 96;

    public Uri inputUri, outputUri;
    public ImageView imageView;
    public Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputUri = getIntent().getParcelableExtra("com.yalantis.ucrop.InputUri");
        outputUri = getIntent().getParcelableExtra("com.yalantis.ucrop.OutputUri");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        doneButton = new Button(this);
        doneButton.setText("Done");
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
        root.addView(doneButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        try {
            imageView.setImageBitmap(decode());
        } catch (Exception e) {
            // The error is reported when Done is pressed.
        }
    }

    public Bitmap decode() throws Exception {
        InputStream in = getContentResolver().openInputStream(inputUri);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IllegalArgumentException("Cannot decode " + inputUri);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }

    /** Writes the whole picture to the output uri (PNG for a .png name, JPEG otherwise). */
    public void crop() {
        try {
            if (inputUri == null || outputUri == null) {
                throw new IllegalArgumentException("Both input and output Uri must be specified");
            }
            Bitmap bitmap = decode();
            OutputStream out;
            if ("file".equals(outputUri.getScheme())) {
                File file = new File(outputUri.getPath());
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                out = new FileOutputStream(file);
            } else {
                out = getContentResolver().openOutputStream(outputUri);
            }
            try {
                String name = outputUri.getLastPathSegment();
                // Here the format follows the output name, PNG for ".png" and JPEG otherwise;
                // uCrop takes the format from its options and uses JPEG by default.
                boolean png = name != null && name.toLowerCase().endsWith(".png");
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            setResult(RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", outputUri));
        } catch (Throwable t) {
            setResult(RESULT_ERROR, new Intent().putExtra("com.yalantis.ucrop.Error", t));
        }
        finish();
    }
}
