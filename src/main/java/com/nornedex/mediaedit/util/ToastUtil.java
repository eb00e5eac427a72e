/*
 * Shows short toasts with the application context. Each one is posted to MediaEditApp's handler,
 * so it is made on that handler's thread rather than the caller's.
 */
package com.nornedex.mediaedit.util;

import android.widget.Toast;

import com.nornedex.mediaedit.MediaEditApp;

public class ToastUtil {

    public static void showToast(final String text){
        MediaEditApp.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The text is captured at call time.
                Toast.makeText(MediaEditApp.getInstance(),text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static  void showToast(final int textId){
        MediaEditApp.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The resource id is resolved when the runnable runs, not at the call.
                Toast.makeText(MediaEditApp.getInstance(),MediaEditApp.getInstance().getString(textId), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
