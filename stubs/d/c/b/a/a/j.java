// Stand-in for the ad library's full-screen content callback, which an interstitial is handed.
package d.c.b.a.a;

public abstract class j {
}
