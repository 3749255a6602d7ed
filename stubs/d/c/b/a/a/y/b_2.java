// Stand-in for the ad library's interstitial load callback: a(error) on failure, b(interstitial) on success.
package d.c.b.a.a.y;

import d.c.b.a.a.k;

public abstract class b_2 {

    public abstract void a(k loadAdError);

    public abstract void b(Object interstitialAd);
}
