/*
 * Collects the first registration details: avatar, nickname, sex and birthday. When the view is
 * created it fetches rank tags from the server to label the two sex options, and it defaults the
 * birthday to ten years before today in yyyy-MM-dd form. The host sets the avatar and sex through
 * setters. submit validates the fields and, on success, copies the values into the host
 * UserRegistrationActivity.
 */
package com.nornedex.mediaedit.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.nornedex.mediaedit.base.BaseFragment;
import com.nornedex.mediaedit.databinding.FragmentRoleBinding;
import com.nornedex.mediaedit.service.ApiManager;
import com.nornedex.mediaedit.service.NormalRequestCallback;
import com.nornedex.mediaedit.service.module.ArrayModel;
import com.nornedex.mediaedit.service.module.RankTag;
import com.nornedex.mediaedit.util.ToastUtil;
import com.nornedex.mediaedit.view.PickTimeView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

public class RoleFragment extends BaseFragment<FragmentRoleBinding> {

    /**
     * Stays null until the host sets it; submit rejects a null avatar.
     */
    private String head;
    /**
     * 0 means not chosen yet; submit treats 1 as the type-1 tag and any other value as the type-2
     * tag.
     */
    private int sex=0;
    private Context context;
    private SimpleDateFormat sdfDate;
    private String date;

    /**
     * The type-1 tag from the server; either tag stays null if the response lacks it.
     */
    private RankTag boyRankTag;
    private RankTag girlRankTag;
    /**
     * Kept so onDestroy can cancel a pending request.
     */
    private Call<ArrayModel<RankTag>> call;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    public static RoleFragment newInstance() {
        return new RoleFragment();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The host activity; submit casts it to UserRegistrationActivity, so the fragment must be
        // hosted there.
        context = getActivity();
        sdfDate = new SimpleDateFormat("yyyy-MM-dd");
        call = apiService.userRankTags("");
        ApiManager.getObject(call, new NormalRequestCallback<ArrayModel<RankTag>>() {
            @Override
            public void success(ArrayModel<RankTag> result) {
                // The response can arrive after the view is destroyed.
                if (viewBinding == null) {
                    return;
                }
                List<RankTag> rankTags = result.getData();

                if (rankTags != null && rankTags.size() > 0) {
                    // If several tags share a type, the last one in the list wins.
                    for (RankTag rankTag : rankTags) {
                        if (rankTag.getType() == 1) {
                            boyRankTag = rankTag;
                        } else if (rankTag.getType() == 2) {
                            girlRankTag = rankTag;
                        }
                    }
                    if (boyRankTag != null) {
                        viewBinding.tvNan.setText(boyRankTag.getRankName());
                    }
                    if (girlRankTag != null) {
                        viewBinding.tvNv.setText(girlRankTag.getRankName());
                    }

                }
            }
        });

        viewBinding.datePicker.setViewType(1);
        viewBinding.datePicker.setOnSelectedChangeListener(new PickTimeView.onSelectedChangeListener() {
            @Override
            public void onSelected(PickTimeView view, long timeMillis) {

                // The selected time becomes a yyyy-MM-dd string.
                date = sdfDate.format(timeMillis);
            }
        });

        // The picker and the date field both get the default, so submit has a birthday even if the
        // picker is never touched.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -10);
        viewBinding.datePicker.setTimeMillis(calendar.getTimeInMillis());
        date = sdfDate.format(calendar.getTime());
    }

    @Override
    protected FragmentRoleBinding getViewBinding(ViewGroup container) {
        return FragmentRoleBinding.inflate(getLayoutInflater());
    }

    /**
     * Checks run in this order: context, avatar, nickname, sex. Each failure shows a toast and
     * returns false before anything is copied to the host. The nickname is not trimmed, so a name
     * of only spaces passes.
     */
    public boolean submit() {
        if (context == null) {
            return false;
        }
        if (head == null) {
            ToastUtil.showToast("请选择头像");
            return false;
        }
        if (viewBinding.edName.getText().toString().equals("")) {
            ToastUtil.showToast("请输入昵称");
            return false;
        }
        if (sex == 0) {
            ToastUtil.showToast("选择性别");
            return false;
        }
        ((UserRegistrationActivity) context).setBirthday(date);
        ((UserRegistrationActivity) context).setNickname(viewBinding.edName.getText().toString());
        ((UserRegistrationActivity) context).setBirthday(date);
        ((UserRegistrationActivity) context).setSex(sex);
        ((UserRegistrationActivity) context).setHead(head);

        if (boyRankTag != null || girlRankTag != null) {
            // If the tag matching the chosen sex is missing, no rank tag is set.
            RankTag currentTag = sex == 1 ? boyRankTag : girlRankTag;
            if (currentTag != null) {
                ((UserRegistrationActivity) context).setRankTag(currentTag.getRankName());
            }
        }

        return true;
    }

    @Override
    public void onDestroy() {

        // Cancelling the request keeps its callback from running for a destroyed fragment.
        if (call != null) {
            call.cancel();
            call = null;
        }

        super.onDestroy();
    }
}
