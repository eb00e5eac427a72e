/*
 * Shows one of four lists in a shared RecyclerView, chosen by tabs on the left: joined groups,
 * group subjects, fan activity and the user's chat dialogs. The type field records the selected
 * tab. Clicks set it, restyle the tabs through updateLeftView, and then either reattach a cached
 * adapter or load data. initData loads whichever tab type names at startup. Loaded groups and
 * messages build up in lists that the adapters wrap directly, so appending and then notifying
 * updates the view. The search box reloads the group list by keyword and switches to the groups
 * tab.
 */
package com.nornedex.mediaedit.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.adapter.MineGroupAdapter;
import com.nornedex.mediaedit.adapter.MineMessageAdapter;
import com.nornedex.mediaedit.base.BaseFragment;
import com.nornedex.mediaedit.bean.GroupItem;
import com.nornedex.mediaedit.bean.Message;
import com.nornedex.mediaedit.databinding.FragmentGroupBinding;
import com.nornedex.mediaedit.service.ApiManager;
import com.nornedex.mediaedit.service.NormalRequestCallback;
import com.nornedex.mediaedit.service.module.ListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class GroupFragment extends BaseFragment<FragmentGroupBinding> {

    //0:我加入的群组 1:群组主题 2:粉丝动态 3:我的聊天记录
    private int type=0;

    /**
     * Backing list for mineGroupAdapter. loadMineGroup appends to it, so a fresh load needs it
     * cleared first.
     */
    private List<GroupItem> groupItemList=new ArrayList<>();
    private MineGroupAdapter mineGroupAdapter;

    /**
     * Backing list for mineMessageAdapter; loadMineChats appends to it.
     */
    private List<Message> messageList=new ArrayList<>();
    private MineMessageAdapter mineMessageAdapter;

    private int groupPage=1;
    private int subjectPage=1;
    private int trendsPage=1;
    private int messagePage=1;

    /**
     * Page size sent with every unfiltered group request and every chat request.
     */
    private static final int PAGE_SIZE=20;

    @Override
    protected FragmentGroupBinding getViewBinding(ViewGroup container) {
        return FragmentGroupBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        super.initViews();

        // One RecyclerView serves every tab, and each tab swaps in its own adapter.
        viewBinding.recyclerContent.setLayoutManager(new LinearLayoutManager(getActivity()));

        viewBinding.tvJoinedGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=0;
                updateLeftView();
                // A loaded, non-empty list is shown again without a request. An empty one triggers
                // loadMineGroup, whose results are appended to that empty list.
                if(mineGroupAdapter!=null&&groupItemList!=null&&groupItemList.size()!=0){
                    viewBinding.recyclerContent.setAdapter(mineGroupAdapter);
                }else{
                    loadMineGroup("");
                }
            }
        });
        viewBinding.tvGroupSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=1;
                updateLeftView();
                loadGroupSubject();
            }
        });
        viewBinding.tvFansTrends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=2;
                updateLeftView();
                loadFansTrends();
            }
        });
        viewBinding.tvMineChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=3;
                updateLeftView();
                // Same reuse rule as the groups tab, applied to chat dialogs.
                if(mineMessageAdapter!=null&&messageList!=null&&messageList.size()!=0){
                    viewBinding.recyclerContent.setAdapter(mineMessageAdapter);
                }else{
                    loadMineChats();
                }
            }
        });
        viewBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchKey=s.toString().trim();
                // Whitespace-only input is ignored. A cleared box reloads the full group list, as
                // loadMineGroup does for an empty key.
                if(TextUtils.isEmpty(searchKey)&&s.length()>0)
                    return;
                // The previous request is cancelled before the list is cleared. Example: typing
                // "a" then "ab" cancels the request for "a", empties the rows, and sends a new one
                // with keywords set to "ab".
                if(mineGroupCall!=null){
                    mineGroupCall.cancel();
                }
                if(groupItemList!=null){
                    groupItemList.clear();
                    if(mineGroupAdapter!=null) mineGroupAdapter.notifyDataSetChanged();
                }
                loadMineGroup(searchKey);
                // Search results are group results, so the groups tab is selected once the load
                // has started.
                type=0;
                updateLeftView();
            }
        });
    }

    /**
     * The latest group request, kept so the search box can cancel it.
     */
    private Call<ListModel<GroupItem>> mineGroupCall;

    /**
     * The tab matching type gets the highlight background and yellow text; every other tab gets
     * the plain background and white text.
     */
    private void updateLeftView(){
        if(type==0){
            viewBinding.tvJoinedGroup.setBackgroundColor(getResources().getColor(R.color.background_212535));
            viewBinding.tvJoinedGroup.setTextColor(getResources().getColor(R.color.wave_bg_E6D901));
        }else{
            viewBinding.tvJoinedGroup.setBackgroundColor(getResources().getColor(R.color.background_242835));
            viewBinding.tvJoinedGroup.setTextColor(getResources().getColor(R.color.white));
        }
        if(type==1){
            viewBinding.tvGroupSubject.setBackgroundColor(getResources().getColor(R.color.background_212535));
            viewBinding.tvGroupSubject.setTextColor(getResources().getColor(R.color.wave_bg_E6D901));
        }else{
            viewBinding.tvGroupSubject.setBackgroundColor(getResources().getColor(R.color.background_242835));
            viewBinding.tvGroupSubject.setTextColor(getResources().getColor(R.color.white));
        }
        if(type==2){
            viewBinding.tvFansTrends.setBackgroundColor(getResources().getColor(R.color.background_212535));
            viewBinding.tvFansTrends.setTextColor(getResources().getColor(R.color.wave_bg_E6D901));
        }else{
            viewBinding.tvFansTrends.setBackgroundColor(getResources().getColor(R.color.background_242835));
            viewBinding.tvFansTrends.setTextColor(getResources().getColor(R.color.white));
        }
        if(type==3){
            viewBinding.tvMineChat.setBackgroundColor(getResources().getColor(R.color.background_212535));
            viewBinding.tvMineChat.setTextColor(getResources().getColor(R.color.wave_bg_E6D901));
        }else{
            viewBinding.tvMineChat.setBackgroundColor(getResources().getColor(R.color.background_242835));
            viewBinding.tvMineChat.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Only type 0 is set before the first load. The default branch, which loads all groups,
        // also covers any value outside 1 to 3.
        switch (type){
            case 1:
                loadGroupSubject();
                break;
            case 2:
                loadFansTrends();
                break;
            case 3:
                loadMineChats();
                break;
            default:
                loadMineGroup("");
        }
    }

    private void loadMineGroup(String key){
        Map<String, String> map = new HashMap<>();
        // A keyword request carries only keywords, with no paging fields. An empty key asks for
        // the first page of PAGE_SIZE groups instead.
        if(!TextUtils.isEmpty(key)){
            map.put("keywords",key);
        }else{
            map.put("current","1");
            map.put("pageSize",PAGE_SIZE+"");
        }
        mineGroupCall=apiService.mineGroups(map);

        ApiManager.getObject(mineGroupCall, new NormalRequestCallback<ListModel<GroupItem>>() {
            @Override
            public void success(ListModel<GroupItem> result) {
                // A null or empty result returns early and leaves the current rows and adapter as
                // they are.
                if(result==null||result.getData()==null||result.getData().getList()==null||result.getData().getList().size()==0)
                    return;
                groupItemList.addAll(result.getData().getList());
                // The adapter is created once over groupItemList itself, and later loads only
                // notify it. setAdapter runs every time so the groups show even if another tab's
                // adapter was attached in between.
                if(mineGroupAdapter==null){
                    mineGroupAdapter=new MineGroupAdapter(getActivity(),groupItemList);
                }else{
                    mineGroupAdapter.notifyDataSetChanged();
                }
                viewBinding.recyclerContent.setAdapter(mineGroupAdapter);
            }

            @Override
            public void error(String msg) {
                super.error(msg);
            }

            @Override
            public void onStart() {

            }
        });
    }

    private void loadGroupSubject(){

    }

    private void loadFansTrends(){

    }

    private void loadMineChats(){
        Map<String, String> map = new HashMap<>();
        // Always asks for the first page; this list has no keyword or later-page request.
        map.put("current","1");
        map.put("pageSize",PAGE_SIZE+"");
        ApiManager.getObject(apiService.messageDialog(map), new NormalRequestCallback<ListModel<Message>>() {
            @Override
            public void success(ListModel<Message> result) {
                // Same rule as the group load: empty results change nothing. Otherwise the rows
                // are appended, and the adapter is created once and reattached.
                if(result==null||result.getData()==null||result.getData().getList()==null||result.getData().getList().size()==0)
                    return;
                messageList.addAll(result.getData().getList());
                if(mineMessageAdapter==null){
                    mineMessageAdapter=new MineMessageAdapter(getActivity(),messageList);
                }else{
                    mineMessageAdapter.notifyDataSetChanged();
                }
                viewBinding.recyclerContent.setAdapter(mineMessageAdapter);
            }

            @Override
            public void error(String msg) {
                super.error(msg);
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Returns a fragment with an empty argument bundle; it gets all its data from its own loads.
     */
    public static GroupFragment newInstance(){
        GroupFragment initialFragment=new GroupFragment();
        Bundle bundle=new Bundle();
        initialFragment.setArguments(bundle);
        return initialFragment;
    }

}
