// Stand-in for the ad library's entry point. No ad network is here, so it starts nothing.
package c.i.b;

import android.content.Context;

import d.c.b.a.a.w.c_2;

public class b_2 {

    /** Would start the ad library and tell the listener; here nothing starts and the listener is not called. */
    public static void M(Context context, c_2 listener) {
    }
}
