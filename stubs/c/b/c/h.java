// Stand-in for the screens' base activity from the support library: hands on to android.app.Activity.
package c.b.c;

import android.app.Activity;

public class h extends Activity {

    /**
     * The activity's delegate; its field e is this activity, so e.setTitle changes the title shown.
     */
    public u o() {
        return new u(this);
    }
}
