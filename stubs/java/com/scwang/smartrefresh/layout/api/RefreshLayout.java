/* Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.x): the calls
 * the app makes on a refresh layout. SmartRefreshLayout implements it. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    /**
     * Starts a refresh at once: the header shows and the refresh listener is called.
     */
    void autoRefresh();

    void setEnableLoadMore(boolean enabled);

    /**
     * With auto load-more, scrolling the list to its end calls the load-more listener.
     */
    void setEnableAutoLoadMore(boolean enabled);

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void finishRefresh();

    void finishRefresh(boolean success);

    void finishLoadMore();

    /**
     * Ends the load and stops further load-more until the next refresh.
     */
    void finishLoadMoreWithNoMoreData();

    /**
     * The first colour is the header's background, the second its text.
     */
    void setPrimaryColorsId(int... colorIds);
}
