package app.notes.data;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The full-screen callback that VerNota hands to its loaded interstitial.
 */
public class NoteFullScreenCallback extends MainFullScreenCallback {

    public NoteFullScreenCallback(InterstitialAdLoadCallback loadCallback) {
        super(loadCallback);
    }
}
