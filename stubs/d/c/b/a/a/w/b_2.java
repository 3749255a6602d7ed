// Stand-in for the ad library's initialisation status.
package d.c.b.a.a.w;

public interface b_2 {
}
