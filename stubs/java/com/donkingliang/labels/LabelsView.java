/* Stand-in for com.donkingliang.labels.LabelsView: lays the labels out in wrapping rows; a tap
 * selects or unselects a label (multiple selection, no maximum), and the selected data come back in
 * the order they were tapped. */
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the labels out in rows that wrap at the view's width, with a fixed 8 dp gap between labels
 * and rows. In this stub the tag's attributes go only to ViewGroup, unlike the library's
 * LabelsView, which reads the label text colour, size, background, spacing and select type from
 * them.
 */
public class LabelsView extends ViewGroup {
    private final List<Object> labels = new ArrayList<>();
    private final List<Integer> selected = new ArrayList<>();
    private final int gap;

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Replaces the labels and clears the selection; provider gives each label's text.
     */
    public <T> void setLabels(List<T> list, LabelTextProvider<T> provider) {
        removeAllViews();
        labels.clear();
        selected.clear();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            TextView label = new TextView(getContext());
            label.setPadding(2 * gap, gap, 2 * gap, gap);
            label.setText(provider.getLabelText(label, i, list.get(i)));
            label.setOnClickListener(v -> {
                if (selected.contains(position)) {
                    selected.remove(Integer.valueOf(position));
                } else {
                    selected.add(position);
                }
                showState((TextView) v, selected.contains(position));
            });
            showState(label, false);
            labels.add(list.get(i));
            addView(label);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> datas = new ArrayList<>();
        for (int position : selected) {
            datas.add((T) labels.get(position));
        }
        return datas;
    }

    /**
     * Selected labels are green with dark text, the others light grey with dark text.
     */
    private void showState(TextView label, boolean isSelected) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(2 * gap);
        background.setColor(isSelected ? Color.parseColor("#6ADFB9") : Color.parseColor("#EEEEEE"));
        label.setBackground(background);
        label.setTextColor(Color.parseColor("#333333"));
        label.setSelected(isSelected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int lineWidth = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > 0 && x + child.getMeasuredWidth() > lineWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            usedWidth = Math.max(usedWidth, x - gap);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int width = getPaddingLeft() + getPaddingRight() + usedWidth;
        int height = getPaddingTop() + getPaddingBottom() + y + rowHeight;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int lineWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > lineWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }
}
