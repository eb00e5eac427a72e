/*
 * Registration step that loads selectable plan labels from the server and shows the user's avatar
 * and rank tag taken from the host activity. initViews starts the request and fills the label
 * group when it succeeds. The host later calls submit, which checks the selection and an optional
 * phone number and writes the results back to the activity. onDestroy cancels the request if it is
 * still stored.
 */
package com.nornedex.mediaedit.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.base.BaseFragment;
import com.nornedex.mediaedit.bean.Label;
import com.nornedex.mediaedit.bean.StyleAndRoleHolder;
import com.nornedex.mediaedit.databinding.FragmentPlanBinding;
import com.nornedex.mediaedit.service.ApiManager;
import com.nornedex.mediaedit.service.RequestCallBack;
import com.nornedex.mediaedit.service.module.ObjectModel;
import com.nornedex.mediaedit.util.AppSysUtils;
import com.nornedex.mediaedit.util.GlideUtils;
import com.nornedex.mediaedit.util.ToastUtil;

import retrofit2.Call;

public class PlanFragment extends BaseFragment<FragmentPlanBinding> {

    private Context context;
    private Integer[] plans;
    /**
     * Kept in a field so onDestroy can cancel a request that is still in flight.
     */
    private Call<ObjectModel<StyleAndRoleHolder>> call;

    public static PlanFragment newInstance() {
        return new PlanFragment();
    }

    @Override
    protected FragmentPlanBinding getViewBinding(ViewGroup parent) {
        return FragmentPlanBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The host must be a UserRegistrationActivity, because every later cast of context assumes
        // it and would throw ClassCastException otherwise.
        context = getActivity();
        call = apiService.roleAndStyleGet();
        ApiManager.getObject(call, new RequestCallBack<ObjectModel<StyleAndRoleHolder>>() {
            @Override
            public void success(ObjectModel<StyleAndRoleHolder> result) {
                // the plan options are the children of the fifth style group
                if(result!=null&& result.getData()!=null &&result.getData().getStyles()!=null
                        && (result.getData().getStyles().size()>4)
                        && result.getData().getStyles().get(4)!=null
                        &&viewBinding!=null){
                    // Each child label is displayed by its name. The guard above skips this when
                    // fewer than five groups arrive or the view binding is already gone.
                    viewBinding.roleGroup.setLabels(result.getData().getStyles().get(4).getChildren(), (label, position, data) -> data.getName());
                }
            }
            // Failures are ignored, which leaves the label group empty, so submit can never pass
            // its first check.
            @Override
            public void error(String msg) {

            }
            @Override
            public void onComplete() {

            }
            @Override
            public void onStart() {

            }
        });
        GlideUtils.displayCircleImg(getActivity(), viewBinding.imgHead, ((UserRegistrationActivity) context).getHead(), R.mipmap.the_default_avatar);
        viewBinding.tvTag.setText(((UserRegistrationActivity) context).getRankTag());
    }

    /**
     * Returns false after a toast when no label is selected, or when a phone is entered and
     * invalid; otherwise it stores the selected label ids, for example [3, 7] for two picks, plus
     * the phone when one was entered.
     */
    public boolean submit() {
        if (viewBinding.roleGroup.getSelectLabelDatas().size() == 0) {
            ToastUtil.showToast("至少选择一个计划");
            return false;
        }
        // An empty phone field is allowed; only the plan ids are passed on.
        if(viewBinding.edPhone.getText().toString().equals("")){
            plans = new Integer[viewBinding.roleGroup.getSelectLabelDatas().size()];
            for (int i = 0; i < plans.length; i++) {
                plans[i] = ((Label) viewBinding.roleGroup.getSelectLabelDatas().get(i)).getId();
            }
            ((UserRegistrationActivity) context).setPlan(plans);
            return true;
        }
        // The format check runs only for a non-empty number.
        if(!AppSysUtils.isValidPhone(viewBinding.edPhone.getText().toString())){
            ToastUtil.showToast("手机号格式错误");
            return false;
        }
        plans = new Integer[viewBinding.roleGroup.getSelectLabelDatas().size()];
        for (int i = 0; i < plans.length; i++) {
            plans[i] = ((Label) viewBinding.roleGroup.getSelectLabelDatas().get(i)).getId();
        }
        ((UserRegistrationActivity) context).setPlan(plans);
        ((UserRegistrationActivity) context).setPhone(viewBinding.edPhone.getText().toString());
        return true;
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops a late response from reaching a destroyed fragment, and nulling
        // the field prevents a second cancel.
        if (call != null) {
            call.cancel();
            call = null;
        }
        super.onDestroy();
    }
}
