package com.nornedex.mediaedit.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕尺寸与单位换算工具类
 */
public class DisplayUtils {

    /**
     * Height of the display in pixels, as the context's resources report it.
     */
    public static int getScreenHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Width of the display in pixels. Needs no Context, because it reads the system resources.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * dp to px, rounded to the nearest pixel. For example, 20dp at density 3 gives 60px.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp to px, rounded to the nearest pixel; the user's font scale is included.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
