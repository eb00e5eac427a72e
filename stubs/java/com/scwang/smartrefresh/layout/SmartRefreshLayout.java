/* Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.x): a vertical
 * layout holding the list (its first child) between a header and a footer text line. Pulling the list
 * down past its top, or autoRefresh, refreshes; scrolling a RecyclerView to its end loads more. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library, the list never moves with the finger: a pull only changes the header's text,
 * and there is no pull-up at the end of the list to load more.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static HeaderCreator headerCreator;
    private static FooterCreator footerCreator;

    private TextView header;
    private TextView footer;
    private View content;
    private int[] primaryColors;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private boolean pulling;
    private float downY;
    private final Runnable hideHeader = () -> header.setVisibility(GONE);

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static void setDefaultRefreshHeaderCreator(HeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(FooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        if (content != null) {
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        // Auto load-more is set up only when the first child is a RecyclerView, whereas the
        // library also notices the end of other scrolling content such as a ListView.
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && enableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
        header = headerCreator != null ? headerCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
        footer = footerCreator != null ? footerCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        applyPrimaryColors();
    }

    @Override
    public void autoRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        noMoreData = false;
        removeCallbacks(hideHeader);
        showText(header, ClassicsHeader.REFRESH_HEADER_REFRESHING);
        footer.setVisibility(GONE);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * Calls the load-more listener unless load-more is off, the data has ended or a load or
     * refresh is running.
     */
    public void autoLoadMore() {
        if (!enableLoadMore || noMoreData || loading || refreshing || loadMoreListener == null) {
            return;
        }
        loading = true;
        showText(footer, ClassicsFooter.REFRESH_FOOTER_LOADING);
        loadMoreListener.onLoadMore(this);
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        if (!enabled && footer != null) {
            footer.setVisibility(GONE);
        }
    }

    @Override
    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        finishRefresh(true);
    }

    @Override
    public void finishRefresh(boolean success) {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        showText(header, success ? ClassicsHeader.REFRESH_HEADER_FINISH : ClassicsHeader.REFRESH_HEADER_FAILED);
        postDelayed(hideHeader, 300);
    }

    @Override
    public void finishLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        showText(footer, ClassicsFooter.REFRESH_FOOTER_NOTHING);
    }

    @Override
    public void setPrimaryColorsId(int... colorIds) {
        primaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        applyPrimaryColors();
    }

    /**
     * Only the header takes the colours here, whereas the library also passes them to the footer.
     */
    private void applyPrimaryColors() {
        if (header == null || primaryColors == null) {
            return;
        }
        if (primaryColors.length > 0) {
            header.setBackgroundColor(primaryColors[0]);
        }
        if (primaryColors.length > 1) {
            header.setTextColor(primaryColors[1]);
        }
    }

    private void showText(TextView line, String text) {
        line.setText(text);
        line.setVisibility(VISIBLE);
    }

    /**
     * Takes over a downward drag that starts while the list is at its top.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
                && ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && (content == null || !content.canScrollVertically(-1))) {
            pulling = true;
        }
        return pulling;
    }

    /**
     * A pull longer than 60dp refreshes when released.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean farEnough = ev.getY() - downY > 60 * getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && ev.getY() > downY) {
                    pulling = true;
                    showText(header, farEnough ? ClassicsHeader.REFRESH_HEADER_RELEASE : ClassicsHeader.REFRESH_HEADER_PULLING);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling && !refreshing) {
                    if (farEnough && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        autoRefresh();
                    } else {
                        header.setVisibility(GONE);
                    }
                }
                pulling = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public interface HeaderCreator {
        TextView createRefreshHeader(Context context, RefreshLayout layout);
    }

    public interface FooterCreator {
        TextView createRefreshFooter(Context context, RefreshLayout layout);
    }
}
