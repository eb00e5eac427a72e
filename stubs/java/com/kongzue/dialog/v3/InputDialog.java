/* Stand-in for com.kongzue.dialog.v3.InputDialog (kongzue dialog v3): an android.app.AlertDialog
 * with title, message and a text field; the ok listener gets the typed text, cancel closes it. */
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * The dialog is a plain platform AlertDialog holding an EditText, while the library draws its own
 * layout in the style set in DialogSettings.
 */
public class InputDialog extends BaseDialog {
    private OnInputDialogButtonClickListener okListener;

    public static InputDialog show(AppCompatActivity activity, String title, String message,
                                   String okButton, String cancelButton) {
        final InputDialog inputDialog = new InputDialog();
        final EditText editText = new EditText(activity);
        final AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle(title).setMessage(message).setView(editText)
                .setPositiveButton(okButton, null).setNegativeButton(cancelButton, null).show();
        inputDialog.dialog = alertDialog;
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            OnInputDialogButtonClickListener listener = inputDialog.okListener;
            if (listener == null || listener.onClick(inputDialog, v, editText.getText().toString())) {
                alertDialog.dismiss();
            }
        });
        return inputDialog;
    }

    public InputDialog setOnOkButtonClickListener(OnInputDialogButtonClickListener listener) {
        this.okListener = listener;
        return this;
    }
}
