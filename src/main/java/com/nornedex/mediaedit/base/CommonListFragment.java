/*
 * Ready-made list screen on top of ListFragment that uses one layout, whose recycler, refresh
 * layout and header container feed the list machinery. It adds an optional stock empty view and a
 * background id stored before the views are built.
 */
package com.nornedex.mediaedit.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornedex.mediaedit.databinding.FragmentListBinding;
import com.nornedex.mediaedit.databinding.ViewListEmptyBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public abstract class CommonListFragment<M> extends ListFragment<M, FragmentListBinding> {

    private int background;

    @Override
    protected void initViews() {
        // Must run first: the parent's initViews creates the adapter that setEmptyView needs and
        // starts the first refresh.
        super.initViews();
        // Only nonzero after setInitialBackground got a positive resource id, and applied only if
        // that happened before initViews.
        if (background > 0) {
            setBackground(background);
        }
        // useEmpty is recorded only while an adapter exists, so this is true only if setUseEmpty
        // ran after the adapter was made.
        if (getUseEmpty()) {
            setEmptyView(ViewListEmptyBinding.inflate(getLayoutInflater()).getRoot());
        }
    }

    @NonNull
    @Override
    protected FragmentListBinding getViewBinding(ViewGroup parent) {
        // The parent passed in is not used; the layout is inflated without a container.
        return FragmentListBinding.inflate(getLayoutInflater());
    }

    @NonNull
    @Override
    public RecyclerView viewProvider() {
        return viewBinding.mRecycler;
    }

    @Override
    public RecyclerView.LayoutManager layoutProvider() {
        return new LinearLayoutManager(getActivity());
    }

    @NonNull
    @Override
    public RefreshLayout refreshProvider() {
        return viewBinding.refreshLayout;
    }

    public void setInitialBackground(int res) {
        if (res > 0) {
            background = res;
        }
    }

    public void setBackground(int res) {
    }

    public void search(String text) {
    }

    /**
     * Reads viewBinding, so this works only while the view exists; the header becomes visible once
     * it holds a child.
     */
    public void addHeader(View v) {
        viewBinding.header.addView(v);
        viewBinding.header.setVisibility(View.VISIBLE);
    }
}
