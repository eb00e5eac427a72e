/*
 * Holds an activity and a PhoneNumberAuthHelper and applies a fixed look to the helper's one-tap
 * phone number login page. Callers build it with both objects and then call configAuthPage, which
 * clears earlier XML and view registrations on the helper and installs a single AuthUIConfig.
 */
package com.nornedex.mediaedit.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.common.Constant;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public class CustomXmlConfig {
    public Activity mActivity;
    public PhoneNumberAuthHelper mAuthHelper;
    public Context mContext;
    public CustomXmlConfig(Activity activity,PhoneNumberAuthHelper authHelper) {
        this.mActivity = activity;
        // The activity must be non-null, because its application context is fetched here.
        this.mContext = mActivity.getApplicationContext();
        this.mAuthHelper = authHelper;
    }

    /**
     * 配置授权页
     */
    public void configAuthPage(){
        // Clears any XML and view configs registered on the helper before the new UI config is
        // installed.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();

        // Both agreement links start from Constant.userProtectUrl, and the second appends
        // Constant.userPrivate. The privacy checkbox is shown and starts unchecked, the logo and
        // slogan are hidden, the account switch stays visible, and the screen is locked to
        // portrait. The login button background is passed by the name "ic_one_key_login_btn"
        // rather than a resource id, so renaming that drawable means updating this string too.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议》", Constant.userProtectUrl)
                .setAppPrivacyTwo("《隐私政策》", Constant.userProtectUrl+Constant.userPrivate)
                .setAppPrivacyColor(mActivity.getResources().getColor(R.color.textColorForth), mActivity.getResources().getColor(R.color.themeSecond))
                .setNavHidden(false)
                .setNavText("一键登录")
                .setNavColor(mActivity.getResources().getColor(R.color.white))
                .setNavReturnImgDrawable(mActivity.getResources().getDrawable(R.mipmap.ic_black_back))
                .setLogoHidden(true)
                .setSloganHidden(true)
                .setSwitchAccHidden(false)
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setNavTextColor(mActivity.getResources().getColor(R.color.textColorSecondary))
                .setLightColor(true)
                .setLogBtnHeight(47)
                .setLogBtnTextSizeDp(18)
                .setStatusBarColor(Color.TRANSPARENT)
                .setWebNavTextSizeDp(20)
                .setWebNavTextColor(mActivity.getResources().getColor(R.color.textColorSecondary))
                .setWebNavColor(mActivity.getResources().getColor(R.color.window_background2))
                .setNumberSizeDp(20)
                .setNumberColor(mActivity.getResources().getColor(R.color.textColorSecondary))
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogBtnBackgroundPath("ic_one_key_login_btn")
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .create());
    }
}
