/*
 * Lists the images saved in one fixed folder on external storage and shows them in a grid. An
 * interstitial ad is loaded on start, and a native banner ad is requested only when at least one
 * image is found. onCreate scans the folder, fills the static imagePaths list and hands that same
 * list to the grid adapter. Tapping a cell stores its index in the static selectedPosition, opens
 * FullScreenViewActivity with no extras, then shows the interstitial if one has loaded. Both
 * statics outlive this instance, so they hold the state left behind after a tap.
 */
package com.alberio.editor.girlfriendphotoeditor.myCreation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.alberio.editor.girlfriendphotoeditor.R;
import com.alberio.editor.girlfriendphotoeditor.activity.FullScreenViewActivity;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdLoadError;
import unnamed.AdRequestParams;
import unnamed.FullScreenCallback;
import unnamed.ImageAdapter;
import unnamed.InterstitialAdUnit;
import unnamed.InterstitialLoadCallback;
import unnamed.NativeBannerListener;

public class CreationActivity extends Activity {

    public final String className = CreationActivity.class.getSimpleName();

    /**
     * Static, so it survives across instances of this screen; onCreate clears it before each scan,
     * and the adapter is given this same list.
     */
    public static ArrayList<String> imagePaths = new ArrayList<String>();
    public GridView gridView;

    public LinearLayout adLayout;

    public GridView imageGrid;
    public RelativeLayout loaderLayout, bannerAdLayout;

    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdLayout;
    public InterstitialAdUnit interstitialAd;

    public final String logTag = CreationActivity.class.getSimpleName();

    /**
     * Requests an interstitial. On success the callback stores it in interstitialAd, and on
     * failure it sets the field to null, which makes the tap handler skip showing any ad.
     */
    public void loadInterstitialAd() {
        AdRequestParams.Builder builder = new AdRequestParams.Builder();
        AdRequestParams adRequest = new AdRequestParams(builder);
        InterstitialAdUnit.load(this, getString(R.string.admob_inter), adRequest, new InterstitialLoadCallback() {
            @Override
            public void onAdLoaded(Object obj) {
                InterstitialAdUnit ad = (InterstitialAdUnit) obj;
                CreationActivity.this.interstitialAd = ad;
                Log.i(CreationActivity.this.logTag, "onAdLoaded");
                // Here this is the anonymous load callback, not the activity.
                ad.setCallback(new FullScreenCallback(this));
            }

            @Override
            public void onAdFailedToLoad(AdLoadError error) {
                Log.i(CreationActivity.this.logTag, error.message);
                CreationActivity.this.interstitialAd = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public ImageAdapter adapter;
    public ImageView backButton;
    public static int selectedPosition = 0;

    @Override
    @SuppressLint("WrongViewCast")

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_creation);

        loadInterstitialAd();

        gridView = findViewById(R.id.gvGridview);
        backButton = findViewById(R.id.ivBack);

        // Without this clear, opening the screen again would append every path a second time to
        // the static list.
        imagePaths.clear();

        String targetPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/Couple Photo Suit/";
        File targetDirector = new File(targetPath);

        // listFiles returns null when the folder does not exist or cannot be read, and the null
        // check below treats that as an empty folder.
        File[] files = targetDirector.listFiles();

        if (files != null) {
            // Walks the array from its last entry down, so the grid shows files in the reverse of
            // the order listFiles returns.
            for (int i = files.length - 1; i >= 0; i--) {

                String Imagefilter = files[i].toString();
                File file = new File(Imagefilter);

                Log.d(String.valueOf(file.length()), String.valueOf(file.length()));

                // Files of 1 KB or less are not listed
                if (file.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                    imagePaths.add(Imagefilter);
                }
                System.out.println(Imagefilter);
            }
        } else {
            System.out.println("Empty Folder");
        }

        this.adapter = new ImageAdapter(this, imagePaths);
        gridView.setAdapter(this.adapter);

        backButton.setOnClickListener(new BackClickListener());
        gridView.setOnItemClickListener(new GridItemClickListener());

        bannerAdLayout = findViewById(R.id.rlBnrAd);
        imageGrid = findViewById(R.id.gvGridview);
        loaderLayout = findViewById(R.id.rlCrLoader);
        TextView textView = findViewById(R.id.tvNoImg);
        // With no images, the grid and loader are hidden, the empty-state text is shown and no
        // native banner is requested.
        if (imagePaths.size() <= 0) {
            imageGrid.setVisibility(View.GONE);
            loaderLayout.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        } else {
            nativeBannerAd = new NativeBannerAd(CreationActivity.this, getString(R.string.fb_native_banner));
            NativeBannerListener nativeBannerListener = new NativeBannerListener(this);
            nativeBannerAd.loadAd(
                    nativeBannerAd.buildLoadAdConfig()
                            .withAdListener(nativeBannerListener)
                            .build());
        }

    }

    public class GridItemClickListener implements GridView.OnItemClickListener {

        @Override
        @SuppressLint("WrongViewCast")
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Stored before starting the next screen, because the intent itself carries no
            // position.
            selectedPosition = position;
            Intent i = new Intent(getApplicationContext(), FullScreenViewActivity.class);
            startActivity(i);

            // Called after startActivity, and skipped while no load has succeeded or the last one
            // failed.
            if (interstitialAd != null)
                interstitialAd.show(CreationActivity.this);
        }

    }

    public class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // onBackPressed only calls the default, which finishes this screen.
            onBackPressed();
        }
    }
}
