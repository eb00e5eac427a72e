/*
 * Shows a paged list of audio works whose source depends on the "type" argument. Type 0 loads
 * workSingList for the current user and supports multi-select, the edit buttons and a long-press
 * menu. Type 1 loads mineWork and supports none of these. Both types share one callback: page 1
 * replaces the list, later pages append, and a short page ends paging. currentPage is the shared
 * cursor: swipe-refresh, refreshData and a successful rename or delete reset it to 1, load-more
 * raises it, and a failed later page lowers it. The host must be AudioListActivity, which supplies
 * the select mode, the playing item and the audio list, and which calls the public methods to keep
 * the selection in step.
 */
package com.nornedex.mediaedit.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.adapter.AudioAdapter;
import com.nornedex.mediaedit.base.BaseFragment;
import com.nornedex.mediaedit.bean.AudioBean;
import com.nornedex.mediaedit.databinding.FragmentMusicListBinding;
import com.nornedex.mediaedit.service.ApiManager;
import com.nornedex.mediaedit.service.NormalRequestCallback;
import com.nornedex.mediaedit.service.RequestCallBack;
import com.nornedex.mediaedit.service.module.CreateModel;
import com.nornedex.mediaedit.service.module.ListModel;
import com.nornedex.mediaedit.util.DialogUtils;
import com.nornedex.mediaedit.util.ToastUtil;
import com.nornedex.mediaedit.util.UserStatus;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MusicListFragment extends BaseFragment<FragmentMusicListBinding> {

    /**
     * A page with fewer items than this is taken as the last one. For example, 20 items leave
     * load-more open, while 7 items end it.
     */
    private static final int PAGE_SIZE = 20;

    private Call<ListModel<AudioBean>> reSingCall;
    private Call<ListModel<AudioBean>> mineWorkCall;

    private AudioAdapter mAdapter;
    /**
     * One map is reused for every request of this instance. Each call overwrites its keys; since
     * type never changes, the keys of the other type never appear.
     */
    private Map<String, String> params = new HashMap<>();
    private int currentPage = 1;
    private int type;//0-哼唱作品列表 1-我的作品列表

    /**
     * A single callback serves both endpoints and every page. It reads currentPage when the
     * response arrives to decide whether to replace or append.
     */
    private RequestCallBack<ListModel<AudioBean>> callBack = new RequestCallBack<ListModel<AudioBean>>() {
        @Override
        public void onStart() {

        }

        @Override
        public void success(ListModel<AudioBean> result) {
            viewBinding.swipeLayout.setRefreshing(false);
            // Load-more is re-enabled on every response, whether it succeeds or fails.
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            if (result != null && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() != 0) {
                List<AudioBean> list = result.getData().getList();
                // For example, after two load-mores currentPage is 3 and the page is appended;
                // after a refresh it is 1 and the list is replaced.
                if (currentPage == 1) {
                    mAdapter.setList(list);
                } else {
                    mAdapter.addData(list);
                }
                if (list.size() < PAGE_SIZE) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                // An empty first page clears the list and shows the empty view; an empty later
                // page ends paging.
                if (currentPage == 1) {
                    mAdapter.setList(null);
                    mAdapter.setEmptyView(R.layout.view_audio_empty);
                } else {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        }

        @Override
        public void error(String msg) {
            // A failed later page is asked for again when the user taps retry.
            if (currentPage > 1) {
                currentPage--;
            }
            if (viewBinding != null) {
                viewBinding.swipeLayout.setRefreshing(false);
            }
            if (mAdapter != null) {
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        }

        @Override
        public void onComplete() {

        }
    };

    @Override
    protected FragmentMusicListBinding getViewBinding(ViewGroup container) {
        return FragmentMusicListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle args = getArguments();
        if (args != null) {
            // A missing "type" key reads as 0.
            type = args.getInt("type");
        } else {
            type = 0;
        }

        // initAdapter must run before initLoadMore and loadData, because both use mAdapter.
        initEvent();
        initAdapter();
        initRefreshLayout();
        initLoadMore();
        loadData();
    }

    private void initEvent() {
        viewBinding.layoutCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each edit button passes its own integer mode and the host's audio list; the cast
                // requires an AudioListActivity host.
                AudioEditActivity.startActivity(getActivity(), 0, ((AudioListActivity) getActivity()).getAudioList());
            }
        });
        viewBinding.layoutInsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioEditActivity.startActivity(getActivity(), 1, ((AudioListActivity) getActivity()).getAudioList());
            }
        });
        viewBinding.layoutMix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioEditActivity.startActivity(getActivity(), 2, ((AudioListActivity) getActivity()).getAudioList());
            }
        });
    }


    private void initAdapter() {
        mAdapter = new AudioAdapter(getActivity(), new AudioAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(View view, AudioBean audioBean) {
                // Also returns early for type 1, so long-press opens no menu in that list.
                if (type == 1) { //我的作品列表 长按无响应
                    return;
                }
                showMenuDialog(audioBean);
            }
        });
        mAdapter.setAnimationEnable(true);
        if (type == 0) {
            // Only type 0 takes its starting select mode from the host.
            mAdapter.setSelectMode(((AudioListActivity) getActivity()).isSelectMode());
        }
        // The host's currently playing item is passed to the new adapter, so its highlight
        // survives recreation of the fragment.
        mAdapter.setPlayingAudio(((AudioListActivity) getActivity()).getPlayingAudio());
        viewBinding.recyclerMusic.setLayoutManager(new LinearLayoutManager(getActivity()));
        viewBinding.recyclerMusic.setAdapter(mAdapter);
    }


    private void initRefreshLayout() {
        viewBinding.swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        viewBinding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe restarts from page 1, so the callback replaces the list.
                currentPage = 1;
                loadData();
            }
        });
    }


    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request. The error callback lowers it again, so a
                // retry asks for the same page.
                currentPage++;
                loadData();
            }
        });
        // Loading more starts when the list is scrolled to its end, but not when the first page
        // does not fill the screen.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void loadData() {
        // Any type other than 0 or 1 sends no request.
        if (type == 0) {
            params.put("userId", "" + UserStatus.getUserId());
            params.put("orderBy", "1");
            params.put("current", "" + currentPage);
            params.put("pageSize", "" + PAGE_SIZE);
            reSingCall = apiService.workSingList(params);
            ApiManager.getObject(reSingCall, callBack);
        } else if (type == 1) {
            // Type 1 sends a fixed "type" of "0" and no userId.
            params.put("type", "0");
            params.put("current", "" + currentPage);
            params.put("pageSize", "" + PAGE_SIZE);
            mineWorkCall = apiService.mineWork(params);
            ApiManager.getObject(mineWorkCall, callBack);
        }
    }


    @Override
    public void onDestroy() {
        // Both requests are cancelled, so a late response cannot reach the callback after the
        // fragment is destroyed.
        if (reSingCall != null) {
            reSingCall.cancel();
            reSingCall = null;
        }
        if (mineWorkCall != null) {
            mineWorkCall.cancel();
            mineWorkCall = null;
        }
        super.onDestroy();
    }

    /**
     * Returns a new list on every call, so changing it leaves the adapter's list unchanged. The
     * AudioBean objects themselves are shared, not copied. It is empty before the adapter exists.
     */
    public ArrayList<AudioBean> getSelectList() {
        ArrayList<AudioBean> selectList = new ArrayList<>();
        if (mAdapter != null) {
            selectList.addAll(mAdapter.getSelectList());
        }
        return selectList;
    }

    /**
     * Has no effect before initAdapter has run.
     */
    public void addSelectList(ArrayList<AudioBean> selectList) {
        if (mAdapter != null) {
            mAdapter.addSelectList(selectList);
        }
    }

    public void clearSelectList() {
        if (mAdapter != null) {
            mAdapter.clearSelectList();
        }
    }

    /**
     * Has no effect until the view exists. It shows the refresh spinner, then reloads from page 1.
     */
    public void refreshData() {
        if (viewBinding != null) {
            viewBinding.swipeLayout.setRefreshing(true);
            currentPage = 1;
            loadData();
        }
    }

    /**
     * Type 1 ignores this call. For type 0 the edit button bar is visible exactly while select
     * mode is on.
     */
    public void setSelectMode(boolean selectMode) {
        if (type == 1) { //我的作品列表不可以多选
            return;
        }
        if (mAdapter != null) {
            mAdapter.setSelectMode(selectMode);
            if (selectMode) {
                viewBinding.layoutEdit.setVisibility(View.VISIBLE);
            } else {
                viewBinding.layoutEdit.setVisibility(View.GONE);
            }
        }
    }

    public boolean isSelectMode() {
        if (mAdapter != null) {
            return mAdapter.getSelectMode();
        }
        return false;
    }

    public void setPlayingAudio(AudioBean playingAudio) {
        if (mAdapter != null) {
            mAdapter.setPlayingAudio(playingAudio);
        }
    }


    /**
     * Opens a long-press menu for one item with three actions: enter select mode through the host,
     * rename, or delete through mineWorkDelete. A successful rename or delete reloads the list
     * from page 1.
     */
    private void showMenuDialog(AudioBean audioBean) {
        CustomDialog.build((AppCompatActivity) getActivity(), R.layout.dialog_audio_long_click_menu, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View rootView) {
                TextView tvEdit = rootView.findViewById(R.id.tv_edit);
                TextView tvRename = rootView.findViewById(R.id.tv_rename);
                TextView tvDelete = rootView.findViewById(R.id.tv_share);

                tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((AudioListActivity) getActivity()).setSelectMode(true);
                        // The menu closes after the host has switched to select mode.
                        dialog.doDismiss();
                    }
                });
                tvRename.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showRenameDialog((AppCompatActivity) getActivity(), new DialogUtils.DialogCallback() {
                            @Override
                            public void onSure(String inputStr) {
                                if (audioBean == null) {
                                    return;
                                }
                                // The new name is set on the bean before sending, so the edit
                                // request carries it. A success toast and a reload from page 1
                                // follow.
                                audioBean.setName(inputStr);
                                Call<CreateModel> requestCall = apiService.workResingEdit(audioBean);
                                ApiManager.post(requestCall, new NormalRequestCallback<CreateModel>() {
                                    @Override
                                    public void success(CreateModel result) {
                                        ToastUtil.showToast("修改成功");
                                        currentPage = 1;
                                        loadData();
                                    }
                                });
                                // The menu closes as soon as the rename request is sent, without
                                // waiting for the result.
                                dialog.doDismiss();
                            }
                        });

                    }
                });
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (audioBean == null) {
                            return;
                        }
                        // A successful delete shows a toast and reloads from page 1, and the menu
                        // closes without waiting for the result.
                        Call<CreateModel> requestCall = apiService.mineWorkDelete(audioBean);
                        ApiManager.post(requestCall, new NormalRequestCallback<CreateModel>() {
                            @Override
                            public void success(CreateModel result) {
                                ToastUtil.showToast("删除成功");
                                currentPage = 1;
                                loadData();
                            }
                        });

                        dialog.doDismiss();
                    }
                });
            }
        }).show();
    }

    /**
     * The type is stored in the arguments, so it is restored when the system recreates the
     * fragment.
     */
    public static MusicListFragment newInstance(int type) {
        MusicListFragment fragment = new MusicListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
}
