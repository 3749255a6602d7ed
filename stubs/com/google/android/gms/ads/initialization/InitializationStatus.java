// Stand-in for the ad library's initialisation status.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
