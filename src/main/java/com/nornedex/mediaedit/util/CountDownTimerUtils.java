package com.nornedex.mediaedit.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码按钮倒计时
 * While counting, the button is disabled and shows the seconds left; when the count ends it shows
 * its original text again and is enabled.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;
    /**
     * The button's text when the timer was made, shown again on finish.
     */
    private final CharSequence mText;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabled on every tick, so an enable from elsewhere lasts at most one tick.
        mTextView.setEnabled(false);
        mTextView.setText(millisUntilFinished / 1000 + "s");
    }

    /**
     * Also called by the caller to end the count early, so it cancels the timer first; no tick
     * comes after it.
     */
    @Override
    public void onFinish() {
        cancel();
        mTextView.setText(mText);
        mTextView.setEnabled(true);
    }
}
