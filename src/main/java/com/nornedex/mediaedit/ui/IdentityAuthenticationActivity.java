/*
 * Collects a name, an 18-digit ID number, two ID-card photos and an expiry date, and posts them as
 * one certification request. initViews sets up the date format and attaches the tap handlers
 * through init. initData then loads any stored record, which fills the form, reuses its image URLs
 * and sets certifyInfo, whose status gates the photo, commit and date taps. Each photo is taken
 * with the camera, previewed and uploaded, and only a successful upload writes its URL into front
 * or back. The commit handler checks the fields in a fixed order and hands a CertifyBean to
 * submitInfo, which closes the activity on success.
 */
package com.nornedex.mediaedit.ui;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.base.BaseActivity;
import com.nornedex.mediaedit.bean.CertifyBean;
import com.nornedex.mediaedit.common.Constant;
import com.nornedex.mediaedit.databinding.ActivityIdentityAuthenticationBinding;
import com.nornedex.mediaedit.service.AliyunOSS;
import com.nornedex.mediaedit.service.ApiManager;
import com.nornedex.mediaedit.service.NormalRequestCallback;
import com.nornedex.mediaedit.service.RequestCallBack;
import com.nornedex.mediaedit.service.module.CertifyInfo;
import com.nornedex.mediaedit.service.module.CreateModel;
import com.nornedex.mediaedit.service.module.ObjectModel;
import com.nornedex.mediaedit.util.AppSysUtils;
import com.nornedex.mediaedit.util.CommonPopupWindow;
import com.nornedex.mediaedit.util.DisplayUtils;
import com.nornedex.mediaedit.util.GlideEngine;
import com.nornedex.mediaedit.util.GlideUtils;
import com.nornedex.mediaedit.util.IdcardValidator;
import com.nornedex.mediaedit.util.ToastUtil;
import com.nornedex.mediaedit.util.UserStatus;
import com.nornedex.mediaedit.view.PickTimeView;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class IdentityAuthenticationActivity extends BaseActivity<ActivityIdentityAuthenticationBinding> {

    /**
     * URL of the front photo, empty when none is set. It is written by a successful upload or by
     * the stored record, and commit checks it before back.
     */
    private String front = "";
    /**
     * URL of the back photo, set the same way as front and checked by commit right after front.
     */
    private String back = "";

    @Override
    protected ActivityIdentityAuthenticationBinding getViewBinding() {
        return ActivityIdentityAuthenticationBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        super.initViews();
        // selectDate formats picked dates with sdfDate, so it depends on initViews having run
        // first. Its pattern matches the one getDate parses.
        sdfDate = new SimpleDateFormat("yyyy-MM-dd");
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The tap listeners are attached here, before the certify info loads, so they work when
        // that request fails, and the long-term switch's listener sees a stored long-term date.
        init();
    }

    /**
     * Each tap handler first drops rapid repeat taps through isFastClick, then refuses to act when
     * a loaded record has status 3 or 1. While certifyInfo is null, because nothing has loaded or
     * the load failed, every action is allowed.
     */
    public void init() {
        viewBinding.imgPhotographPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppSysUtils.isFastClick()) return;
                // Status 3 and status 1 each stop the camera with their own toast. Any other
                // status, or no record at all, lets the user retake the photo.
                if (certifyInfo != null && certifyInfo.getStatus() == 3) {
                    ToastUtil.showToast("已通过审核");
                    return;
                }
                if (certifyInfo != null && certifyInfo.getStatus() == 1) {
                    ToastUtil.showToast("正在审核。。。");
                    return;
                }

                // Opens the camera for one image. The callback gets the captured media list, and a
                // null or empty list does nothing.
                PictureSelector.create(getActivity())
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                if (result != null && result.size() > 0) {
                                    String realPath;

                                    // The path is taken from the real path first, then the plain
                                    // path, then the Android Q copy path, each used only when the
                                    // one before is null. For example, an item with no real path
                                    // but a path uses that path.
                                    if (result.get(0).getRealPath() != null) {
                                        realPath = result.get(0).getRealPath();
                                    } else {
                                        realPath = result.get(0).getPath();
                                    }
                                    if (realPath == null) {
                                        realPath = result.get(0).getAndroidQToPath();
                                    }
                                    // The preview loads from the local file before the upload
                                    // starts, so the new image shows even if the upload later
                                    // fails.
                                    GlideUtils.displayImageView(getActivity(), viewBinding.imgPositive, realPath, R.mipmap.default_cover);
                                    LocalMedia media = result.get(0);
                                    // createObject gets the media file name, a folder argument and
                                    // the user id, and returns the object name. upload writes to
                                    // that name and onSuccess appends it to ossFileUrl.
                                    String fileName = AliyunOSS.INS.createObject(media.getFileName(), "mine", UserStatus.getUserId());
                                    AliyunOSS.INS.upload(realPath, fileName, new AliyunOSS.UploadListener() {
                                        @Override
                                        public void onStart() {
                                            // The wait dialog covers the upload, and both success
                                            // and failure dismiss it.
                                            WaitDialog.show((AppCompatActivity) getActivity(), "上传中，请稍后");
                                        }

                                        @Override
                                        public void onSuccess(PutObjectResult result) {
                                            WaitDialog.dismiss();
                                            // Worked example: for an object name a/b.jpg, front
                                            // becomes ossFileUrl followed by /a/b.jpg.
                                            String path = "/" + fileName;
                                            // front is set only after the upload succeeds. Until
                                            // then it stays empty, and commit blocks with the
                                            // front-photo message.
                                            front = Constant.ossFileUrl + path;
                                        }

                                        @Override
                                        public void onFail(ClientException clientException, ServiceException serviceException) {
                                            // front keeps its previous value on failure, which may
                                            // be empty, a stored URL or one from an earlier
                                            // upload.
                                            ToastUtil.showToast("上传失败，请稍后重试");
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
        });
        // When checked, the switch stores the fixed date 2099-12-30 and hides the label. When
        // unchecked, it clears date, so commit needs a picked date again.
        viewBinding.sbLongTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // INVISIBLE keeps the label's space in the layout, so the views around it
                    // don't shift.
                    viewBinding.tvSelectDate.setVisibility(View.INVISIBLE);
                    date = "2099-12-30";
                    return;
                }
                date = "";
                viewBinding.tvSelectDate.setText("选择有效期");
                viewBinding.tvSelectDate.setVisibility(View.VISIBLE);
            }
        });
        // Same flow as the front photo, with the preview going to imgSide and the uploaded URL to
        // back.
        viewBinding.imgPhotographSide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppSysUtils.isFastClick()) return;
                if (certifyInfo != null && certifyInfo.getStatus() == 3) {
                    ToastUtil.showToast("已通过审核");
                    return;
                }
                if (certifyInfo != null && certifyInfo.getStatus() == 1) {
                    ToastUtil.showToast("正在审核。。。");
                    return;
                }
                PictureSelector.create(getActivity())
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                String realPath;
                                if (result.get(0).getRealPath() != null) {
                                    realPath = result.get(0).getRealPath();
                                } else {
                                    realPath = result.get(0).getPath();
                                }
                                if (realPath == null) {
                                    realPath = result.get(0).getAndroidQToPath();
                                }
                                GlideUtils.displayImageView(getActivity(), viewBinding.imgSide, realPath, R.mipmap.default_cover);
                                LocalMedia media = result.get(0);
                                String fileName = AliyunOSS.INS.createObject(media.getFileName(), "mine", UserStatus.getUserId());
                                AliyunOSS.INS.upload(realPath, fileName, new AliyunOSS.UploadListener() {
                                    @Override
                                    public void onStart() {
                                        WaitDialog.show((AppCompatActivity) getActivity(), "上传中，请稍后");
                                    }

                                    @Override
                                    public void onSuccess(PutObjectResult result) {
                                        WaitDialog.dismiss();
                                        String path = "/" + fileName;
                                        // back is set only when the upload succeeds. A failed
                                        // upload leaves it unchanged, so commit blocks with the
                                        // back-photo message unless a URL is already there.
                                        back = Constant.ossFileUrl + path;
                                        Log.e("dd", "onSuccess: " + Constant.ossFileUrl + path + path);
                                    }

                                    @Override
                                    public void onFail(ClientException clientException, ServiceException serviceException) {
                                        ToastUtil.showToast("上传失败，请稍后重试");
                                        WaitDialog.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });
        // Checks run in this order: status, name, ID number, front, back, date. The first failure
        // shows its toast and stops, so each tap shows at most one message.
        viewBinding.tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppSysUtils.isFastClick()) return;
                if (certifyInfo != null && certifyInfo.getStatus() == 3) {
                    ToastUtil.showToast("已通过审核");
                    return;
                }
                if (certifyInfo != null && certifyInfo.getStatus() == 1) {
                    ToastUtil.showToast("正在审核。。。");
                    return;
                }
                Log.d("action", "onClicked: ");
                // isLegalName needs at least one CJK character, so an empty name also fails here.
                if (!isLegalName(viewBinding.edName.getText().toString())) {
                    ToastUtil.showToast("姓名中存在错误");
                    return;
                }
                // The raw text of the ID field goes to validate18Idcard, and any value it rejects
                // stops the commit.
                if (!IdcardValidator.validate18Idcard(viewBinding.edIDCard.getText().toString())) {
                    ToastUtil.showToast("身份证信息错误");
                    return;
                }
                if (front.equals("")) {
                    ToastUtil.showToast("上传身份证正面照");
                    return;
                }
                if (back.equals("")) {
                    ToastUtil.showToast("上传身份证反面照");
                    return;
                }
                if (date.equals("")) {
                    ToastUtil.showToast("请选择身份证到期时间");
                    return;
                }
                // idType is always 1 here. validDate holds a picked yyyy-MM-dd date, the stored
                // date, or 2099-12-30 from the switch.
                CertifyBean certifyBean = new CertifyBean();
                certifyBean.setIdType(1);
                certifyBean.setValidDate(date);
                certifyBean.setBackImg(back);
                certifyBean.setFrontImg(front);
                certifyBean.setIcn(viewBinding.edIDCard.getText().toString());
                certifyBean.setName(viewBinding.edName.getText().toString());
                certifyBean.setValidDate(date);
                // The activity stays open until the post succeeds, and submitInfo then closes it.
                submitInfo(certifyBean);
            }
        });
        // Unlike the other taps, status 3 returns here without a toast.
        viewBinding.tvSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppSysUtils.isFastClick()) return;
                if (certifyInfo != null && certifyInfo.getStatus() == 3) {
                    return;
                }
                if (certifyInfo != null && certifyInfo.getStatus() == 1) {
                    ToastUtil.showToast("正在审核。。。");
                    return;
                }
                selectDate();
            }
        });
    }


    /**
     * Returns true only for a non-empty string made entirely of characters from U+4E00 to U+9FA5.
     * Names joined by either dot character are rejected first. Example: a two-character CJK name
     * passes, while one with a Latin letter or a space fails the regex.
     */
    public static boolean isLegalName(String str) {
        if (str.contains("·") || str.contains("•")) {
            return false;
        }
        return str.matches("^[\\u4e00-\\u9fa5]+$");
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the stored certification, passing 1. A null result or null data leaves the form
        // empty and certifyInfo null, so every action stays allowed. An error only shows its
        // message.
        ApiManager.getObject(apiService.getCertifyInfo(1), new RequestCallBack<ObjectModel<CertifyInfo>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void success(ObjectModel<CertifyInfo> result) {
                if (result != null && result.getData() != null) {
                    certifyInfo = result.getData();
                    try {
                        // A null date shows the prompt and leaves date empty. A date that formats
                        // to 2099-12-30 checks the switch. Any other date is normalized to
                        // yyyy-MM-dd and stored. parse(String) reads only the leading yyyy-MM-dd
                        // part, so 2030-05-01 12:00:00 becomes 2030-05-01.
                        if(result.getData().getValidDate()==null){
                            viewBinding.tvSelectDate.setText("选择有效期");
                        }else if (simpleDateFormat.format(getDate(result.getData().getValidDate())).equals("2099-12-30")) {
                            viewBinding.tvSelectDate.setText("");
                            viewBinding.sbLongTime.setChecked(true);
                        } else {
                            date = simpleDateFormat.format(getDate(result.getData().getValidDate()));
                            viewBinding.tvSelectDate.setText(date);
                        }
                    } catch (Exception e) {
                        // getDate returns null for text it can't parse, and formatting that null
                        // throws. The label is then blanked and date stays empty, so commit blocks
                        // until a date is picked.
                        viewBinding.tvSelectDate.setText("");
                    }
                    // The remark and status rows become visible only when a record exists.
                    viewBinding.llRemark.setVisibility(View.VISIBLE);
                    viewBinding.llStatus.setVisibility(View.VISIBLE);
                    viewBinding.edName.setText(result.getData().getName());
                    viewBinding.edIDCard.setText(result.getData().getIcn());
                    // The stored image URLs are reused, so a resubmission passes the front and
                    // back checks without taking new photos.
                    front = result.getData().getFrontImg();
                    back = result.getData().getBackImg();
                    GlideUtils.displayImageView(getActivity(), viewBinding.imgPositive, result.getData().getFrontImg(), R.mipmap.default_cover);
                    GlideUtils.displayImageView(getActivity(), viewBinding.imgSide, result.getData().getBackImg(), R.mipmap.default_cover);
                    viewBinding.tvRemark.setText(result.getData().getRemark());
                    viewBinding.tvStatus.setText(result.getData().getStatusString());
                    // The margins are applied only after a record has loaded, so a blank form
                    // keeps the layout's own spacing.
                    setMargin(viewBinding.imgPositive);
                    setMargin(viewBinding.imgSide);
                }
            }

            @Override
            public void error(String msg) {
                ToastUtil.showToast(msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Replaces the image's layout params with RelativeLayout params built from the current ones,
     * with 20dp margins left and right and zero at top and bottom. Building from plain
     * ViewGroup.LayoutParams carries over only the width and height, and the view's parent must
     * accept RelativeLayout params.
     */
    public void setMargin(ImageView imageView) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageView.getLayoutParams());
        layoutParams.setMargins(DisplayUtils.dp2px(getActivity(), 20), 0, DisplayUtils.dp2px(getActivity(), 20), 0);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Posts the bean and, on success, shows the server's message and closes the activity. Failures
     * are left to NormalRequestCallback, since only success is overridden here.
     */
    public void submitInfo(CertifyBean certifyBean) {
        ApiManager.post(apiService.certify(certifyBean), new NormalRequestCallback<CreateModel>() {
            @Override
            public void success(CreateModel result) {
                ToastUtil.showToast(result.getMessage());
                finish();
            }
        });
    }

    /**
     * initData uses this to normalize stored dates and to compare them with 2099-12-30.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * An empty date blocks commit. It is filled by the picker, the long-term switch or the stored
     * record.
     */
    private String date = "";
    /**
     * Kept in a field so the popup's cancel and submit handlers can dismiss it. Each selectDate
     * call replaces it.
     */
    private CommonPopupWindow commonPopupWindow;

    /**
     * Shows a full-width picker popup at the bottom of the window, dimming the background to half
     * and closing on an outside touch.
     */
    public void selectDate() {
        commonPopupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.dialog_select_date)
                .setBackGroundLevel(0.5f)//半透明
                .setOutsideTouchable(true)
                .ClippingEnabled(false)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override

                    public void getChildView(View view, int layoutResId) {
                        PickTimeView pickTimeView = view.findViewById(R.id.date_picker);
                        pickTimeView.setViewType(1);
                        pickTimeView.setTimeMillis(System.currentTimeMillis());
                        // The picker starts at today. date takes the picked value only on tv_submit,
                        // so a cancel or a touch outside keeps the date the label shows.
                        String[] picked = {sdfDate.format(new Date())};
                        // picked is a one-element array so the anonymous listener can change it,
                        // since Java lets a lambda or inner class capture only effectively final
                        // locals.
                        pickTimeView.setOnSelectedChangeListener(new PickTimeView.onSelectedChangeListener() {
                            @Override
                            public void onSelected(PickTimeView pickTimeView, long timeMillis) {
                                picked[0] = sdfDate.format(timeMillis);
                            }
                        });
                        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                commonPopupWindow.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only submit copies the picked value into date and the label.
                                date = picked[0];
                                viewBinding.tvSelectDate.setText(date);
                                commonPopupWindow.dismiss();
                            }
                        });
                    }
                })
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        //弹出的位置
        commonPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * Parses a yyyy-MM-dd string with a new formatter on each call. On a ParseException it prints
     * the stack trace and returns null, which callers have to handle.
     */
    public static Date getDate(String dateString) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return formatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Formats the values picked in selectDate; created in initViews.
     */
    private SimpleDateFormat sdfDate;
    /**
     * Stays null until initData receives a record with data. The tap handlers read its status.
     */
    private CertifyInfo certifyInfo;

    /**
     * Returns this activity, so the anonymous listeners, where this means the listener, can pass
     * the activity to the picker, Glide and the dialogs.
     */
    Activity getActivity() {
        return this;
    }
}
