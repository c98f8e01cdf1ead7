// Stand-in for Audience Network's SDK entry point (outside code, no ad server here).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
