/*
 * Shows one saved picture fitted to the screen and opens it in a zoomable view when tapped. The
 * path comes from CreationActivity's static list at its stored selected index, so both must be set
 * before this screen starts.
 */
package com.alberio.editor.girlfriendphotoeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alberio.editor.girlfriendphotoeditor.myCreation.CreationActivity;
import com.alberio.editor.girlfriendphotoeditor.myCreation.ImageActivity;

/**
 * Shows the saved image picked in CreationActivity; a tap opens it in ImageActivity (zoomable).
 */
public class FullScreenViewActivity extends Activity {

    public ImageView imageView;
    public String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // selectedPosition must be a valid index of imagePaths when this screen is created.
        imagePath = CreationActivity.imagePaths.get(CreationActivity.selectedPosition);

        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // decodeFile returns null for a missing or undecodable file, which leaves the view empty
        // but still tappable.
        imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FullScreenViewActivity.this, ImageActivity.class);
                intent.putExtra("IMAGE_PATH", imagePath);
                startActivity(intent);
            }
        });
        setContentView(imageView);
    }
}
