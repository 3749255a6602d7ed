package app.notes.data;

import d.c.b.a.a.y.b_2;

/**
 * The full-screen callback that VerNota hands to its loaded interstitial.
 */
public class NoteFullScreenCallback extends MainFullScreenCallback {

    public NoteFullScreenCallback(b_2 loadCallback) {
        super(loadCallback);
    }
}
