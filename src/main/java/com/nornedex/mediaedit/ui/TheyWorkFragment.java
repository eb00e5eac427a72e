/*
 * Shows the works of the user whose id is passed in the fragment arguments as a two-column
 * staggered grid, as the first page of the profile pager. The id is added to the base list
 * fragment's request parameters before the base setup runs. The base class gets its layout,
 * adapter and works request from the provider methods. After a refresh that leaves the list empty,
 * a custom empty image is shown.
 */
package com.nornedex.mediaedit.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.adapter.TheyWorkAdapter;
import com.nornedex.mediaedit.base.CommonListFragment;
import com.nornedex.mediaedit.bean.AudioBean;
import com.nornedex.mediaedit.databinding.ItemEmptyBinding;
import com.nornedex.mediaedit.service.module.ListModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import retrofit2.Call;

public class TheyWorkFragment extends CommonListFragment<AudioBean> {
    private int userId;
    /**
     * Kept so refreshFinished can check how many works were loaded.
     */
    TheyWorkAdapter workAdapter;

    @Override
    protected void initViews() {
        // getArguments() is null unless the fragment came from newInstance, and the id joins the
        // request parameters before the base initViews runs.
        userId = getArguments().getInt("userId");
        addParams("userId", "" + userId);
        super.initViews();
    }

    @Override
    public RecyclerView.LayoutManager layoutProvider() {
        // Two columns in a vertical staggered grid, so cells can have different heights.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public BaseQuickAdapter adapterProvider(List<AudioBean> lists) {
        workAdapter = new TheyWorkAdapter(getActivity(), lists);
        return workAdapter;
    }

    @Override
    public void refreshFinished() {
        super.refreshFinished();
        // A missing adapter or zero loaded works gets the empty view with the works image.
        if (workAdapter == null || workAdapter.getData().size() == 0) {
            ItemEmptyBinding emptyViewBinding = ItemEmptyBinding.inflate(getLayoutInflater());
            emptyViewBinding.img.setImageResource(R.mipmap.src_empty_they_task);
            setEmptyView(emptyViewBinding.getRoot());
        }
    }

    @Override
    public Call<ListModel<AudioBean>> modelProvider() {
        // Uses the base class's params directly, which already hold userId from initViews.
        return apiService.theyWorks(params);
    }

    /**
     * Stores the id in the arguments bundle, where initViews reads it.
     */
    public static TheyWorkFragment newInstance(int userId) {
        TheyWorkFragment fragment = new TheyWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
