/* Stand-in for com.kongzue.dialog.v3.MessageDialog (kongzue dialog v3): an android.app.AlertDialog
 * with title, message, an optional ok button with its listener and a cancel button that closes it. */
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

public class MessageDialog extends BaseDialog {
    private AppCompatActivity activity;
    private String title;
    private String message;
    private String okButton;
    private OnDialogButtonClickListener okListener;
    private String cancelButton;
    private boolean cancelable = true;
    private DialogSettings.STYLE style = DialogSettings.style;

    public static MessageDialog build(AppCompatActivity activity) {
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.activity = activity;
        return messageDialog;
    }

    public MessageDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageDialog setOkButton(String okButton, OnDialogButtonClickListener listener) {
        this.okButton = okButton;
        this.okListener = listener;
        return this;
    }

    public MessageDialog setCancelButton(String cancelButton) {
        this.cancelButton = cancelButton;
        return this;
    }

    /**
     * Kept only: the dialog has the platform look whatever the style.
     */
    public MessageDialog setStyle(DialogSettings.STYLE style) {
        this.style = style;
        return this;
    }

    public MessageDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public MessageDialog show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title).setMessage(message).setCancelable(cancelable);
        if (okButton != null) {
            builder.setPositiveButton(okButton, null);
        }
        if (cancelButton != null) {
            builder.setNegativeButton(cancelButton, null);
        }
        final AlertDialog alertDialog = builder.show();
        dialog = alertDialog;
        if (okButton != null) {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                if (okListener == null || okListener.onClick(this, v)) {
                    alertDialog.dismiss();
                }
            });
        }
        return this;
    }
}
