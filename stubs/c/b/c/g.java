// Stand-in for the support library's alert dialog: hands on to android.app.AlertDialog.
package c.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class g extends AlertDialog {

    protected g(Context context) {
        super(context);
    }

    /** Sets the message. */
    public void f(CharSequence message) {
        setMessage(message);
    }

    /** Sets the button "which" (DialogInterface.BUTTON_*); a tap calls the listener and closes the dialog. */
    public void d(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(which, text, listener);
    }

    /** The dialog's builder: a() creates the dialog. */
    public static class a {

        private final Context context;

        public a(Context context) {
            this.context = context;
        }

        public g a() {
            return new g(context);
        }
    }
}
