/*
 * Shows the signed-in user's profile page: avatar and nickname from the stored user info, the app
 * version, and rows that open web pages, the identity screen, the report dialog or sign-out.
 * initViews fills the views once and attaches one click listener per row. The two sign-out
 * controls both clear the stored user info, set an empty token, open LoginActivity and finish the
 * host activity, so the user lands on the login screen. The host activity must be an
 * AppCompatActivity for the report row to work.
 */
package com.nornedex.mediaedit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.base.BaseFragment;
import com.nornedex.mediaedit.common.Constant;
import com.nornedex.mediaedit.databinding.FragmentMineBinding;
import com.nornedex.mediaedit.service.module.User;
import com.nornedex.mediaedit.util.DialogUtils;
import com.nornedex.mediaedit.util.GlideUtils;
import com.nornedex.mediaedit.util.PermissionUtils;
import com.nornedex.mediaedit.util.UserStatus;

public class MineFragment extends BaseFragment<FragmentMineBinding> {


    @Override
    protected FragmentMineBinding getViewBinding(ViewGroup container) {
        // The container argument is not used, so the layout is inflated without a parent.
        return FragmentMineBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        super.initViews();
        User userInfo = UserStatus.getUserInfo();
        // With no stored user the avatar and name keep whatever the layout declares.
        if (userInfo != null) {
            // The mipmap resource is handed to GlideUtils together with the avatar URL.
            GlideUtils.displayCircleImg(getActivity(), viewBinding.imgHead, userInfo.getHeadImgUrl(), R.mipmap.the_default_avatar);
            viewBinding.tvName.setText(userInfo.getNickName());
        }

        viewBinding.layoutVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewBinding.imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TheyActivity.class);
                // The extra carries the signed-in user's own id, so TheyActivity is opened for the
                // current user.
                intent.putExtra("userId",UserStatus.getUserId());
                startActivity(intent);
            }
        });

        viewBinding.tvVersion.setText(PermissionUtils.getVersionName(getContext()));

        viewBinding.layoutProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startActivity(getActivity(), Constant.userProtectUrl);
            }
        });

        viewBinding.layoutAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startActivity(getActivity(), Constant.aboutUs);
            }
        });
        viewBinding.layoutIdentity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IdentityAuthenticationActivity.class);
                startActivity(intent);
            }
        });
        viewBinding.layoutLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign-out page address is built by appending Constant.userLogout to
                // Constant.userProtectUrl.
                WebActivity.startActivity(getActivity(), Constant.userProtectUrl + Constant.userLogout);
            }
        });
        viewBinding.layoutLoginExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // User info and token are cleared before LoginActivity starts, so the new screen
                // sees no signed-in user.
                UserStatus.clearUserInfo();
                UserStatus.setUserToken("");

                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                // The activity is null once the fragment is detached; finishing it keeps Back from
                // returning to the signed-in screens.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        // Same sequence as the sign-out row above: clear the user info and token, open login,
        // finish the host.
        viewBinding.tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserStatus.clearUserInfo();
                UserStatus.setUserToken("");

                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        viewBinding.layoutComplainReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the host activity to be an AppCompatActivity.
                DialogUtils.showReportDialog((AppCompatActivity) getActivity());
            }
        });
    }

    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
