/*
 * Loads the role and style choices from the server into two label groups and, when the host is
 * UserRegistrationActivity, shows the user's avatar and rank tag. submit checks that each group
 * has at least one pick, turns the picks into id arrays and hands them to the host activity. The
 * pending request is kept so that onDestroy can cancel it.
 */
package com.nornedex.mediaedit.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.base.BaseFragment;
import com.nornedex.mediaedit.bean.Label;
import com.nornedex.mediaedit.bean.StyleAndRoleHolder;
import com.nornedex.mediaedit.bean.StyleHolder;
import com.nornedex.mediaedit.databinding.FragmentBasicFilesBinding;
import com.nornedex.mediaedit.service.ApiManager;
import com.nornedex.mediaedit.service.RequestCallBack;
import com.nornedex.mediaedit.service.module.ObjectModel;
import com.nornedex.mediaedit.util.GlideUtils;
import com.nornedex.mediaedit.util.ToastUtil;

import retrofit2.Call;

public class BasicFilesFragment extends BaseFragment<FragmentBasicFilesBinding> {
    /**
     * Kept so onDestroy can cancel the request while it is still running.
     */
    private Call<ObjectModel<StyleAndRoleHolder>> roleCall;
    private Integer[] roles;
    private Integer[] styles;
    private Context context;

    public static BasicFilesFragment newInstance() {
        return new BasicFilesFragment();
    }

    @Override
    protected FragmentBasicFilesBinding getViewBinding(ViewGroup viewGroup) {
        return FragmentBasicFilesBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        super.initData();
        context = getActivity();
        roleCall = apiService.roleAndStyleGet();
        ApiManager.getObject(roleCall, new RequestCallBack<ObjectModel<StyleAndRoleHolder>>() {
            @Override
            public void success(ObjectModel<StyleAndRoleHolder> data) {
                // A null binding means there is no view to fill, so the response is dropped.
                if (viewBinding == null) return;
                if (data != null && data.getData() != null) {
                    // Each group shows its items by name; the same objects come back from
                    // getSelectLabelDatas in submit.
                    viewBinding.roleGroup.setLabels(data.getData().getRoles(), (l, position, role) -> role.getName());
                    viewBinding.roleGroup2.setLabels(data.getData().getStyles(), (l, position, styleHolder) -> styleHolder.getName());
                }
            }

            @Override
            public void error(String msg) {
                ToastUtil.showToast(msg);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onStart() {
            }
        });
        // The avatar and tag are filled only when the host is UserRegistrationActivity. context is
        // assigned here, so initData must run before submit.
        if(context instanceof UserRegistrationActivity){
            GlideUtils.displayCircleImg(context, viewBinding.imgHead,
                ((UserRegistrationActivity) context).getHead(),R.mipmap.the_default_avatar);
            viewBinding.tvTag.setText(((UserRegistrationActivity) context).getRankTag());
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * Shows a toast and returns false when either group has no pick. On success it casts role
     * picks to Label and style picks to StyleHolder, and hands the ids to the host, which must be
     * UserRegistrationActivity.
     */
    public boolean submit() {
        if(viewBinding.roleGroup.getSelectLabelDatas().size() == 0){
            ToastUtil.showToast("请至少选择一个角色");
            return false;
        }
        if(viewBinding.roleGroup2.getSelectLabelDatas().size() == 0){
            ToastUtil.showToast("请至少选择一个曲风");
            return false;
        }
        roles = new Integer[viewBinding.roleGroup.getSelectLabelDatas().size()];
        styles = new Integer[viewBinding.roleGroup2.getSelectLabelDatas().size()];
        // Selection order is kept: the pick at position i fills roles[i], and likewise for styles.
        for (int i = 0; i < roles.length; i++) {
            roles[i] = ((Label) viewBinding.roleGroup.getSelectLabelDatas().get(i)).getId();
        }
        for (int i = 0; i < styles.length; i++) {
            styles[i] = ((StyleHolder) viewBinding.roleGroup2.getSelectLabelDatas().get(i)).getId();
        }
        ((UserRegistrationActivity) context).setStyles(styles);
        ((UserRegistrationActivity) context).setRoles(roles);
        return true;
    }

    @Override
    public void onDestroy() {
        // Cancels the request and drops the reference before the fragment is torn down.
        if (roleCall != null) {
            roleCall.cancel();
            roleCall = null;
        }
        super.onDestroy();
    }

}
