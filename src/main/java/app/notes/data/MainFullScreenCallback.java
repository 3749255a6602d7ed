package app.notes.data;

import d.c.b.a.a.j;
import d.c.b.a.a.y.b_2;

/**
 * The full-screen callback that MainActivity hands to its loaded interstitial, made with the load
 * callback that received it.
 */
public class MainFullScreenCallback extends j {

    public final b_2 loadCallback;

    public MainFullScreenCallback(b_2 loadCallback) {
        this.loadCallback = loadCallback;
    }
}
