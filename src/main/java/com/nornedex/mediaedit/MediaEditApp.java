/*
 * Holds process-wide statics, the Application and a Handler, that other code reads through the
 * static getters. onCreate fills them and sets iOS-style dialogs with a secondary-text title
 * color, init lets a caller supply them instead, and onTerminate clears them.
 */
package com.nornedex.mediaedit;

import android.app.Application;
import android.os.Handler;

import com.nornedex.mediaedit.util.RefreshLayoutUtils;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;

public class MediaEditApp extends Application {
    public static Application instance;
    public static Handler mHandler;

    public static Application getInstance() {
        return instance;
    }

    public static Handler getHandler() {
        if (mHandler == null) {
            // Created lazily on the calling thread's looper when neither onCreate nor init has run
            // yet.
            mHandler = new Handler();
        }
        return mHandler;
    }

    public static void init(Application context) {
        try {
            instance = context;
            mHandler = new Handler();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();


        // Any exception here, including from the color lookup, is only printed, so the app still
        // starts.
        try {
            mHandler = new Handler();
            instance = this;

            DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
            TextInfo info = new TextInfo();
            info.setFontColor(getResources().getColor(R.color.textColorSecondary));
            DialogSettings.menuTitleInfo = info;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        mHandler = null;
        instance = null;
    }

    static {
        // Runs once when the class loads, before onCreate.
        RefreshLayoutUtils.setUp();
    }
}
