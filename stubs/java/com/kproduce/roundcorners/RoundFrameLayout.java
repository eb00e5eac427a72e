/* Stand-in for com.kproduce.roundcorners.RoundFrameLayout: the plain FrameLayout it rounds, without the rounding. */
package com.kproduce.roundcorners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundFrameLayout extends FrameLayout {

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
