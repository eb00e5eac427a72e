package com.nornedex.mediaedit.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornedex.mediaedit.service.module.ListModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import retrofit2.Call;

/**
 * Supplies what ListFragment wires into a paged list: layout manager, refresh layout, recycler, an
 * adapter over the shared item list, the request for one page, and extra request parameters.
 */
public interface ListDelegate<M> {

    @NonNull
    RecyclerView.LayoutManager layoutProvider();

    @NonNull RefreshLayout refreshProvider();

    @NonNull
    RecyclerView viewProvider();

    /**
     * Called again for every page load, since a Retrofit Call can be executed only once.
     */
    @NonNull
    Call<ListModel<M>> modelProvider();


    @NonNull
    BaseQuickAdapter adapterProvider(List<M> lists);
    void addParams(String key, String value);
}
