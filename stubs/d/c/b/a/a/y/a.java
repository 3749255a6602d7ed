// Stand-in for the ad library's interstitial ad. No ad network is here, so every load fails.
package d.c.b.a.a.y;

import android.app.Activity;
import android.content.Context;

import d.c.b.a.a.e;
import d.c.b.a.a.j;
import d.c.b.a.a.k;

public abstract class a {

    /** Loads an interstitial for the ad unit; here it answers the callback with a load error. */
    public static void a(Context context, String adUnit, e request, b_2 callback) {
        callback.a(new k("No ad network: no interstitial for " + adUnit));
    }

    /** Takes the callback for the shown ad's full-screen content. */
    public abstract void b(j callback);

    /** Shows the ad over the activity. */
    public abstract void d(Activity activity);
}
