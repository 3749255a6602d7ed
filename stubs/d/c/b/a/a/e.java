// Stand-in for the ad library's ad request, made as new e(new e.a()).
package d.c.b.a.a;

public class e {

    public e(a builder) {
    }

    /** The request's builder. */
    public static class a {
    }
}
