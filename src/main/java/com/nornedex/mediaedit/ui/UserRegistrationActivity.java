/*
 * Runs a three-page sign-up wizard inside one activity: a role and avatar page, a basic-files page
 * and a plan page, swapped inside the controls container by a SelectFragmentUtil. The int state
 * holds the current step, from 0 to 3. The Next button raises it, and setTitle asks the page being
 * left to submit, undoing the step if that page refuses. The profile fields are filled only
 * through the public setters, and Head is also filled by the avatar upload. Reaching step 3 posts
 * a profile update, then a role, style and plan request, and then opens AudioListActivity. Avatars
 * come from a preset popup or from a cropped gallery image uploaded to OSS, and a Handler applies
 * the result to the role page.
 */
package com.nornedex.mediaedit.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.adapter.SelectHeadAdapter;
import com.nornedex.mediaedit.base.BaseActivity;
import com.nornedex.mediaedit.bean.StyleAndRole;
import com.nornedex.mediaedit.bean.UserRequest;
import com.nornedex.mediaedit.common.Constant;
import com.nornedex.mediaedit.databinding.ActivityUserRegistrationBinding;
import com.nornedex.mediaedit.databinding.FragmentRoleBinding;
import com.nornedex.mediaedit.service.AliyunOSS;
import com.nornedex.mediaedit.service.ApiManager;
import com.nornedex.mediaedit.service.NormalRequestCallback;
import com.nornedex.mediaedit.service.RequestCallBack;
import com.nornedex.mediaedit.service.module.CreateModel;
import com.nornedex.mediaedit.service.module.User;
import com.nornedex.mediaedit.util.AppSysUtils;
import com.nornedex.mediaedit.util.CommonPopupWindow;
import com.nornedex.mediaedit.util.CustomImageEngine;
import com.nornedex.mediaedit.util.GlideUtils;
import com.nornedex.mediaedit.util.SelectFragmentUtil;
import com.nornedex.mediaedit.util.ToastUtil;
import com.nornedex.mediaedit.util.UserStatus;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserRegistrationActivity extends BaseActivity<ActivityUserRegistrationBinding> {
    /**
     * Current wizard step. 0, 1 and 2 index the pages in getListFragment, and 3 means the final
     * submit was triggered. Next never raises it above 3, and back never lowers it below 0.
     */
    int state = 0;
    SelectFragmentUtil selectFragmentUtil;
    /**
     * The order of these three fragments in getListFragment fixes which state index shows which
     * page.
     */
    RoleFragment roleFragment = RoleFragment.newInstance();
    BasicFilesFragment basicFilesFragment = BasicFilesFragment.newInstance();
    PlanFragment planFragment = PlanFragment.newInstance();


    /**
     * Collected profile values. They stay null until a setter runs, except Head, which a
     * successful avatar upload also overwrites.
     */
    private String Phone, Birthday, Nickname, Head, rankTag;
    private int sex;
    private Integer[] roles;// 角色
    private Integer[] styles;// 曲风
    private Integer[] plan;// 计划
    /**
     * Popup from the latest showPop call. It is replaced on each call and dismissed after a preset
     * pick or by the handler after an upload.
     */
    CommonPopupWindow commonPopupWindow;

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public Integer[] getPlan() {
        return plan;
    }

    /**
     * plan must be non-null before submitGenreWithPlan runs, because concat reads its length.
     */
    public void setPlan(Integer[] plan) {
        this.plan = plan;
    }

    public Integer[] getRoles() {
        return roles;
    }

    /**
     * roles is placed into the outgoing request unchanged, with no copy or check in
     * submitGenreWithPlan.
     */
    public void setRoles(Integer[] roles) {
        this.roles = roles;
    }

    public Integer[] getStyles() {
        return styles;
    }

    /**
     * styles, like plan, must be non-null before the final submit, since concat reads its length.
     */
    public void setStyles(Integer[] styles) {
        this.styles = styles;
    }

    public String getRankTag() {
        return rankTag;
    }

    public void setRankTag(String rankTag) {
        this.rankTag = rankTag;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public String getHead() {
        return Head;
    }

    public void setHead(String head) {
        Head = head;
    }

    @Override
    protected ActivityUserRegistrationBinding getViewBinding() {
        return ActivityUserRegistrationBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The utility gets the ordered fragment list so that switchFragment(state) can pick a page
        // by index. Step 3 has no page of its own.
        selectFragmentUtil = new SelectFragmentUtil(getSupportFragmentManager(),
                R.id.controls_container, getListFragment());

        viewBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are dropped, so one burst cannot advance several steps or
                // start duplicate submits.
                if (AppSysUtils.isFastClick()) {//防连击
                    return;
                }
                // Capped at 3. At step 3, each further tap runs setTitle(3) again, which re-asks
                // the plan page and posts again.
                if (state < 3) {
                    state = state + 1;
                }
                Log.d("dd", "onClick: " + state);
                // setTitle may move state back by one when the page refuses, so the label check
                // below sees the corrected value.
                setTitle(state);
                // Only on arriving at the plan page does the button switch to the final
                // call-to-action label. Both back paths restore the "next" label.
                if (state == 2) {
                    viewBinding.tvNext.setText("开启我在元世界的音乐江湖");
                }
            }
        });

        // Steps state down and restores the earlier page. When state lands on 2 no case runs, so
        // only the label is reset and the plan page stays shown.
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (state > 0) {
                    state = state - 1;
                }
                viewBinding.tvNext.setText("下一步");
                switch (state) {
                    case 0:
                        viewBinding.tvTitle.setText(getResources().getText(R.string.title_userReg_title1));
                        selectFragmentUtil.setCurrentFragment(roleFragment);
                        viewBinding.ivBack.setVisibility(View.INVISIBLE);
                        break;

                    case 1:
                        viewBinding.tvTitle.setText(getResources().getText(R.string.title_userReg_title2));
                        selectFragmentUtil.setCurrentFragment(basicFilesFragment);
                        viewBinding.ivBack.setVisibility(View.VISIBLE);
                        break;

                }

                // After the wizard is rewound, the press is also passed to the activity's standard
                // back handling.
                onBackPressed();
            }
        });
        // The back arrow starts hidden because the wizard opens on step 0.
        viewBinding.ivBack.setVisibility(View.INVISIBLE);

    }

    /**
     * Posts gender, nickname, head URL and birthday, without the phone. On success it marks the
     * cached user as having a role and saves it. An error message is shown as a toast.
     */
    public void updateProfile() {
        UserRequest request = new UserRequest();
        request.setGender(sex);
        request.setNickName(Nickname);
        request.setHeadImgUrl(Head);
        request.setBirthday(Birthday);
        ApiManager.post(apiService.userUpdate(request), new RequestCallBack<CreateModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void success(CreateModel result) {

                // The local cache is updated only when a user is stored. With a null user the flag
                // is skipped, but the server update has still succeeded.
                User user = UserStatus.getUserInfo();
                if (user != null) {
                    user.setWithRole(true);
                    UserStatus.saveUserInfo(user);
                }
            }

            @Override
            public void error(String msg) {
                ToastUtil.showToast(msg);
            }

            @Override
            public void onStart() {

            }

        });
    }

    public void updateProfileWithPhone() {
        UserRequest request = new UserRequest();
        request.setGender(sex);
        request.setNickName(Nickname);
        request.setHeadImgUrl(Head);
        request.setBirthday(Birthday);
        request.setFromUserPhone(Phone);
        // Unlike updateProfile, this also sends the phone number. Only after the profile update
        // succeeds does it go on to submitGenreWithPlan, so a failure here stops the flow at the
        // last page with a toast.
        ApiManager.post(apiService.userUpdate(request), new NormalRequestCallback<CreateModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void success(CreateModel result) {

                // The same local role flag as in updateProfile is set before the style request
                // starts.
                User user = UserStatus.getUserInfo();
                if (user != null) {
                    user.setWithRole(true);
                    UserStatus.saveUserInfo(user);
                }
                submitGenreWithPlan();
            }

            @Override
            public void error(String msg) {
                ToastUtil.showToast(msg);
            }

            @Override
            public void onStart() {

            }

        });
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * The listeners are attached on every start and read roleFragment.viewBinding directly, so the
     * role page's binding must exist when onStart runs.
     */
    @Override
    protected void onStart() {
        super.onStart();

        roleFragment.viewBinding.imgNan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roleFragment.viewBinding == null || roleFragment.viewBinding.imgNv == null) {
                    return;
                }
                // Moves the tick drawable to this label and clears the other, so the two labels
                // behave as one choice. Sex 1 goes with showPop(true), the isMale branch.
                Drawable drawable = getResources().getDrawable(R.mipmap.selcet_check);
                roleFragment.viewBinding.tvNan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                roleFragment.viewBinding.tvNv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                roleFragment.setSex(1);
                showPop(true);
            }
        });

        roleFragment.viewBinding.imgNv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roleFragment.viewBinding == null || roleFragment.viewBinding.imgNv == null) {
                    return;
                }
                Drawable drawable = getResources().getDrawable(R.mipmap.selcet_check);
                roleFragment.viewBinding.tvNv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                roleFragment.viewBinding.tvNan.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // Sex 2 goes with showPop(false), so the popup lists the other preset set.
                roleFragment.setSex(2);
                showPop(false);
            }
        });
    }

    //定义默认标签
    private Integer[] defaultTags = new Integer[]{63, 69, 53};

    /**
     * Moves the wizard forward rather than only setting a title. For steps 1 to 3 it first calls
     * submit on the page being left, but only if that fragment is attached. A false result undoes
     * the increment and leaves the screen as it was.
     */
    @Override
    public void setTitle(int step) {
        switch (step) {
            case 0:
                viewBinding.tvTitle.setText(getResources().getText(R.string.title_userReg_title1));
                break;

            case 1:
                if (roleFragment.isAdded()) {
                    // Rolling state back here keeps the Next handler's increment from passing a
                    // page that failed validation.
                    if (!roleFragment.submit()) {
                        state = state - 1;
                        return;
                    }
                }
                viewBinding.tvTitle.setText(getResources().getText(R.string.title_userReg_title2));
                viewBinding.ivBack.setVisibility(View.VISIBLE);
                // submitData does nothing for steps 1 and 2. Only step 3 posts to the server.
                submitData(state);
                selectFragmentUtil.switchFragment(state);
                break;

            case 2:
                if (basicFilesFragment.isAdded()) {
                    if (!basicFilesFragment.submit()) {
                        state = state - 1;
                        return;
                    }
                }
                viewBinding.tvTitle.setText(getResources().getText(R.string.title_userReg_title3));
                viewBinding.ivBack.setVisibility(View.VISIBLE);
                submitData(state);
                selectFragmentUtil.switchFragment(state);

                break;
            // Step 3 has no page to switch to and no title change. Once planFragment accepts, it
            // only starts the final submit.
            case 3:
                if (planFragment.isAdded()) {
                    if (!planFragment.submit()) {
                        state = state - 1;
                        return;
                    }
                }
                submitData(state);
                break;
        }
    }

    /**
     * Only step 3 has a case. It starts the chain updateProfileWithPhone, then
     * submitGenreWithPlan, then AudioListActivity.
     */
    public void submitData(int state) {
        switch (state) {
            case 3:
                updateProfileWithPhone();
                break;
        }
    }

    /**
     * Shows a toast and returns when styles or roles is an empty array, or when plan is null. By
     * the second pair of checks, styles and roles must be non-null because their lengths are read.
     * On success it calls submitGenreWithPlan, which posts to the same endpoint again with plan
     * added.
     */
    public void submitGenre() {
        if (styles != null && styles.length == 0) {
            ToastUtil.showToast("请至少选择一个曲风");
            return;
        }
        if (roles != null && roles.length == 0) {
            ToastUtil.showToast("请至少选择一个角色");
            return;
        }

        if (styles.length == 0) {
            ToastUtil.showToast("请至少选择一个曲风");
            return;
        }
        if (roles.length == 0) {
            ToastUtil.showToast("请至少选择一个角色");
            return;
        }

        if (plan == null) {
            ToastUtil.showToast("计划错误");
            return;
        }
        StyleAndRole request = new StyleAndRole();
        request.setRole(this.roles);
        // The sent style list is defaultTags followed by styles. For example, styles {7, 8}
        // becomes {63, 69, 53, 7, 8}.
        request.setStyle(concat(defaultTags, this.styles));
        request.setGender(getSex());
        ApiManager.post(apiService.roleAndStyleSet(request), new NormalRequestCallback<CreateModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void success(CreateModel result) {
                submitGenreWithPlan();
            }

            @Override
            public void error(String msg) {
                ToastUtil.showToast(msg);
            }

            @Override
            public void onStart() {

            }
        });

    }


    /**
     * Does no validation of its own, so roles, styles and plan must already be set. The style list
     * is built as defaultTags, then styles, then plan. For example, styles {7} and plan {2, 4}
     * give {63, 69, 53, 7, 2, 4}. rankTag is sent as it is and stays null if never set.
     */
    public void submitGenreWithPlan() {
        StyleAndRole request = new StyleAndRole();
        request.setRole(this.roles);
        Integer[] sty = concat(styles, plan);
        request.setStyle(concat(defaultTags, sty));
        request.setRankTag(this.rankTag);
        request.setGender(getSex());
        ApiManager.post(apiService.roleAndStyleSet(request), new NormalRequestCallback<CreateModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void success(CreateModel result) {
                // 角色和曲风设置成功，进入列表页
                Intent intent = new Intent(UserRegistrationActivity.this, AudioListActivity.class);
                // Finishing after the start takes the wizard off the back stack once registration
                // data is saved. On error the user stays on the final step with a toast.
                startActivity(intent);
                finish();

            }

            @Override
            public void error(String msg) {
                ToastUtil.showToast(msg);
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Arrays.copyOf makes a copy of a lengthened to alen + blen, keeping a's runtime component
     * type, and arraycopy fills the tail with b. For example, a of length 3 and b of length 2 give
     * length 5, with b at indices 3 and 4. Neither input is changed, and a null input throws
     * NullPointerException at .length.
     */
    public static <T> T[] concat(T[] a, T[] b) {
        final int alen = a.length;
        final int blen = b.length;

        T[] result = Arrays.copyOf(a, alen + blen);
        System.arraycopy(b, 0, result, alen, blen);
        return result;
    }

    /**
     * Builds a new popup centred on the decor view with the background dimmed to half, listing
     * preset avatars for the given flag. Picking a preset shows it and stores it in roleFragment.
     * The lastAdd item instead opens the gallery through SelectHead.
     */
    public void showPop(boolean isMale) {
        commonPopupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.item_dialog_head)
                .setBackGroundLevel(0.5f)
                .setOutsideTouchable(true)
                .setAnimationStyle(0)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        RecyclerView recyclerView = view.findViewById(R.id.re_head);
                        // A one-row staggered grid laid out horizontally, so the avatars scroll
                        // sideways.
                        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, LinearLayoutManager.HORIZONTAL);
                        recyclerView.setLayoutManager(manager);
                        SelectHeadAdapter headAdapter = new SelectHeadAdapter(isMale);
                        headAdapter.setListen(new SelectHeadAdapter.SelectHeadListen() {
                            @Override
                            public void SelectImg(String imagePath, boolean isMale, int position) {
                                // The popup can outlive the role page's view, so a missing binding
                                // makes the pick do nothing.
                                if (roleFragment.viewBinding == null) {
                                    return;
                                }
                                if (isMale) {
                                    GlideUtils.displayImageView(getActivity(), roleFragment.viewBinding.imgNan, imagePath, R.mipmap.the_default_avatar);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.selcet_check);
                                    roleFragment.viewBinding.tvNan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                    roleFragment.viewBinding.tvNv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                    roleFragment.setHead(imagePath);
                                } else {
                                    GlideUtils.displayImageView(getActivity(), roleFragment.viewBinding.imgNv, imagePath, R.mipmap.the_default_avatar);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.selcet_check);
                                    roleFragment.viewBinding.tvNv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                    roleFragment.viewBinding.tvNan.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                    roleFragment.setHead(imagePath);
                                }

                                // Only a preset pick closes the popup here. For a gallery pick it
                                // stays open until the handler dismisses it after the upload
                                // succeeds.
                                commonPopupWindow.dismiss();
                            }

                            @Override
                            public void lastAdd(boolean isMale) {
                                if (roleFragment.viewBinding == null || roleFragment.viewBinding.imgNv == null) {
                                    return;
                                }
                                if (isMale) {
                                    Drawable drawable = getResources().getDrawable(R.mipmap.selcet_check);
                                    roleFragment.viewBinding.tvNan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                    roleFragment.viewBinding.tvNv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                } else {
                                    Drawable drawable = getResources().getDrawable(R.mipmap.selcet_check);
                                    roleFragment.viewBinding.tvNv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                    roleFragment.viewBinding.tvNan.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                }
                                // Ticks the matching label before the gallery opens, so the choice
                                // shows even while the upload is pending.
                                SelectHead(isMale);
                            }
                        });
                        recyclerView.setAdapter(headAdapter);
                    }
                }).setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        commonPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    public List<Fragment> getListFragment() {
        List<Fragment> list = new ArrayList<Fragment>();
        list.add(roleFragment);
        list.add(basicFilesFragment);
        list.add(planFragment);
        return list;
    }


    /**
     * Mirrors the back arrow's rewind but does not call onBackPressed. It still returns
     * super.onKeyDown, so the default back handling follows.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 监听到返回按钮点击事件
                if (state > 0) {
                    state = state - 1;
                }
                viewBinding.tvNext.setText("下一步");
                switch (state) {
                    case 0:
                        viewBinding.tvTitle.setText(getResources().getText(R.string.title_userReg_title1));
                        selectFragmentUtil.setCurrentFragment(roleFragment);
                        viewBinding.ivBack.setVisibility(View.INVISIBLE);
                        break;

                    case 1:
                        viewBinding.tvTitle.setText(getResources().getText(R.string.title_userReg_title2));
                        selectFragmentUtil.setCurrentFragment(basicFilesFragment);
                        viewBinding.ivBack.setVisibility(View.VISIBLE);
                        break;

                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens a gallery for a single image with the camera off and a 1:1 crop sized 750 by 750. It
     * then uploads the file to OSS under a key built from the file name, the "cover" folder and
     * the user id.
     */
    public void SelectHead(boolean isMale) {
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(new CustomImageEngine())
                .isCamera(false)
                .isEnableCrop(true)
                .freeStyleCropEnabled(true)
                .withAspectRatio(1, 1)
                .selectionMode(PictureConfig.SINGLE)
                .freeStyleCropEnabled(true)
                .cropImageWideHigh(750, 750)
                .withAspectRatio(1, 1)
                .showCropFrame(true)
                .showCropGrid(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {

                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // An empty or null result does nothing, so no dialog or upload starts.
                        if (result != null && result.size() > 0) {
                            LocalMedia localMedia = result.get(0);
                            // The compressed path is used first. If it is empty, the sandbox copy
                            // is used on SDK levels above 28 and the cropped file on older ones.
                            String filePath = result.get(0).getCompressPath();
                            if (TextUtils.isEmpty(filePath)) {
                                if (Build.VERSION.SDK_INT > 28) {
                                    filePath = result.get(0).getAndroidQToPath();
                                } else {
                                    filePath = result.get(0).getCutPath();
                                }
                            }
                            // objectKey is captured by the listener below, which builds the public
                            // URL from it.
                            String objectKey = AliyunOSS.INS.createObject(localMedia.getFileName(), "cover", UserStatus.getUserId());
                            AliyunOSS.INS.upload(filePath,
                                    objectKey, new AliyunOSS.UploadListener() {
                                        @Override
                                        public void onStart() {
                                            // The wait dialog covers the upload and is dismissed
                                            // in both onSuccess and onFail.
                                            WaitDialog.show((AppCompatActivity) getActivity(), "上传中，请稍后");
                                        }

                                        @Override
                                        public void onSuccess(PutObjectResult result) {
                                            WaitDialog.dismiss();
                                            // Head becomes Constant.ossFileUrl plus "/" plus the
                                            // key. For example, key a/b.jpg gives ossFileUrl +
                                            // "/a/b.jpg".
                                            String path = "/" + objectKey;
                                            Head = Constant.ossFileUrl + path;
                                            Log.e("dd", "onSuccess: " + Constant.ossFileUrl + path + path);
                                            // Posting to the handler moves the view updates onto
                                            // the handler's looper thread. what is 1 for the
                                            // isMale branch and 2 otherwise.
                                            Message message = new Message();
                                            message.what = isMale ? 1 : 2;
                                            handler.sendMessage(message);
                                        }

                                        @Override
                                        public void onFail(ClientException clientException, ServiceException serviceException) {
                                            // On failure Head keeps its previous value and the
                                            // popup stays open, so the user can try again.
                                            ToastUtil.showToast("上传失败，请稍后重试");
                                            Log.e("dd", "onSuccess: 失败");
                                            WaitDialog.dismiss();
                                        }
                                    });

                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    //修改头像
    Handler handler = new Handler(Looper.myLooper()) {
        // Bound to the looper of the thread that built the activity. Each case loads Head into the
        // matching avatar view, closes the popup and passes Head to roleFragment.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    GlideUtils.displayImageView(getActivity(), roleFragment.viewBinding.imgNan, Head, R.mipmap.the_default_avatar);
                    if (commonPopupWindow != null) {
                        commonPopupWindow.dismiss();
                    }
                    if (roleFragment != null) {
                        roleFragment.setHead(Head);
                    }
                    break;
                case 2:
                    GlideUtils.displayImageView(getActivity(), roleFragment.viewBinding.imgNv, Head, R.mipmap.the_default_avatar);
                    if (commonPopupWindow != null) {
                        commonPopupWindow.dismiss();
                    }
                    if (roleFragment != null) {
                        roleFragment.setHead(Head);
                    }
                    break;
            }
        }
    };

    /**
     * Returns this, so the anonymous listeners and builders above can reach the activity.
     */
    public Activity getActivity() {
        return this;
    }

    /**
     * Clears pending handler messages, so an upload that finishes late does not update views of a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
