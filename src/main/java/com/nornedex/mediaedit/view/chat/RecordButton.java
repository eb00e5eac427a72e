package com.nornedex.mediaedit.view.chat;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;

import com.nornedex.mediaedit.databinding.DialogRecordBinding;

/**
 * 功能描述: 按住说话按钮
 * While held, the button reads "松开 结束" and the dialog_record panel shows over the screen;
 * sliding the finger up above the button switches the panel to the cancel hint, sliding back
 * switches it back. Letting go closes the panel and restores the button's text.
 */
public class RecordButton extends AppCompatButton {

    private static final String TEXT_RECORDING = "松开 结束";
    private static final String HINT_RECORDING = "手指上滑，取消发送";
    private static final String HINT_CANCEL = "松开手指，取消发送";

    private Dialog recordDialog;
    private DialogRecordBinding dialogBinding;
    private CharSequence normalText;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                normalText = getText();
                setText(TEXT_RECORDING);
                showRecordDialog();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dialogBinding != null) {
                    // Above the button's top edge counts as "slide up to cancel".
                    dialogBinding.rcAudioStateText.setText(event.getY() < 0 ? HINT_CANCEL : HINT_RECORDING);
                }
                break;
            case MotionEvent.ACTION_UP:
                performClick();
                finishRecord();
                break;
            case MotionEvent.ACTION_CANCEL:
                finishRecord();
                break;
        }
        return true;
    }

    private void showRecordDialog() {
        if (recordDialog == null) {
            dialogBinding = DialogRecordBinding.inflate(LayoutInflater.from(getContext()));
            recordDialog = new Dialog(getContext());
            recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            recordDialog.setContentView(dialogBinding.getRoot());
            Window window = recordDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        dialogBinding.rcAudioStateText.setText(HINT_RECORDING);
        recordDialog.show();
    }

    private void finishRecord() {
        if (normalText != null) {
            setText(normalText);
        }
        if (recordDialog != null && recordDialog.isShowing()) {
            recordDialog.dismiss();
        }
    }
}
