/*
 * Home screen that loads a native ad and an interstitial, then routes three image buttons. The
 * start button asks for the media-read permission that fits the device's API level through Dexter
 * and opens PhotoSuitActivity only when every requested permission is granted. When a permission
 * is permanently denied, a dialog points the user to this app's settings page. The rate button
 * opens the store listing, and the policy button opens PrivacyPolicyActivity only when a network
 * is active. A back press is deferred to BackPressedTask rather than finishing the activity
 * directly.
 */
package com.alberio.editor.girlfriendphotoeditor.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.alberio.editor.girlfriendphotoeditor.R;

import java.util.List;

import unnamed.AdLoadError;
import unnamed.AdRequestParams;
import unnamed.BackPressedTask;
import unnamed.FullScreenCallback;
import unnamed.InterstitialAdUnit;
import unnamed.InterstitialLoadCallback;
import unnamed.LinkOpener;
import unnamed.MainNativeAdListener;

public class MainActivity extends AppCompatActivity {

    /**
     * Holds the interstitial once loadInterstitialAd succeeds and is set back to null when a load
     * fails, so callers must null-check it.
     */
    public InterstitialAdUnit interstitialAd;
    public static final String TAG = MainActivity.class.getSimpleName();
    public ImageView startImage;
    public ImageView policyImage;
    public ImageView rateUsImage;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adContainer;
    public NativeAd nativeAd;

    /**
     * Does not call super, so the activity is not finished here; the work is posted 100 ms later
     * to BackPressedTask, which receives this activity, on the handler of the calling (main)
     * thread.
     */
    @Override
    public void onBackPressed() {
        final Handler handler = new Handler();
        handler.postDelayed(new BackPressedTask(this), 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // The native ad is built from the placement id in resources, and MainNativeAdListener,
        // given this activity, receives its load events.
        nativeAd = new NativeAd(this, getString(R.string.fb_native));
        MainNativeAdListener listener = new MainNativeAdListener(this);

        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
        // Starts the interstitial load now; the result arrives asynchronously in the
        // interstitialAd field.
        loadInterstitialAd();

        startImage = findViewById(R.id.ivStart);
        policyImage = findViewById(R.id.ivPolicy);
        rateUsImage = findViewById(R.id.ivRateUs);

        startImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Three permission paths by API level: 33 and up asks for READ_MEDIA_IMAGES; 29
                // and below asks for read plus write external storage; 30 to 32 asks for read
                // only. For example, API 31 fails both tests and takes the last branch.
                int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                if (currentapiVersion >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    Dexter.withContext(MainActivity.this)
                            .withPermissions(
                                    android.Manifest.permission.READ_MEDIA_IMAGES
                            ).withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {

                                    // The two checks are independent: a full grant opens the next
                                    // screen. A denial that is not permanent does neither, so the
                                    // user simply stays here.
                                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                        Intent intent = new Intent(MainActivity.this, PhotoSuitActivity.class);
                                        startActivity(intent);
                                    }

                                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                        showPermissionDialog(MainActivity.this);
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                    // Skips any custom rationale and lets the system prompt
                                    // continue.
                                    permissionToken.continuePermissionRequest();
                                }
                            })
                            .withErrorListener(new PermissionRequestErrorListener() {
                                @Override
                                public void onError(DexterError dexterError) {
                                    Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .onSameThread()
                            .check();
                } else if (currentapiVersion <= Build.VERSION_CODES.Q) {
                    Dexter.withContext(MainActivity.this)
                            .withPermissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {

                                    // Both permissions must be granted; granting only one of them
                                    // opens nothing.
                                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                        Intent intent = new Intent(MainActivity.this, PhotoSuitActivity.class);
                                        startActivity(intent);
                                    }

                                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                        showPermissionDialog(MainActivity.this);
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                    permissionToken.continuePermissionRequest();
                                }
                            })
                            .withErrorListener(new PermissionRequestErrorListener() {
                                @Override
                                public void onError(DexterError dexterError) {
                                    Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .onSameThread()
                            .check();
                } else {
                    Dexter.withContext(MainActivity.this)
                            .withPermissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {

                                    // Same flow as the other branches, with the single read
                                    // permission.
                                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                        Intent intent = new Intent(MainActivity.this, PhotoSuitActivity.class);
                                        startActivity(intent);

                                    }
                                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                        showPermissionDialog(MainActivity.this);
                                    }

                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                    permissionToken.continuePermissionRequest();
                                }
                            })
                            .withErrorListener(new PermissionRequestErrorListener() {
                                @Override
                                public void onError(DexterError dexterError) {
                                    Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .onSameThread()
                            .check();
                }
            }
        });

        rateUsImage.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                Activity rate = MainActivity.this;
                // Short-circuit order: the web store URL is tried only when the market link
                // returns false, and the toast appears only when both return false.
                if (!LinkOpener.open(rate, "market://details?id=" + rate.getPackageName()) && !LinkOpener.open(rate, "http://play.google.com/store/apps/details?id=" + rate.getPackageName())) {
                    Toast.makeText(rate, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        policyImage.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // This is null when no network is active, which the next line treats as offline; a
                // connection still being set up counts as connected.
                NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();

                boolean isConnected = networkinfo != null && networkinfo.isConnectedOrConnecting();

                if (isConnected) {
                    Intent intent = new Intent(getApplicationContext(), PrivacyPolicyActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(MainActivity.this, "No Internet Connection..", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    // for custom permission dialog
    public static void showPermissionDialog(final MainActivity mainActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");

        DialogInterface.OnClickListener settingsListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(
                    DialogInterface dialog,
                    int which)
            {
                // Sends the user to this app's settings page, where a permanently denied
                // permission can still be granted.
                openAppSettings(mainActivity);
            }

        };
        builder.setPositiveButton("GOTO SETTINGS", settingsListener);
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(
                    DialogInterface dialog,
                    int which)
            {

            }

        };
        builder.setNegativeButton("Cancel", cancelListener);
        builder.create().show();
    }

    // for opening app settings
    public static void openAppSettings(final MainActivity mainActivity) {
        // Settings opens the detail page for the package named in the URI below, which is this
        // app's own package.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", mainActivity.getPackageName(), null);
        intent.setData(uri);
        // Launched with request code 101.
        mainActivity.startActivityForResult(intent, 101);
    }

    public void loadInterstitialAd() {
        // A default request with no options added on the builder.
        AdRequestParams.Builder requestBuilder = new AdRequestParams.Builder();
        AdRequestParams adRequest = new AdRequestParams(requestBuilder);
        InterstitialAdUnit.load(this, getString(R.string.admob_inter), adRequest,
                new InterstitialLoadCallback() {
                    @Override
                    public void onAdLoaded(Object ad) {
                        // Assumes the loaded object is an InterstitialAdUnit; any other type
                        // throws ClassCastException here.
                        InterstitialAdUnit interstitialAd = (InterstitialAdUnit) ad;
                        MainActivity.this.interstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        // Inside this anonymous class, this is the load callback, not the
                        // activity, so FullScreenCallback receives the callback object.
                        interstitialAd.setCallback(new FullScreenCallback(this));
                    }
                    @Override
                    public void onAdFailedToLoad(AdLoadError loadAdError) {
                        Log.i(TAG, loadAdError.message);
                        // No local named interstitialAd is in scope in this method, so this clears
                        // the activity's field.
                        interstitialAd = null;
                    }
                });
    }
}
