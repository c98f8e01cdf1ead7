/*
 * Shows the image named by the IMAGE_PATH extra, loads a banner ad sized to the screen width and
 * shares the image through four buttons. Each share click builds an ACTION_SEND intent carrying a
 * FileProvider content URI for the file. Three buttons pin the intent to one app package and show
 * a toast if that app cannot take it, while the fourth opens the system chooser. Back leaves by
 * restarting MainActivity in a fresh task after resetting EditActivity.selectedCharacter to 0.
 */
package com.alberio.editor.girlfriendphotoeditor.myCreation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alberio.editor.girlfriendphotoeditor.R;
import com.alberio.editor.girlfriendphotoeditor.activity.EditActivity;
import com.alberio.editor.girlfriendphotoeditor.activity.MainActivity;

import java.io.File;

import unnamed.AdRequestParams;
import unnamed.BannerAdSize;
import unnamed.BannerAdView;
import unnamed.HomeClickListener;

public class ShareActivity extends Activity implements View.OnClickListener {

    public String imagePath;
    public BannerAdView bannerAdView;

    public ImageView homeIcon;
    public ImageView finalImage;

    public FrameLayout adContainer;

    public LinearLayout instagramButton, facebookButton, whatsappButton, shareMoreButton;

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        // Reset to 0 before leaving, so the edit screen does not keep the old value on its next
        // use.
        EditActivity.selectedCharacter = 0;
        Intent i = new Intent(ShareActivity.this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task, and finishAffinity
        // also closes this screen and the ones beneath it, so back cannot return here.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finishAffinity();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Built anew on every click, before the switch, so a click on an id that matches no case
        // still creates it.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());

        File file = new File(imagePath);
        // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
        // configured paths, and the authority string must match the provider declared in the
        // manifest.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.alberio.editor.girlfriendphotoeditor.provider", file));

        switch (v.getId()) {

            // setPackage limits the intent to one app. If that app is missing, startActivity
            // throws ActivityNotFoundException, which is caught here to show a toast; the other
            // two pinned cases work the same way.
            case R.id.ivInstagram:
                try {
                    share.setPackage("com.instagram.android");
                    startActivity(share);

                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.ivFacebook:
                try {
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;

            // Not pinned to any app, so it goes through the chooser without a try block.
            case R.id.ivShareMore:
                startActivity(Intent.createChooser(share, "Share Image"));
                break;

            case R.id.ivWhatsapp:
                try {
                    share.setPackage("com.whatsapp");
                    startActivity(share);

                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share);

        adContainer = findViewById(R.id.ad_view_container);

        // Create a banner ad.
        bannerAdView = new BannerAdView(this);
        bannerAdView.setAdUnitId(getString(R.string.admob_banner));
        adContainer.addView(bannerAdView);

        // Create an ad request.
        AdRequestParams.Builder builder = new AdRequestParams.Builder();
        AdRequestParams adRequest = new AdRequestParams(builder);

        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width to density-independent units for the banner size; for example,
        // 1080 px at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);
        BannerAdSize adSize = BannerAdSize.forWidth(this, adWidth);
        bannerAdView.setAdSize(adSize);
        bannerAdView.loadAd(adRequest);

        homeIcon = findViewById(R.id.ivHomeIcon);
        homeIcon.setOnClickListener(new HomeClickListener(this));

        // Read after the banner setup but before any click can happen; onClick builds its File
        // from this value.
        imagePath = getIntent().getStringExtra("IMAGE_PATH");

        finalImage = findViewById(R.id.finalimg);
        finalImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));

        facebookButton = findViewById(R.id.ivFacebook);
        facebookButton.setOnClickListener(this);

        instagramButton = findViewById(R.id.ivInstagram);
        instagramButton.setOnClickListener(this);

        shareMoreButton = findViewById(R.id.ivShareMore);
        shareMoreButton.setOnClickListener(this);

        whatsappButton = findViewById(R.id.ivWhatsapp);
        whatsappButton.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
