/*
 * Second screen that loads a native ad and offers two routes: the suit button opens the frame
 * picker, and the creation button opens CreationActivity. Back starts a new MainActivity and
 * finishes this one instead of returning through the back stack.
 */
package com.alberio.editor.girlfriendphotoeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.alberio.editor.girlfriendphotoeditor.R;
import com.alberio.editor.girlfriendphotoeditor.myCreation.CreationActivity;

import unnamed.PhotoSuitNativeAdListener;

public class PhotoSuitActivity extends AppCompatActivity {
    public ImageView suitImage;
    public ImageView creationImage;
    public static final String TAG = PhotoSuitActivity.class.getSimpleName();
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adContainer;
    public NativeAd nativeAd;

    /**
     * Back relaunches MainActivity and then finishes this screen, so this screen is not left in
     * the stack behind it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(PhotoSuitActivity.this,MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_suit);

        // Same native ad setup as the home screen, using the same placement id but a listener
        // built for this activity.
        nativeAd = new NativeAd(this, getString(R.string.fb_native));
        PhotoSuitNativeAdListener listener = new PhotoSuitNativeAdListener(this);

        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
        suitImage = findViewById(R.id.ivSuit);
        creationImage = findViewById(R.id.ivCreation);

        suitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the application context, which needs no activity-scoped state to launch.
                Intent intent = new Intent(getApplicationContext(), PhotoSuitFrameActivity.class);
                startActivity(intent);

            }
        });
        creationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhotoSuitActivity.this, CreationActivity.class);
                startActivity(intent);
            }
        });
    }
}
