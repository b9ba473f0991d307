// Stand-in for Google Mobile Ads' MobileAds (the SDK can't be had here): initializing does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
