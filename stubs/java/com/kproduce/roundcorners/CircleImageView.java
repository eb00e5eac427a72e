/* Stand-in for com.kproduce.roundcorners.CircleImageView: the plain ImageView it rounds, without the rounding. */
package com.kproduce.roundcorners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
