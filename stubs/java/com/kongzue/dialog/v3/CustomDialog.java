/* Stand-in for com.kongzue.dialog.v3.CustomDialog (kongzue dialog v3): an android.app.Dialog on the
 * given activity showing the given layout, handed to OnBindView before it shows. */
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

public class CustomDialog extends BaseDialog {

    public static CustomDialog build(AppCompatActivity activity, int layoutResId, OnBindView onBindView) {
        CustomDialog customDialog = new CustomDialog();
        customDialog.dialog = new Dialog(activity);
        customDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = LayoutInflater.from(activity).inflate(layoutResId, null);
        customDialog.dialog.setContentView(rootView);
        if (onBindView != null) {
            onBindView.onBind(customDialog, rootView);
        }
        return customDialog;
    }

    public CustomDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public CustomDialog show() {
        dialog.show();
        return this;
    }

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }
}
