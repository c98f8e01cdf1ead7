/*
 * Shows the single image file whose path arrives in the IMAGE_PATH intent extra, decoded into a
 * TouchImageView, with a back control that finishes the screen.
 */
package com.alberio.editor.girlfriendphotoeditor.myCreation;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alberio.editor.girlfriendphotoeditor.R;
import com.alberio.editor.girlfriendphotoeditor.myTouch.TouchImageView;

public class ImageActivity extends Activity {

    public TouchImageView touchImageView;
    public String imagePath;

    public LinearLayout backButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image);

        imagePath = getIntent().getStringExtra("IMAGE_PATH");

        touchImageView = findViewById(R.id.ivImage);
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, so an unreadable
        // path leaves the view empty.
        touchImageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));

        // Held as a LinearLayout although it is found by the ivBack id; only its click listener is
        // used.
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}
