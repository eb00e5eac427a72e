/*
 * Lists the groups of the user whose id is passed in the fragment arguments, as the second page of
 * the profile pager. It adds that id to the base list fragment's request parameters, supplies the
 * adapter and the groups request, and shows a custom empty image when a refresh leaves the list
 * empty.
 */
package com.nornedex.mediaedit.ui;

import android.os.Bundle;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.adapter.TheyGroupAdapter;
import com.nornedex.mediaedit.base.CommonListFragment;
import com.nornedex.mediaedit.bean.GroupItem;
import com.nornedex.mediaedit.databinding.ItemEmptyBinding;
import com.nornedex.mediaedit.service.module.ListModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import retrofit2.Call;

public class TheyGroupFragment extends CommonListFragment<GroupItem> {
    private int userId;
    /**
     * Kept so refreshFinished can check how many items were loaded.
     */
    TheyGroupAdapter adapter;

    @Override
    protected void initViews() {
        // getArguments() is null unless the fragment came from newInstance, and the id is added as
        // a string before the base initViews runs.
        userId = getArguments().getInt("userId");
        addParams("userId", "" + userId);
        super.initViews();
    }

    @Override
    public BaseQuickAdapter adapterProvider(List<GroupItem> lists) {
        adapter = new TheyGroupAdapter(getActivity(), lists);
        return adapter;
    }

    @Override
    public Call<ListModel<GroupItem>> modelProvider() {
        // The request carries the parameters collected by the base class, including userId.
        return apiService.theyGroups(getParams());
    }

    @Override
    public void refreshFinished() {
        super.refreshFinished();
        // A missing adapter or a list with zero items after a refresh gets the empty view with the
        // groups image.
        if (adapter == null || adapter.getData().size() == 0) {
            ItemEmptyBinding emptyViewBinding = ItemEmptyBinding.inflate(getLayoutInflater());
            emptyViewBinding.img.setImageResource(R.mipmap.src_empty_they_dynamic);
            setEmptyView(emptyViewBinding.getRoot());
        }
    }

    /**
     * Stores the id in the arguments bundle, where initViews reads it.
     */
    public static TheyGroupFragment newInstance(int userId) {
        TheyGroupFragment fragment = new TheyGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
