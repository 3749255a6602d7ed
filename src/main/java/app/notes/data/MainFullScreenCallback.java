package app.notes.data;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The full-screen callback that MainActivity hands to its loaded interstitial, made with the load
 * callback that received it.
 */
public class MainFullScreenCallback extends FullScreenContentCallback {

    public final InterstitialAdLoadCallback loadCallback;

    public MainFullScreenCallback(InterstitialAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }
}
