/*
 * Lists the current user's works from the workSingList endpoint in selectable form and returns the
 * chosen ones to other screens. initData loads the first 50 items with no keyword. Each non-blank
 * edit of the search field cancels the request in flight and sends a keyword search. On confirm,
 * the adapter's selection is posted on the default EventBus as an AudioMsgEvent tagged
 * "audio_select_add" and "add", and the activity finishes. onDestroy cancels the pending request.
 */
package com.nornedex.mediaedit.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nornedex.mediaedit.adapter.AudioAdapter;
import com.nornedex.mediaedit.base.BaseActivity;
import com.nornedex.mediaedit.bean.AudioBean;
import com.nornedex.mediaedit.bean.AudioMsgEvent;
import com.nornedex.mediaedit.databinding.ActivityMineSingBinding;
import com.nornedex.mediaedit.service.ApiManager;
import com.nornedex.mediaedit.service.NormalRequestCallback;
import com.nornedex.mediaedit.service.module.ListModel;
import com.nornedex.mediaedit.util.ToastUtil;
import com.nornedex.mediaedit.util.UserStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MineSingActivity extends BaseActivity<ActivityMineSingBinding> {

    private AudioAdapter audioAdapter;
    /**
     * Holds the most recent list request, so a newer search or onDestroy can cancel it.
     */
    private Call<ListModel<AudioBean>> reSingCall;


    @Override
    protected ActivityMineSingBinding getViewBinding() {
        return ActivityMineSingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewBinding.recyclerWorks.setLayoutManager(new LinearLayoutManager(this));

        viewBinding.etsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint overlay is visible only while the search field is empty.
                if (s != null && s.length() > 0) {
                    viewBinding.tvHint.setVisibility(View.GONE);
                } else {
                    viewBinding.tvHint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                // Blank or whitespace-only text sends no request. Clearing the field keeps the
                // current list on screen.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // The previous search is cancelled so a slower, older response cannot arrive after
                // the newer one.
                if (reSingCall != null) {
                    reSingCall.cancel();
                }
                loadData(content);
            }
        });

        viewBinding.ivGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        viewBinding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter exists only after a non-empty response has arrived, so confirm needs
                // both a loaded list and at least one selected item.
                if (audioAdapter != null && audioAdapter.getSelectList().size() != 0) {
                    EventBus.getDefault().post(new AudioMsgEvent("audio_select_add", audioAdapter.getSelectList(), "add"));
                    finish();
                } else {
                    ToastUtil.showToast("未选择哼唱作品");
                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        loadData("");
    }

    /**
     * An empty keyword asks for page 1 with 50 items. A keyword sends "keywords" without paging
     * fields. "orderBy" is always "1" and "userId" is always the signed-in user.
     */
    private void loadData(String keyWords) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + UserStatus.getUserId());
        params.put("orderBy", "1");
        if (TextUtils.isEmpty(keyWords)) {
            params.put("current", "1");
            params.put("pageSize", "50");
        } else {
            params.put("keywords", keyWords);
        }
        reSingCall = apiService.workSingList(params);
        ApiManager.getObject(reSingCall, new NormalRequestCallback<ListModel<AudioBean>>() {
            @Override
            public void success(ListModel<AudioBean> result) {
                // A missing or empty list changes nothing, so a search with no matches leaves the
                // previous results on screen.
                if (result != null && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() != 0) {
                    List<AudioBean> list = result.getData().getList();
                    // The adapter is created once, with no long-click listener, and reused.
                    // setNewInstance replaces its data on every non-empty response.
                    if (audioAdapter == null) {
                        audioAdapter = new AudioAdapter(MineSingActivity.this, null);
                    }
                    audioAdapter.setSelectMode(true);
                    audioAdapter.setNewInstance(list);
                    // The binding is checked because the response can arrive after the view is
                    // gone.
                    if (viewBinding != null) {
                        viewBinding.recyclerWorks.setAdapter(audioAdapter);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps the callback from touching the adapter and views after the
        // activity is destroyed.
        if (reSingCall != null) {
            reSingCall.cancel();
            reSingCall = null;
        }
        super.onDestroy();
    }
}
