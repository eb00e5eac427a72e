/*
 * Home tab fragment that shows the current user's name and avatar and a two-slide banner, with
 * tiles that open the profile, recording, local upload and three AudioEditActivity modes. The
 * upload tile and the edit tiles reach into the host only when it is an AudioListActivity, calling
 * selectLocalAudio or taking its current audio list. Under any other host, upload does nothing and
 * the edit screens receive a null list. initViews attaches the tile listeners, and initData fills
 * in the user info and builds the banner.
 */
package com.nornedex.mediaedit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.adapter.SimpleBannerAdapter;
import com.nornedex.mediaedit.base.BaseFragment;
import com.nornedex.mediaedit.bean.ModuleItem;
import com.nornedex.mediaedit.common.Constant;
import com.nornedex.mediaedit.databinding.FragmentMainBinding;
import com.nornedex.mediaedit.service.module.User;
import com.nornedex.mediaedit.util.GlideUtils;
import com.nornedex.mediaedit.util.UserStatus;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment<FragmentMainBinding> {

    @Override
    protected FragmentMainBinding getViewBinding(ViewGroup container) {
        // Inflated without the container, so the root view gets no layout params from a parent.
        return FragmentMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewBinding.layoutUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TheyActivity.class);
                // The current user's id is passed under the key userId.
                intent.putExtra("userId", UserStatus.getUserId());
                startActivity(intent);
            }
        });

        viewBinding.layoutSing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RecordActivity.class);
                startActivity(intent);
            }
        });

        viewBinding.layoutUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof AudioListActivity) {
                    ((AudioListActivity) getActivity()).selectLocalAudio();
                }
            }
        });

        viewBinding.layoutCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 0 goes with the host's audio list; the insert and mix tiles repeat this
                // with modes 1 and 2.
                ArrayList audioList = null;
                if (getActivity() instanceof AudioListActivity) {
                    audioList = ((AudioListActivity) getActivity()).getAudioList();
                }

                AudioEditActivity.startActivity(getActivity(), 0, audioList);
            }
        });

        viewBinding.layoutInsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList audioList = null;
                if (getActivity() instanceof AudioListActivity) {
                    audioList = ((AudioListActivity) getActivity()).getAudioList();
                }

                AudioEditActivity.startActivity(getActivity(), 1, audioList);
            }
        });

        viewBinding.layoutMix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList audioList = null;
                if (getActivity() instanceof AudioListActivity) {
                    audioList = ((AudioListActivity) getActivity()).getAudioList();
                }

                AudioEditActivity.startActivity(getActivity(), 2, audioList);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        initBanner();
        User userInfo = UserStatus.getUserInfo();
        // With no stored user, the name and avatar keep their layout defaults.
        if (userInfo != null) {
            viewBinding.tvName.setText(userInfo.getNickName());
            // the_default_avatar is the fallback resource passed to GlideUtils with the head image
            // URL.
            GlideUtils.displayCircleImg(getActivity(), viewBinding.ivAvatar, userInfo.getHeadImgUrl(), R.mipmap.the_default_avatar);
        }
    }

    private void initBanner() {
        List<ModuleItem> dataList = new ArrayList<>();
        // Each banner item pairs a local image with a schema taken from Constant.
        ModuleItem module = new ModuleItem();
        module.setPicSource(R.mipmap.ic_banner_nornedex);
        module.setSchema(Constant.nornedexScheme);
        dataList.add(module);

        module = new ModuleItem();
        module.setPicSource(R.mipmap.ic_banner_2);
        module.setSchema(Constant.editMusicScheme);
        dataList.add(module);
        // create is called on what setAdapter returns, so the adapter is set before the list is
        // bound.
        viewBinding.bannerView.setAdapter(new SimpleBannerAdapter(getActivity(),
                R.layout.item_firstpage_banner)).create(dataList);

        // Slides play in list order: the nornedexScheme item first, then editMusicScheme.
        viewBinding.bannerView.startLoop();
        viewBinding.bannerView.setAutoPlay(true);
        viewBinding.bannerView.setIndicatorStyle(2);
    }

    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        // An empty Bundle is set so that getArguments is not null for this fragment.
        fragment.setArguments(new Bundle());
        return fragment;
    }

}
