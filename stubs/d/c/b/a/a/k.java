// Stand-in for the ad library's load error: b is its message.
package d.c.b.a.a;

public class k {

    public final String b;

    public k(String b) {
        this.b = b;
    }
}
