package com.nornedex.mediaedit.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow made by its Builder from a layout. The layout's view is handed to the
 * ViewInterface before the popup shows, so the caller can fill it and set its clicks. While it
 * shows, the activity behind is dimmed to the background level; dismissing brings it back.
 */
public class CommonPopupWindow extends PopupWindow {

    private final Context context;
    private final float backGroundLevel;

    private CommonPopupWindow(Context context, View view, float backGroundLevel) {
        super(view);
        this.context = context;
        this.backGroundLevel = backGroundLevel;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(backGroundLevel);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1.0f);
    }

    /**
     * Sets the alpha of the activity window; 1 is fully shown. Does nothing for a context that is
     * not an Activity.
     */
    private void setWindowAlpha(float level) {
        if (!(context instanceof Activity)) {
            return;
        }
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = level;
        ((Activity) context).getWindow().setAttributes(params);
    }

    public interface ViewInterface {
        /**
         * view is the root of the inflated layout, layoutResId the layout it was inflated from.
         */
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float backGroundLevel = 1.0f;
        private boolean outsideTouchable = true;
        /**
         * -1 keeps PopupWindow's default animation; 0 is none.
         */
        private int animationStyle = -1;
        private boolean clippingEnabled = true;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Alpha of the activity behind while the popup shows, from 0 (hidden) to 1 (not dimmed).
         */
        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /**
         * With false, the popup may reach past the screen edges, e.g. over the navigation bar.
         */
        public Builder ClippingEnabled(boolean enabled) {
            this.clippingEnabled = enabled;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            CommonPopupWindow popupWindow = new CommonPopupWindow(context, view, backGroundLevel);
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            // Focusable, so the back key closes it; a background is needed for outside touches
            // to reach the popup.
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(outsideTouchable);
            popupWindow.setClippingEnabled(clippingEnabled);
            if (animationStyle != -1) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            if (listener != null) {
                listener.getChildView(view, layoutResId);
            }
            return popupWindow;
        }
    }
}
