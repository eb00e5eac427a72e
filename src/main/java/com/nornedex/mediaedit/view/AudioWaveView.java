/*
 * Draws a row of bars whose heights come from a seeded random generator, and lets the user drag
 * two handles to pick a time range within a total length. Callers set the total time and then call
 * layout(). layout() sizes the view to the screen width minus its FrameLayout margins, puts the
 * handles at both ends and builds the bar heights. onDraw colours the bars between the handles, a
 * touch moves the nearer handle, and updateRange turns handle positions into whole seconds for the
 * listener.
 */
package com.nornedex.mediaedit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.util.DisplayUtils;
import com.nornedex.mediaedit.util.LogUtil;

import java.util.Random;

/**
 * @Description 音频波形图显示
 */

public class AudioWaveView extends View {
    private static final String TAG = "AudioWaveView";

    /**
     * Each bar is 2 px wide with a 1 px gap, giving a 3 px pitch, and its height is at least a
     * quarter of mWaveHeight.
     */
    private static final int WAVE_WIDTH = 2;
    private static final int WAVE_OFFSET = 1;
    private static final float MIN_WAVE_RATE = 0.25f;

    private Paint mPaint = new Paint();
    private Rect mRect = new Rect();
    private Paint mLinePaint = new Paint();
    private Rect mLineRect = new Rect();

    private int mWidth;
    private int mHeight;

    private int mLeftMargin;
    private int mRightMargin;

    /**
     * Handle x positions are offset by the left margin, so the left handle starts at mLeftMargin
     * rather than 0.
     */
    private int mLeftLineX;
    private int mRightLineX;

    private int mScreenWidth;

    private int mWaveHeight;

    private Context context;

    private boolean drawLine = true;

    private float[] mWaveArray;

    /**
     * Treated as milliseconds, since updateRange divides it by 1000 to report seconds. It also
     * seeds the bar heights.
     */
    private int mTotalTime;

    private OnRangeChangeListener onRangeChangeListener;

    private int startTime;
    private int endTime;

    public AudioWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioWaveView);
        mWaveHeight = typedArray.getDimensionPixelSize(R.styleable.AudioWaveView_wave_height, DisplayUtils.sp2px(context, 20));
        typedArray.recycle();
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;

        setWillNotDraw(false);
        mPaint.setAntiAlias(true);
        mPaint.setColor(context.getResources().getColor(R.color.textColorForth));

        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(Color.WHITE);
    }

    public void setDrawLine(boolean drawLine) {
        this.drawLine = drawLine;
    }

    /**
     * Does nothing until setTotalTime has given a non-zero value. The cast requires
     * FrameLayout.LayoutParams, and mHeight is taken straight from their height.
     */
    public void layout() {
        if (mTotalTime == 0) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        // For example, a 1080 px screen with margins of 30 and 30 gives a width of 1020.
        layoutParams.width = mScreenWidth - layoutParams.leftMargin - layoutParams.rightMargin;

        mLeftMargin = layoutParams.leftMargin;
        mRightMargin = layoutParams.rightMargin;

        setLayoutParams(layoutParams);

        mWidth = layoutParams.width;
        Log.e(TAG, "lWidth..." + mWidth);
        mHeight = layoutParams.height;
        mLeftLineX = layoutParams.leftMargin;
        mRightLineX = layoutParams.leftMargin + mWidth;

        generateWaveArray();

        invalidate();
    }

    private void generateWaveArray() {
        // A width of 1020 gives 1020 / 3 = 340 bars; any leftover pixels stay empty.
        int size = mWidth / (WAVE_WIDTH + WAVE_OFFSET);
        mWaveArray = new float[size];

        Random random = new Random();
        // Seeding with the total time means the same length always yields the same heights.
        random.setSeed(mTotalTime);
        for (int i = 0; i < size; i++) {
            mWaveArray[i] = random.nextFloat();
            // nextFloat lies in [0, 1). Values below 0.25 are raised by 0.25, so 0.1 becomes 0.35,
            // and every rate ends in [0.25, 1).
            if (mWaveArray[i] < MIN_WAVE_RATE) {
                mWaveArray[i] += MIN_WAVE_RATE;
            }
        }
    }

    public void setTotalTime(int totalTime) {
        mTotalTime = totalTime;
    }

    public int getMusicLayoutWidth() {
        return mWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (getHeight() == 0 || mWaveArray == null) {
            return;
        }

        int left;
        int right;
        int top;
        int waveHeight;
        for (int i = 0; i < mWaveArray.length; i++) {
            waveHeight = (int) (mWaveHeight * mWaveArray[i]);
            left = i * (WAVE_WIDTH + WAVE_OFFSET);
            right = left + WAVE_WIDTH;
            // Centres each bar vertically: a view 100 high and a bar 40 high give a top of 30 and
            // a bottom of 70.
            top = (getHeight() - waveHeight) / 2;
            mRect.set(left, top, right, top + waveHeight);
            // Handle positions include the left margin, but bar coordinates are view-local, so the
            // left margin is subtracted. Bars wholly outside the handles keep the base color.
            if (right < mLeftLineX - mLeftMargin || left > mRightLineX - mLeftMargin) {
                mPaint.setColor(context.getResources().getColor(R.color.textColorForth));
            } else {
                mPaint.setColor(context.getResources().getColor(R.color.wave_bg_E6D901));
            }
            canvas.drawRect(mRect, mPaint);
        }

        if (drawLine) {
            // Each handle is a white strip WAVE_WIDTH * 7 = 14 px wide. The left one is set to
            // extend right from its line, and the right one is set from its line back toward the
            // left.
            mLineRect.set(mLeftLineX - mLeftMargin, 0, mLeftLineX - mLeftMargin + WAVE_WIDTH * 7, mHeight);
            canvas.drawRect(mLineRect, mLinePaint);

            mLineRect.set(mRightLineX - mLeftMargin, 0, mRightLineX - mLeftMargin - WAVE_WIDTH * 7, mHeight);
            canvas.drawRect(mLineRect, mLinePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        // Touch x is view-local; the handles include the left margin, so it is added.
        float touchX = event.getX() + mLeftMargin;
        int intX = (int) touchX;
        int leftDiff = Math.abs(intX - mLeftLineX);
        int rightDiff = Math.abs(intX - mRightLineX);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Handles stay put while drawLine is false, and touches outside the bar area are
                // ignored.
                if (!drawLine) {
                    break;
                }
                if (touchX < mLeftMargin || touchX > mLeftMargin + mWidth) {
                    break;
                }
                // The nearer handle follows the finger, and a tie moves the left one. With margin
                // 20, handles at 20 and 320, and a touch at view x 250, touchX is 270, leftDiff is
                // 250 and rightDiff is 50, so the right handle moves to 270.
                if (leftDiff > rightDiff) {
                    mRightLineX = intX;
                } else {
                    mLeftLineX = intX;
                }
                updateRange();
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.e(TAG + "----" + touchX);
                break;
        }

        // Returning true for every event keeps the move events coming after a press.
        return true;
    }

    private void updateRange() {
        postInvalidate();
        // Milliseconds per pixel uses integer division. A total of 61000 over a width of 300 gives
        // 203, so a left handle 50 px in starts at 10150 ms, reported as 10 s.
        int timePerPixel = mTotalTime / mWidth;
        startTime = timePerPixel * (mLeftLineX - mLeftMargin);
        // At the far right end the full total is used, because 203 * 300 = 60900 would lose the
        // last 100 ms to rounding.
        if (mWidth + mLeftMargin == mRightLineX) {
            endTime = mTotalTime;
        } else {
            endTime = mTotalTime / mWidth * (mRightLineX - mLeftMargin);
        }

        if (onRangeChangeListener != null) {
            int startSec = startTime / 1000;
            int endSec = endTime / 1000;
            // An end under one second is reported as 1 second.
            if (endSec == 0) {
                endSec = 1;
            }
            onRangeChangeListener.onRangeChange(startSec, endSec);
        }
    }

    public void setOnRangeChangeListener(OnRangeChangeListener onRangeChangeListener) {
        this.onRangeChangeListener = onRangeChangeListener;
    }

    /**
     * EXACTLY uses the given size and AT_MOST takes all the space offered. UNSPECIFIED falls back
     * to the size set by layout(), which is 0 before layout() runs.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽度处理
        int finalWidth = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measuredWidth = 0;
        if (widthMode == MeasureSpec.AT_MOST) {
            measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        if (widthMode == MeasureSpec.EXACTLY) {
            finalWidth = MeasureSpec.getSize(widthMeasureSpec);
        } else if (widthMode == MeasureSpec.UNSPECIFIED) {
            finalWidth = mWidth;
        } else {
            finalWidth = measuredWidth;
        }

        // 高度处理
        int finalHeight = 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int measuredHeight = 0;
        if (heightMode == MeasureSpec.AT_MOST) {
            measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            finalHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            finalHeight = mHeight;
        } else {
            finalHeight = measuredHeight;
        }

        setMeasuredDimension(finalWidth, finalHeight);
    }

    public interface OnRangeChangeListener {
        void onRangeChange(int startTime, int endTime);
    }
}
