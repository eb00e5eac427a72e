/* Stand-in for com.mobile.auth.gatewayauth.PhoneNumberAuthHelper, a one-key sign-in service: no auth
 * page and no network. getLoginToken answers on the main thread through the listener:
 * onTokenSuccess with code "600000" and the token "onekey:<phone>" for the phone number in the
 * system property mediaedit.auth.phone, or onTokenFailed when that property is not set. It checks no
 * secret. */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {
    public static final String PHONE_PROPERTY = "mediaedit.auth.phone";
    private static final String TOKEN_PREFIX = "onekey:";
    private static PhoneNumberAuthHelper instance;
    private final Reporter reporter = new Reporter();
    private TokenResultListener listener;

    /**
     * One helper for the process; each call hands it the listener.
     */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    /**
     * Kept only: the stand-in shows no auth page.
     */
    public void setAuthUIConfig(AuthUIConfig config) {
    }

    /**
     * Answers after the caller returns, to the listener set at that time.
     */
    public void getLoginToken(Context context, int timeout) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TokenResultListener current = listener;
            if (current == null) {
                return;
            }
            String phone = System.getProperty(PHONE_PROPERTY);
            TokenRet ret = new TokenRet();
            if (TextUtils.isEmpty(phone)) {
                ret.setCode("-1");
                ret.setMsg("no phone number: set the system property " + PHONE_PROPERTY);
                current.onTokenFailed(JSON.toJSONString(ret));
            } else {
                ret.setCode("600000");
                ret.setMsg("ok");
                ret.setToken(TOKEN_PREFIX + phone);
                current.onTokenSuccess(JSON.toJSONString(ret));
            }
        });
    }

    /**
     * There is no auth page to close.
     */
    public void quitLoginPage() {
    }

    public static class Reporter {
        public void setLoggerEnable(boolean enable) {
        }
    }
}
