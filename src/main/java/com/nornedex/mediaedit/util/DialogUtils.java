/*
 * Builds two modal dialogs on an AppCompatActivity, each call creating a fresh dialog with no
 * shared state. The report dialog fills a custom layout with a title, a text and two buttons: one
 * only closes it, the other closes it and opens the phone dialer with a fixed number. The rename
 * dialog asks for a text, shows a toast when it is empty and otherwise passes the text to a
 * DialogCallback.
 */
package com.nornedex.mediaedit.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nornedex.mediaedit.R;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.InputDialog;

public class DialogUtils {
    /**
     * Shows the report dialog: onBind fills the views of R.layout.dialog_user_protocol once they
     * are inflated, and the dialog can be cancelled without pressing either button.
     */
    public static void showReportDialog(final AppCompatActivity activity) {
        CustomDialog.build(activity, R.layout.dialog_user_protocol, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                ((TextView) v.findViewById(R.id.tv_title)).setText("提示");
                TextView tvContent = v.findViewById(R.id.tv_content);
                tvContent.setLineSpacing(5f, 1f);
                // LinkMovementMethod lets any clickable spans in the content react to taps.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvContent.setText("关于作品、评论等相关内容的投诉、举报，欢迎拨打400-000-0000投诉举报专属电话");

                // The view with id tv_cancel is given the cancel label and only dismisses.
                TextView rightButton = v.findViewById(R.id.tv_cancel);
                rightButton.setText("取消");
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                    }
                });

                TextView leftButton = v.findViewById(R.id.tv_sure);
                leftButton.setText("立即拨打");
                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing before the dial attempt means the dialog closes even if
                        // starting the dialer fails.
                        dialog.doDismiss();
                        try {
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call, so no call permission is needed.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + "4000000000");
                            intent.setData(data);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            // Starting the activity throws, for example, when no app handles
                            // ACTION_DIAL; the error is only printed and the user sees nothing
                            // more.
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).setCancelable(true).show();
    }

    /**
     * Shows an input dialog for a work name and reports a non-empty entry through dialogCallback,
     * which may be null.
     */
    public static void showRenameDialog(AppCompatActivity activity, final DialogCallback dialogCallback) {
        InputDialog.show(activity, "提示","请输入哼唱作品名字","确定", "取消")
                .setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                        // TextUtils.isEmpty is true only for null or zero length, so an entry of
                        // spaces passes and reaches onSure as typed.
                        if (TextUtils.isEmpty(inputStr)) {
                            ToastUtil.showToast("请输入哼唱作品名字");
                            return false;
                        } else {
                            // The dialog is closed before the callback runs, so the callback sees
                            // it already dismissed.
                            baseDialog.doDismiss();
                            if (dialogCallback != null) {
                                dialogCallback.onSure(inputStr);
                            }
                        }
                        return false;
                    }
                });
    }

    /**
     * Receives the name entered in the rename dialog, unchanged.
     */
    public interface DialogCallback {
        void onSure(String name);
    }
}
