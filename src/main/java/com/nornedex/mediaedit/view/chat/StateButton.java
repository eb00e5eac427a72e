/*
 * Sets up the button's whole look once, in the constructor. It builds a state-list background of
 * three rounded shapes and a two-entry text colour list. After that the look follows the view's
 * enabled and pressed states with no further code.
 */
package com.nornedex.mediaedit.view.chat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 功能描述: 按状态变色的按钮（聊天发送按钮）
 * A rounded button whose background and text colour tell its states apart: enabled, pressed and
 * disabled. It draws its own background.
 */
public class StateButton extends AppCompatButton {

    private static final int NORMAL_COLOR = 0xFF3F8CFF;
    private static final int PRESSED_COLOR = 0xFF2A63B8;
    private static final int UNABLE_COLOR = 0xFFC9CED6;
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int UNABLE_TEXT_COLOR = 0xFF7A808A;

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 4 dp to pixels for the corner radius; at a density of 2.0 this gives 8 px.
        float radius = 4 * getResources().getDisplayMetrics().density;
        StateListDrawable background = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, so the disabled entry must
        // come first. A disabled button that is also pressed therefore keeps the disabled shape.
        background.addState(new int[]{-android.R.attr.state_enabled}, createShape(UNABLE_COLOR, radius));
        background.addState(new int[]{android.R.attr.state_pressed}, createShape(PRESSED_COLOR, radius));
        // An empty state set matches every state, so this entry must stay last or it would hide
        // the others.
        background.addState(new int[]{}, createShape(NORMAL_COLOR, radius));
        setBackground(background);
        // The colour list is also matched first to last, so the empty set at the end catches every
        // enabled state.
        setTextColor(new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{}},
                new int[]{UNABLE_TEXT_COLOR, TEXT_COLOR}));
    }

    /**
     * Each state gets its own drawable holding its own colour, with the same radius.
     */
    private static GradientDrawable createShape(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
