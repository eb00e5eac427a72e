package com.nornedex.mediaedit.base;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alibaba.fastjson.JSON;
import com.nornedex.mediaedit.service.ApiManager;
import com.nornedex.mediaedit.service.NormalRequestCallback;
import com.nornedex.mediaedit.service.module.ListModel;
import com.nornedex.mediaedit.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Paged list fragment that drives a RecyclerView from a refresh layout and a Retrofit list
 * request. initViews wires the adapter and the listeners through the ListDelegate providers, then
 * starts an automatic refresh. A refresh resets pageNo to 1 and a load-more increments it, and
 * both go through loadList. loadList sends the page as the "current" parameter. Its callback ends
 * the refresh or load-more state and turns load-more on or off by comparing the page length with
 * pageSize. It then hands the page to updateModule, which replaces the adapter data on page 1 and
 * appends on later pages.
 */
public abstract class ListFragment<M,T extends ViewBinding> extends BaseFragment<T> implements ListDelegate<M> {
    private RecyclerView recyclerView;

    protected RefreshLayout refreshLayout;
    private BaseQuickAdapter<M, BaseViewHolder> adapter;
    /**
     * Stays 0 until the first refresh; pageReset makes the first requested page 1.
     */
    protected int pageNo=0;
    protected int pageSize=10;
    protected List<M> lists = new ArrayList<>();
    private Call<ListModel<M>> modelCall;
    protected HashMap<String,String> params=new HashMap<>();


    @Override
    protected void initViews() {
        super.initViews();
        // Sent with every request; the same value later decides whether more pages may exist.
        params.put("pageSize",pageSize+"");
        initModule();
        // initModule has to run first because it assigns refreshLayout; this call fires the
        // refresh listener, which loads page 1.
        refreshLayout.autoRefresh();
    }

    @NonNull
    @Override
    public RecyclerView.LayoutManager layoutProvider() {
        return new LinearLayoutManager(getActivity());
    }

    private boolean useEmpty;
    /**
     * The adapter and the stored flag change only when an adapter exists; calls made before that
     * are ignored.
     */
    public void setUseEmpty(boolean empty) {
        if (adapter != null){
            adapter.setUseEmpty(empty);
            useEmpty=empty;
        }
    }

    public boolean getUseEmpty() {
        return useEmpty;
    }
    public void setEmptyView(int layoutResId) {
        if (adapter != null){
            adapter.setUseEmpty(true);
            adapter.setEmptyView(layoutResId);
        }

    }
    public void setEmptyView(View emptyView) {
        if (adapter != null){
            adapter.setUseEmpty(true);
            adapter.setEmptyView(emptyView);
        }

    }
    @Override
    public void addParams(String key, String value) {
        params.put(key,value);
    }
    /**
     * Returns the same map that addParams writes to, not a copy.
     */
    protected Map<String,String> getParams(){
        return params;
    }


    private void initModule() {
        recyclerView = viewProvider();
        // Without a recycler, or below without a refresh layout, the rest of the wiring is skipped
        // and refreshLayout may stay null.
        if (recyclerView == null) return;
        adapter = adapterProvider(lists);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutProvider());
        refreshLayout = refreshProvider();
        if (refreshLayout == null) return;
        refreshLayout.setEnableAutoLoadMore(true);//自动加载更多
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageReset();
            loadList(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageMore();
            loadList(refreshLayout);
        });
    }
    protected void filterList(List<M> list){}
    protected void updateModule(List<M> list) {
        if (adapter == null){
            Log.e("app warn","adapter absence");
        }
        filterList(list);

        // Page 1 replaces the shown items, so a refresh drops what earlier pages added; later
        // pages are appended.
        if (pageNo == 1) {
            adapter.setList(list);
        } else {
            adapter.addData(list);
        }
    }

    private void pageReset() {
        pageNo = 1;
    }
    private void pageMore() {
        pageNo = pageNo + 1;
    }

    protected void loadList(RefreshLayout refreshLayout) {
        modelCall = modelProvider();
        params.put("current", pageNo + "");
        ApiManager.getObject(modelCall, new NormalRequestCallback<ListModel<M>>() {
            @Override
            public void onStart() {
                // A short earlier first page may have switched load-more off; a new first page
                // switches it back on.
                if (pageNo == 1) {
                    ListFragment.this.refreshLayout.setEnableLoadMore(true);
                }
            }

            @Override
            public void success(ListModel<M> m) {
                Log.i("xek data", JSON.toJSONString(m));
                // A missing data or list shows a toast and ends the load as a failed one, without
                // changing the list.
                if (m.getData() == null) {
                    ToastUtil.showToast("\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    error(null);
                    return;
                }
                List<M> list = m.getData().getList();
                if (list == null) {
                    ToastUtil.showToast("\u52a0\u8f7d\u5931\u8d25");
                    error(null);
                    return;
                }
                // Here refreshLayout is the layout handed to loadList by the listener; the field
                // is reached as ListFragment.this.refreshLayout.
                if (pageNo == 1) {
                    lists = list;
                    refreshLayout.finishRefresh();
                    // With pageSize 10, a first page of 7 items means there is nothing more, so
                    // load-more is turned off.
                    if (lists.size() < pageSize) {
                        ListFragment.this.refreshLayout.setEnableLoadMore(false);//没有足够内容可加载
                    }
                } else {
                    lists.addAll(list);
                    // A later page shorter than pageSize, for example 4 of 10, marks the end of
                    // the data.
                    if (list.size() < pageSize) {
                        Log.i("xek more", "no more");
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                refreshFinished();
                updateModule(list);

            }

            @Override
            public void error(String errorData) {
                // A failed first page only ends the refresh; for later pages, for example page 3
                // failing after pages 1 and 2, pageNo goes back to 2.
                if (pageNo == 1) {
                    refreshLayout.finishRefresh();
                    refreshFinished();
                } else {
                    // The failed page is asked for again by the next load-more.
                    pageNo = pageNo - 1;
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onComplete() {
                refreshLayout.finishRefresh();
                refreshFinished();
            }
        });
    }
    /**
     * Empty hook for subclasses, called when a load ends.
     */
    public void refreshFinished(){

    }

    public List<M> getList(){
        return lists;
    }
    public void refresh(){
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        // Only the most recent request is held, so only that one is cancelled.
        if (modelCall != null) {
            modelCall.cancel();
            modelCall = null;
        }
        super.onDestroy();
    }
}
