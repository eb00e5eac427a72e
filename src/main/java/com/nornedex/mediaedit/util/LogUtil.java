package com.nornedex.mediaedit.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtil {

    private static final String TAG = "MediaEdit";

    /**
     * Logs at error level under one tag. A null message is logged as "null".
     */
    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
