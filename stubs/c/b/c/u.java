// Stand-in for the support library's activity delegate: holds the activity whose title it sets.
package c.b.c;

import android.app.Activity;

public class u {

    public final Activity e;

    public u(Activity e) {
        this.e = e;
    }
}
