/* Stand-in for com.scwang.smartrefresh.layout.footer.ClassicsFooter (SmartRefreshLayout 1.x): a text
 * line below the list that SmartRefreshLayout shows with the static texts while loading more and at the end. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    public static String REFRESH_FOOTER_FAILED = "Load failed";
    public static String REFRESH_FOOTER_FINISH = "Load finished";
    public static String REFRESH_FOOTER_LOADING = "Loading...";
    public static String REFRESH_FOOTER_NOTHING = "No more data";

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }

    /**
     * The stand-in footer has text only, no icons to size.
     */
    public ClassicsFooter setDrawableSize(float size) {
        return this;
    }

    /**
     * Colours the footer's text.
     */
    public void setPrimaryColor(int color) {
        setTextColor(color);
    }
}
