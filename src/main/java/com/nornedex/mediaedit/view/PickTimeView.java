package com.nornedex.mediaedit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 功能描述: 时间选择控件
 * Wheels for year, month and day.
 * Every turn of a wheel reports the picked time to the listener, in milliseconds.
 */
public class PickTimeView extends LinearLayout implements NumberPicker.OnValueChangeListener {

    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final Calendar calendar = Calendar.getInstance();
    private NumberPicker pickerYear;
    private NumberPicker pickerMonth;
    private NumberPicker pickerDay;
    private onSelectedChangeListener listener;

    public PickTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        pickerYear = addPicker(MIN_YEAR, MAX_YEAR);
        pickerMonth = addPicker(1, 12);
        pickerDay = addPicker(1, 31);
        updatePickers();
    }

    private NumberPicker addPicker(int min, int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(this);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * Only the date is picked, the one type (1) the callers ask for.
     */
    public void setViewType(int type) {
    }

    /**
     * Turns the wheels to this time. The listener is not called.
     */
    public void setTimeMillis(long timeMillis) {
        calendar.setTimeInMillis(timeMillis);
        updatePickers();
    }

    public void setOnSelectedChangeListener(onSelectedChangeListener listener) {
        this.listener = listener;
    }

    private void updatePickers() {
        pickerYear.setValue(calendar.get(Calendar.YEAR));
        pickerMonth.setValue(calendar.get(Calendar.MONTH) + 1);
        pickerDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        pickerDay.setValue(calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The day is kept within the picked month: 31 turns into 30 when April is picked, and
        // into 28 or 29 for February.
        int day = pickerDay.getValue();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, pickerYear.getValue());
        calendar.set(Calendar.MONTH, pickerMonth.getValue() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        updatePickers();
        if (listener != null) {
            listener.onSelected(this, calendar.getTimeInMillis());
        }
    }

    public interface onSelectedChangeListener {
        void onSelected(PickTimeView view, long timeMillis);
    }
}
