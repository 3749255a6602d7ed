// Stand-in for the ad library's full-screen content callback, which an interstitial is handed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
}
