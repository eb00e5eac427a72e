/* Stand-in for com.kproduce.roundcorners.RoundLinearLayout: the plain LinearLayout it rounds, without the rounding. */
package com.kproduce.roundcorners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundLinearLayout extends LinearLayout {

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
