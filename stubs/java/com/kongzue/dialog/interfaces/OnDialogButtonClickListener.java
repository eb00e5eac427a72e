/* Stand-in for com.kongzue.dialog.interfaces.OnDialogButtonClickListener (kongzue dialog v3). */
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    /**
     * Returns true to have the dialog closed after the click; with false it stays open unless the
     * listener dismisses it.
     */
    boolean onClick(BaseDialog baseDialog, View v);
}
