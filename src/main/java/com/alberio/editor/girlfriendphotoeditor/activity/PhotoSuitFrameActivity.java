/*
 * Frame picker that shows eighteen frame drawables in a two-column grid, with an adaptive banner
 * at the bottom and an interstitial loaded in the background. Tapping a frame passes its drawable
 * id to EditActivity and then shows the interstitial if one has loaded. The grid adapter calls
 * back into onItemClick, and list position maps directly to an entry in frames. Back relaunches
 * PhotoSuitActivity and finishes every activity in the task's affinity.
 */
package com.alberio.editor.girlfriendphotoeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alberio.editor.girlfriendphotoeditor.R;

import java.util.ArrayList;

import unnamed.AdLoadError;
import unnamed.AdRequestParams;
import unnamed.BannerAdSize;
import unnamed.BannerAdView;
import unnamed.FrameAdapter;
import unnamed.FrameItem;
import unnamed.FullScreenCallback;
import unnamed.Helpers;
import unnamed.InterstitialAdUnit;
import unnamed.InterstitialLoadCallback;

public class PhotoSuitFrameActivity extends AppCompatActivity implements FrameAdapter.OnItemClickListener {
    public RecyclerView frameList;
    /**
     * Grid position equals index here, so the order of the adds below defines which frame each
     * cell opens.
     */
    public ArrayList<FrameItem> frames = new ArrayList<>();
    public RelativeLayout  backLayout;
    public InterstitialAdUnit interstitialAd;
    public BannerAdView bannerAd;
    public FrameLayout adContainer;
    public final String TAG = PhotoSuitFrameActivity.class.getSimpleName();

    /**
     * EditActivity is started first, and the interstitial is shown afterwards over it when one is
     * loaded; with no ad loaded the editor opens alone.
     */
    @Override
    public void onItemClick(View mView, int position) {
        Intent intent = new Intent(this, EditActivity.class);
        // The drawable id travels under the key "image", which the editor must read using that
        // same key.
        intent.putExtra("image", frames.get(position).imageRes);
        startActivity(intent);
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(PhotoSuitFrameActivity.this,PhotoSuitActivity.class);
        startActivity(intent);
        // finishAffinity also finishes the activities below this one in the same affinity, such as
        // MainActivity, leaving the new PhotoSuitActivity as the base.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_suit_frame);

        adContainer = findViewById(R.id.ad_view_container);
        // The banner is added to its container before its size and request are set.
        bannerAd = new BannerAdView(this);
        bannerAd.setAdUnitId(getString(R.string.admob_banner));
        adContainer.addView(bannerAd);

        AdRequestParams.Builder requestBuilder = new AdRequestParams.Builder();
        AdRequestParams adRequest = new AdRequestParams(requestBuilder);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts screen width to density-independent units for the adaptive size, for example
        // 1080 px at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);
        BannerAdSize adSize = BannerAdSize.forWidth(this, adWidth);
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);

        loadInterstitialAd();
        frameList = findViewById(R.id.gvFrameList);
        // Starting from an empty list keeps indices 0 to 17 aligned with frame1 to frame18.
        frames.clear();

        Helpers.addFrame(R.drawable.frame1, R.drawable.frame1, frames);
        Helpers.addFrame(R.drawable.frame2, R.drawable.frame2, frames);
        Helpers.addFrame(R.drawable.frame3, R.drawable.frame3, frames);
        Helpers.addFrame(R.drawable.frame4, R.drawable.frame4, frames);
        Helpers.addFrame(R.drawable.frame5, R.drawable.frame5, frames);
        Helpers.addFrame(R.drawable.frame6, R.drawable.frame6, frames);
        Helpers.addFrame(R.drawable.frame7, R.drawable.frame7, frames);
        Helpers.addFrame(R.drawable.frame8, R.drawable.frame8, frames);
        Helpers.addFrame(R.drawable.frame9, R.drawable.frame9, frames);
        Helpers.addFrame(R.drawable.frame10, R.drawable.frame10, frames);
        Helpers.addFrame(R.drawable.frame11, R.drawable.frame11, frames);
        Helpers.addFrame(R.drawable.frame12, R.drawable.frame12, frames);
        Helpers.addFrame(R.drawable.frame13, R.drawable.frame13, frames);
        Helpers.addFrame(R.drawable.frame14, R.drawable.frame14, frames);
        Helpers.addFrame(R.drawable.frame15, R.drawable.frame15, frames);
        Helpers.addFrame(R.drawable.frame16, R.drawable.frame16, frames);
        Helpers.addFrame(R.drawable.frame17, R.drawable.frame17, frames);

        // The eighteenth entry is built directly, with the same drawable for both arguments like
        // the others.
        frames.add(new FrameItem (R.drawable.frame18,R.drawable.frame18));

        // GridLayoutManager is a LinearLayoutManager subclass, so it can be held by that type; 2
        // is the column count, and rows scroll vertically.
        LinearLayoutManager layoutManger = new GridLayoutManager(this,2);
        layoutManger.setOrientation(LinearLayoutManager.VERTICAL);
        frameList.setLayoutManager(layoutManger);
        FrameAdapter adapter = new FrameAdapter(this, frames);
        frameList.setAdapter(adapter);
        // Set on the adapter field so its item clicks reach onItemClick here.
        adapter.clickListener = this;

        backLayout = findViewById(R.id.rlBack);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back control takes the same path as the system back press.
                onBackPressed();
            }
        });
    }

    /**
     * Same load flow as on the home screen: success stores the ad in the field, and failure clears
     * it so onItemClick skips showing it.
     */
    public void loadInterstitialAd() {
        AdRequestParams.Builder requestBuilder = new AdRequestParams.Builder();
        AdRequestParams adRequest = new AdRequestParams(requestBuilder);
        InterstitialAdUnit.load(this, getString(R.string.admob_inter), adRequest,
                new InterstitialLoadCallback() {
                    @Override
                    public void onAdLoaded(Object ad) {
                        InterstitialAdUnit interstitialAd = (InterstitialAdUnit) ad;
                        PhotoSuitFrameActivity.this.interstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        // Here too, this is the anonymous load callback, not the activity.
                        interstitialAd.setCallback(new FullScreenCallback(this));
                    }
                    @Override
                    public void onAdFailedToLoad(AdLoadError loadAdError) {
                        Log.i(TAG, loadAdError.message);
                        interstitialAd = null;
                    }
                });
    }
}
