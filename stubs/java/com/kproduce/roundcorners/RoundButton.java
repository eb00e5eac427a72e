/* Stand-in for com.kproduce.roundcorners.RoundButton: the plain Button it rounds, without the rounding. */
package com.kproduce.roundcorners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class RoundButton extends Button {

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
