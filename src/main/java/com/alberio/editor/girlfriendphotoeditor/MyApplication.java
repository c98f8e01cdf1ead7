/*
 * Configures the ad layer once per process, before any activity is created. It builds a request
 * configuration that carries a list of test-device ids and hands it to the shared ads manager. It
 * then initializes the Audience Network SDK and the ads manager, whose completion callback is
 * empty, so nothing waits on initialization finishing.
 */
package com.alberio.editor.girlfriendphotoeditor;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AdsManager;
import unnamed.InitStatus;
import unnamed.InitializationListener;
import unnamed.RequestConfig;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        List<String> testDeviceIds = Arrays.asList("YOUR_TEST_DEVICE_ID");
        ArrayList<String> list = new ArrayList<>();

        if (testDeviceIds != null) {
            list.addAll(testDeviceIds);
        }

        // Only the list argument carries data here; the configuration is passed to the manager
        // before its initialize call further down.
        RequestConfig configuration = new RequestConfig(-1, -1, null, list);
        AdsManager.getInstance().setRequestConfiguration(configuration);

        AudienceNetworkAds.initialize(this);

        // Initialize the ads SDK.
        InitializationListener onInitializationCompleteListener = new InitializationListener() {
            @Override
            public void onInitializationComplete(InitStatus initializationStatus) {}
        };
        AdsManager.getInstance().initialize(this, null, onInitializationCompleteListener);
    }
}
