/* Stand-in for com.kongzue.dialog.v3.WaitDialog (kongzue dialog v3): one shared, non-cancelable
 * android.app.ProgressDialog with a message; show and dismiss may be called from any thread. */
package com.kongzue.dialog.v3;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

public class WaitDialog {
    private static ProgressDialog showing;

    /**
     * While one is showing, its message is replaced instead of opening a second one.
     */
    public static void show(final AppCompatActivity activity, final String message) {
        runOnMain(() -> {
            if (showing == null || !showing.isShowing()) {
                showing = new ProgressDialog(activity);
                showing.setCancelable(false);
            }
            showing.setMessage(message);
            showing.show();
        });
    }

    public static void dismiss() {
        runOnMain(() -> {
            if (showing != null) {
                showing.dismiss();
                showing = null;
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
