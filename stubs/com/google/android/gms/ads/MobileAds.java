// Stand-in for the ad library's entry point. No ad network is here, so it starts nothing.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Would start the ad library and tell the listener; here nothing starts and the listener is not called. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
