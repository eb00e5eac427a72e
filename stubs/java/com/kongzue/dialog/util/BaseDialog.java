/* Stand-in for com.kongzue.dialog.util.BaseDialog (kongzue dialog v3): the common base of the
 * stand-in dialogs, holding the android.app.Dialog each one shows. */
package com.kongzue.dialog.util;

import android.app.Dialog;

public abstract class BaseDialog {
    protected Dialog dialog;

    public void doDismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
