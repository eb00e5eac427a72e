package com.nornedex.mediaedit.view.chat;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 功能描述: 表情分页指示器
 * One dot per page in a row; the dot of the current page is dark, the others light.
 */
public class IndicatorView extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFF8A8A8A;
    private static final int NORMAL_COLOR = 0xFFD8D8D8;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Makes count dots, the first one selected. A single page shows no dot.
     */
    public void initIndicator(int count) {
        removeAllViews();
        if (count <= 1) {
            return;
        }
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            addView(dot, params);
        }
        playTo(0);
    }

    /**
     * Selects the dot of this page.
     */
    public void playTo(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            getChildAt(i).setBackground(drawable);
        }
    }
}
