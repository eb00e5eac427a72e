package com.nornedex.mediaedit.util;

import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.nornedex.mediaedit.MediaEditApp;

/**
 * 系统相关工具类
 */
public class AppSysUtils {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime = 0;

    /**
     * True for a tap less than 500 ms after the last tap that passed. The time is
     * SystemClock.elapsedRealtime(); a clock that went back (a new start) never counts as fast.
     */
    public static boolean isFastClick() {
        long curClickTime = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && curClickTime >= lastClickTime
                && curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }

    /**
     * A mainland mobile number: 11 digits, starting with 1 and a second digit from 3 to 9.
     */
    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        return phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * True when a package of that name is installed on this device.
     */
    public static boolean checkPackageInfo(String packageName) {
        try {
            MediaEditApp.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
