/* Stand-in for com.kproduce.roundcorners.RoundImageView: the plain ImageView it rounds, without the rounding. */
package com.kproduce.roundcorners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
