/*
 * Hosts a five-page ViewPager2 driven by a bottom navigation bar, and keeps the shared top bar,
 * the playing item and select mode in step with the two music-list pages. On API 23 and later,
 * start-up waits for storage permission: initData builds the pages either straight from initViews
 * or later from onRequestPermissionsResult once the grant arrives. Tab taps move the pager and
 * page changes move the tab back, so both stay in sync whichever the user touches. A picked local
 * audio file goes through a chain of callbacks: decode to WAV in the cache, upload to object
 * storage, create a resource record, then register a re-sing entry. The loading dialog is shown at
 * the start of that chain and hidden on each success or failure branch.
 */
package com.nornedex.mediaedit.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.adapter.AudioAdapter;
import com.nornedex.mediaedit.base.BaseActivity;
import com.nornedex.mediaedit.bean.AudioBean;
import com.nornedex.mediaedit.bean.AudioMsgEvent;
import com.nornedex.mediaedit.bean.Resource;
import com.nornedex.mediaedit.common.DecodeOperateInterface;
import com.nornedex.mediaedit.databinding.ActivityAudioListBinding;
import com.nornedex.mediaedit.service.AliyunOSS;
import com.nornedex.mediaedit.service.ApiManager;
import com.nornedex.mediaedit.service.DecodeEngine;
import com.nornedex.mediaedit.service.NormalRequestCallback;
import com.nornedex.mediaedit.service.module.CreateModel;
import com.nornedex.mediaedit.util.DialogUtils;
import com.nornedex.mediaedit.util.PictureSelectorUtil;
import com.nornedex.mediaedit.util.ToastUtil;
import com.nornedex.mediaedit.util.UserStatus;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioListActivity extends BaseActivity<ActivityAudioListBinding> {
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * with any other code are ignored there.
     */
    public static final int STORAGE_REQUEST = 1111;
    private GroupFragment groupFragment;
    private MainFragment mainFragment;
    private MineFragment mineFragment;
    private List<AudioBean> mAudioList;
    private AudioAdapter audioAdapter;
    /**
     * Item currently playing, pushed to both list pages through setPlayingAudio; null means
     * nothing is playing.
     */
    private AudioBean playingAudio = null;
    private boolean isSelectMode = false;
    private ProgressDialog mProgressDialog;
    /**
     * Page 1 of the pager, built with list type 0. It is the only list that receives select mode,
     * clearSelectList and refreshData. It stays null until initData runs, so every caller checks
     * it first.
     */
    private MusicListFragment reSingListFragment;
    /**
     * Page 2, built with list type 1. It receives the playing item and contributes to
     * getAudioList, but never enters select mode.
     */
    private MusicListFragment mineWorkListFragment;

    /**
     * Passes the same item to both lists so each can mark it; passing null clears the mark, as the
     * play-complete event does.
     */
    public void setPlayingAudio(AudioBean audioBean) {
        playingAudio = audioBean;
        if(reSingListFragment != null)
            reSingListFragment.setPlayingAudio(audioBean);
        if(mineWorkListFragment != null)
            mineWorkListFragment.setPlayingAudio(audioBean);
    }

    public AudioBean getPlayingAudio() {
        return playingAudio;
    }

    /**
     * Only the re-sing list follows select mode. Turning it on shows the top bar and the edit
     * button. Turning it off hides only the edit button and leaves the top bar as the current page
     * set it.
     */
    public void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
        if(reSingListFragment != null)
            reSingListFragment.setSelectMode(selectMode);
        if(isSelectMode){
            viewBinding.layoutTop.setVisibility(View.VISIBLE);
            viewBinding.tvAudioEdit.setVisibility(View.VISIBLE);
        }else{
            viewBinding.tvAudioEdit.setVisibility(View.GONE);
        }
    }

    public boolean isSelectMode(){
        return isSelectMode;
    }

    @Override
    protected ActivityAudioListBinding getViewBinding() {
        return ActivityAudioListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Storage is a runtime permission from API 23. When it must be requested, initData is
        // deferred to onRequestPermissionsResult, so the pager has no pages until the user grants
        // it. Only write access is checked, but both read and write are asked for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                };
                requestPermissions(permissions, STORAGE_REQUEST);
            } else {
                initData();
            }
        } else {
            initData();
        }
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Leaves select mode first, then empties the re-sing list's selection.
        viewBinding.tvAudioEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectMode(false);
                clearAudioList();
            }
        });
        viewBinding.tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showReportDialog(AudioListActivity.this);
            }
        });
        viewBinding.tvAudioAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AudioListActivity.this, MineSingActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a new list on each call: re-sing selections first, then work-list selections. Returns
     * an empty list when neither fragment exists yet.
     */
    public ArrayList<AudioBean> getAudioList(){
        ArrayList<AudioBean> selectList = new ArrayList<>();
        if(reSingListFragment != null)
            selectList.addAll(reSingListFragment.getSelectList());
        if(mineWorkListFragment != null)
            selectList.addAll(mineWorkListFragment.getSelectList());
        return selectList;
    }

    /**
     * Clears the selection only in the re-sing list; selections in the work list are left as they
     * are.
     */
    public void clearAudioList(){
        if(reSingListFragment != null)
            reSingListFragment.clearSelectList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAudioMsg(AudioMsgEvent event) {
        // The play-complete event clears the playing item in this activity and in both lists; the
        // refresh event (a recording was uploaded) reloads the re-sing list.
        if (event == null) return;
        if (event.type.equals("audio_play_complete")) {
            setPlayingAudio(null);
        } else if (event.type.equals("audio_refresh_data") && reSingListFragment != null) {
            reSingListFragment.refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Creates all five pages up front. The list order fixes the page index used by the navigation
     * listener, the page callback and goToAudioEdit: 0 main, 1 re-sing list, 2 work list, 3 group,
     * 4 mine.
     */
    @Override
    protected void initData() {
        mainFragment = MainFragment.newInstance();
        reSingListFragment = MusicListFragment.newInstance(0);
        mineWorkListFragment = MusicListFragment.newInstance(1);
        groupFragment = GroupFragment.newInstance();
        mineFragment = MineFragment.newInstance();
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(mainFragment);
        fragments.add(reSingListFragment);
        fragments.add(mineWorkListFragment);
        fragments.add(groupFragment);
        fragments.add(mineFragment);
        // Maps each tab id to its page index. Returning true lets the bar mark the tab as
        // selected; an unknown id returns false and changes nothing.
        viewBinding.bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.tab_main_page) {
                    viewBinding.viewPager.setCurrentItem(0, true);
                    return true;
                } else if (itemId == R.id.tab_mine_sing) {
                    viewBinding.viewPager.setCurrentItem(1, true);
                    return true;
                } else if (itemId == R.id.tab_mine_work) {
                    viewBinding.viewPager.setCurrentItem(2, true);
                    return true;
                } else if (itemId == R.id.tab_mine_social) {
                    viewBinding.viewPager.setCurrentItem(3, true);
                    return true;
                }else if (itemId == R.id.tab_mine_setting) {
                    viewBinding.viewPager.setCurrentItem(4, true);
                    return true;
                }
                return false;
            }
        });
        // Keeps the header and the selected tab in step with the page shown, including pages
        // reached by swiping. Setting the selected tab here calls the navigation listener again,
        // which asks the pager for the index it already holds.
        viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page 0 hides the whole top bar and leaves the title text unchanged.
                if(position == 0){
                    viewBinding.bottomNavigation.setSelectedItemId(R.id.tab_main_page);
                    viewBinding.layoutTop.setVisibility(View.GONE);
                    viewBinding.tvAudioAdd.setVisibility(View.GONE);
                    viewBinding.tvReport.setVisibility(View.VISIBLE);
                }else if(position == 1){
                    viewBinding.tvTitle.setText("我的灵感库");
                    viewBinding.bottomNavigation.setSelectedItemId(R.id.tab_mine_sing);
                    viewBinding.layoutTop.setVisibility(View.VISIBLE);
                    viewBinding.tvAudioAdd.setVisibility(View.GONE);
                    // The edit button reappears on page 1 only if that list is still in select
                    // mode, so coming back to the tab restores it.
                    if(reSingListFragment != null && reSingListFragment.isSelectMode()){
                        viewBinding.tvAudioEdit.setVisibility(View.VISIBLE);
                    }else{
                        viewBinding.tvAudioEdit.setVisibility(View.GONE);
                    }
                    viewBinding.tvReport.setVisibility(View.VISIBLE);
                }else if(position == 2){
                    viewBinding.tvTitle.setText("我的作品");
                    viewBinding.bottomNavigation.setSelectedItemId(R.id.tab_mine_work);
                    viewBinding.layoutTop.setVisibility(View.VISIBLE);
                    viewBinding.tvAudioAdd.setVisibility(View.GONE);
                    viewBinding.tvAudioEdit.setVisibility(View.GONE);
                    viewBinding.tvReport.setVisibility(View.VISIBLE);
                }else if(position == 3){
                    viewBinding.tvTitle.setText("我的社交");
                    viewBinding.bottomNavigation.setSelectedItemId(R.id.tab_mine_social);
                    viewBinding.layoutTop.setVisibility(View.GONE);
                    viewBinding.tvAudioEdit.setVisibility(View.GONE);
                    viewBinding.tvAudioAdd.setVisibility(View.GONE);
                    viewBinding.tvReport.setVisibility(View.VISIBLE);
                }else if(position == 4){
                    // The settings page is the only one that also hides the report action.
                    viewBinding.tvTitle.setText("我的设置");
                    viewBinding.bottomNavigation.setSelectedItemId(R.id.tab_mine_setting);
                    viewBinding.layoutTop.setVisibility(View.GONE);
                    viewBinding.tvAudioEdit.setVisibility(View.GONE);
                    viewBinding.tvAudioAdd.setVisibility(View.GONE);
                    viewBinding.tvReport.setVisibility(View.GONE);
                }
            }
        });
        // Returns the instances built above by index, so page count and order come straight from
        // the fragments list.
        viewBinding.viewPager.setAdapter(new FragmentStateAdapter(this){

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of the first requested permission, write storage, builds the pages; a
        // denial leaves the pager empty and shows no message.
        if(requestCode == STORAGE_REQUEST){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initData();
            }
        }
    }

    public void goToAudioEdit(){
        // Jumps to the work-list page; the bottom tab follows through the page callback.
        viewBinding.viewPager.setCurrentItem(2, true);
    }

    public void selectLocalAudio(){
        PictureSelectorUtil.selectAudio(AudioListActivity.this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // Takes only the first picked item. A null or empty result does nothing, and
                // cancelling the picker is ignored.
                if(result == null || result.size() == 0)return;
                LocalMedia media = result.get(0);
                long duration = media.getDuration();
                String recordFile = media.getRealPath();
                uploadSing(duration, recordFile);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void uploadSing(long recordDuration, String recordFile){
        // Durations are in milliseconds. A 4,999 ms file is rejected with a toast before any
        // dialog or file work starts, while 5,000 ms goes on.
        if(recordDuration < 5000){
            ToastUtil.showToast("录音不得少于5秒");
            return;
        }
        Random random = new Random();
        // Target WAV goes into the app cache, named with a random number from 0 to 99,999,998,
        // e.g. cache/4821.wav.
        String path = getCacheDir().getPath() + "/" + random.nextInt(99999999) + ".wav";
        // The object name is fixed before decoding, so the upload and the resource record both use
        // the same key.
        final String fileName = AliyunOSS.INS.createReSingObject(path, "resing", UserStatus.getUserId());
        showLoadingDialog("上传中...");
        // Each failure branch and the final success are posted with runOnUiThread, so toasts, the
        // dialog and the list refresh all run on the main thread.
        DecodeEngine.getInstance().convertMusicFileToWaveFile(recordFile, path, new DecodeOperateInterface() {
            @Override
            public void decodeSuccess() {
                AliyunOSS.INS.upload(path, fileName, new AliyunOSS.UploadListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(PutObjectResult result) {
                        Resource resource = new Resource();
                        // Stores the object name with a leading slash. Size is whole seconds from
                        // integer division, e.g. 12,800 ms becomes 12.
                        resource.setContent("/"+fileName);
                        resource.setType(3);
                        resource.setAuthor("");
                        resource.setSize((int)(recordDuration / 1000));
                        ApiManager.post(apiService.createResource(resource), new NormalRequestCallback<CreateModel>() {
                            @Override
                            public void success(CreateModel data) {
                                AudioBean audioBean = new AudioBean();
                                audioBean.setSourceWorkId(254);
                                // The id returned by createResource is put into the re-sing
                                // request, so this second post starts only after the first one
                                // succeeds.
                                audioBean.setSingId(data.getData().getId());
                                audioBean.setStatus(1);
                                ApiManager.post(apiService.workResing(audioBean), new NormalRequestCallback<CreateModel>() {
                                    @Override
                                    public void success(CreateModel data) {
                                        AudioListActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showToast("上传成功");
                                                hideLoadingDialog();
                                                // Reloads the re-sing page so the new recording
                                                // shows up.
                                                if(reSingListFragment != null)
                                                    reSingListFragment.refreshData();
                                            }
                                        });
                                    }

                                    @Override
                                    public void error(String msg) {
                                        super.error(msg);
                                        AudioListActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showToast("上传失败");
                                                hideLoadingDialog();
                                            }
                                        });

                                    }
                                });
                            }

                            @Override
                            public void error(String msg) {
                                super.error(msg);
                                AudioListActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast("上传失败");
                                        hideLoadingDialog();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFail(ClientException clientException, ServiceException serviceException) {
                        AudioListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast("上传失败");
                                hideLoadingDialog();
                            }
                        });
                    }
                });

            }

            @Override
            public void decodeFail() {
                AudioListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("上传失败");
                        hideLoadingDialog();
                    }
                });
            }

            @Override
            public void updateDecodeProgress(int i) {

            }
        });
    }

    /**
     * One dialog is kept for the activity's whole life; later calls only change its message. It
     * stays cancelable, so the user can dismiss it while the upload chain keeps running.
     */
    public void showLoadingDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条风格
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    public void hideLoadingDialog() {
        // Does nothing if no dialog was ever created.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Time of the first press in the current back-press pair; -1 until the first press.
     */
    private long lastBackPressTime = -1;

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // Two presses within 2 seconds send the user to the home screen instead of finishing the
        // activity. For example, a press at 10,000 ms shows a toast and is stored; a second press
        // at 11,500 ms goes home; a second press at 12,000 ms would show the toast again.
        if (lastBackPressTime == -1 || now - lastBackPressTime >= 2000) {
            ToastUtil.showToast("再按一次进入桌面");
            lastBackPressTime = now;
            return;
        }
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }

    /**
     * Starts this activity from any caller that holds a Context.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context, AudioListActivity.class);
        context.startActivity(intent);
    }

}
