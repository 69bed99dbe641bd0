/*
 * Holds one process-wide ProgressDialog behind a synchronized singleton. show builds the dialog on
 * the last non-null Context passed to getInstance. It first closes any dialog still open, so at
 * most one is held.
 */
package tw.solvetro.android.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time: getInstance(screen).show(text) opens it on that screen, and
 * getInstance(null).destory() closes whatever is open.
 */
public class ProgressDialogUtils {

    private static ProgressDialogUtils instance;
    private Context context;
    private ProgressDialog dialog;

    public static synchronized ProgressDialogUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ProgressDialogUtils();
        }
        // A null context keeps the previous one, so callers without a screen at hand can still
        // reach the dialog.
        if (context != null) {
            instance.context = context;
        }
        return instance;
    }

    public void show(String msg) {
        destory();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        // Back presses and outside touches don't close the dialog; only destory does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void destory() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The reference is cleared even when the dialog isn't showing, so a second destory does
        // nothing.
        dialog = null;
    }
}
