/*
 * Login screen offering SMS-code login and one-key login through PhoneNumberAuthHelper, and
 * sending a user whom UserStatus already reports as logged in straight to AudioListActivity.
 * initViews copies the phone and code fields into fields that updateBtn and updateSms read to gate
 * the submit and send-code buttons. Submitting posts an SmsLoginRequest; on success it stores the
 * user and token and opens AudioListActivity or UserRegistrationActivity depending on isWithRole.
 * The one-key path runs sdkInit, which builds a token listener, configures the helper and requests
 * a token, and a returned token is posted with apiService.oneKeyLogin for the same storage and
 * routing. onResume shows a blocking privacy dialog while the first-launch flag is set, and
 * controlKeyboardLayout scrolls the root so the submit button stays above the soft keyboard.
 */
package com.nornedex.mediaedit.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.base.BaseActivity;
import com.nornedex.mediaedit.common.Constant;
import com.nornedex.mediaedit.databinding.ActivityLoginBinding;
import com.nornedex.mediaedit.service.ApiManager;
import com.nornedex.mediaedit.service.RequestCallBack;
import com.nornedex.mediaedit.service.module.CreateModel;
import com.nornedex.mediaedit.service.module.LoginResponse;
import com.nornedex.mediaedit.service.module.ObjectModel;
import com.nornedex.mediaedit.service.module.OneKeyLoginRequest;
import com.nornedex.mediaedit.service.module.SmsLoginRequest;
import com.nornedex.mediaedit.service.module.SmsRequest;
import com.nornedex.mediaedit.util.CountDownTimerUtils;
import com.nornedex.mediaedit.util.DisplayUtils;
import com.nornedex.mediaedit.util.SPUtils;
import com.nornedex.mediaedit.util.ToastUtil;
import com.nornedex.mediaedit.util.UserStatus;
import com.nornedex.mediaedit.view.CustomXmlConfig;
import com.kongzue.dialog.v3.CustomDialog;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.Timer;

/**
 * viewBinding and apiService used throughout are inherited, not declared here.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    /**
     * Handed to setAuthSDKInfo in sdkInit before the auth page layout is applied.
     */
    public static final String ONE_KEY_LOGIN_AUTH_SECRET = "YOUR_AUTH_SDK_SECRET";
    /**
     * Drives the countdown on codeBtn for 60000 ms in 1000 ms steps; built in initViews after the
     * logged-in check.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Assigned in sdkInit and assigned again in oneKeyLogin; the token callbacks use whichever
     * instance is current.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    /**
     * Created lazily by showLoadingDialog and reused; hideLoadingDialog does nothing until it
     * exists.
     */
    private ProgressDialog mProgressDialog;
    private TokenResultListener mTokenResultListener;

    /**
     * Window y of the submit button, recorded the first time the keyboard opens; 0 means not yet
     * recorded, so later layouts keep using that first, unscrolled position instead of the shifted
     * one.
     */
    private int btnY = 0;

    /**
     * Mirror the two input fields through their TextWatchers and start empty, so the length checks
     * in updateBtn and updateSms never see null.
     */
    private String phone = "", code = "";
    /**
     * Follows the agreement checkbox; a submit tap is refused with a toast while this is false.
     */
    private boolean isAgreeProtocol = false;
    private Timer timer = new Timer();
    /**
     * Set once the privacy dialog is up; it stays until one of its buttons is tapped.
     */
    private boolean protectTipShown = false;

    @Override
    protected ActivityLoginBinding getViewBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        // The redirect comes before any setup and returns early, so no listeners are attached, and
        // finish keeps this screen off the back stack.
        if (UserStatus.isLogin()) {
            startActivity(new Intent(this, AudioListActivity.class));
            finish();
            return;
        }
        super.initViews();
        mCountDownTimerUtils = new CountDownTimerUtils(viewBinding.codeBtn, 60000, 1000);
        viewBinding.phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every phone edit refreshes both gates: submit needs an 11-character phone and a
                // 6-character code, while the send-code button only appears at 11 phone
                // characters.
                phone = s.toString();
                updateBtn();
                updateSms();
            }
        });
        viewBinding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                code = s.toString();
                updateBtn();
            }
        });

        viewBinding.cbAgreeProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgreeProtocol = isChecked;
            }
        });
        viewBinding.submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement is checked on click, not in updateBtn, so the button can be
                // clickable while the box is unchecked.
                if (!isAgreeProtocol) {
                    ToastUtil.showToast("请勾选同意用户协议和隐私政策");
                    return;
                }
                SmsLoginRequest request = new SmsLoginRequest();
                request.setCode(code);
                request.setPhone(phone);
                // Location is always sent as 0.0, 0.0.
                request.setLng(0.0);
                request.setLat(0.0);
                ApiManager.getObject(apiService.login(request), new RequestCallBack<ObjectModel<LoginResponse>>() {
                    @Override
                    public void onStart() {
                        // codeBtn stays disabled while the login request runs and is re-enabled in
                        // onComplete.
                        viewBinding.codeBtn.setEnabled(false);
                    }

                    @Override
                    public void success(ObjectModel<LoginResponse> result) {
                        LoginResponse data = result.getData();
                        // User info and token are stored before the next screen starts.
                        UserStatus.saveUserInfo(data);
                        UserStatus.setUserToken(data.getToken());

                        Intent intent;
                        // isWithRole picks the destination: true opens AudioListActivity, false
                        // opens UserRegistrationActivity.
                        if (data.isWithRole()) {
                            intent = new Intent(LoginActivity.this, AudioListActivity.class);
                        } else {
                            intent = new Intent(LoginActivity.this, UserRegistrationActivity.class);
                        }
                        startActivity(intent);
                        viewBinding.phone.clearFocus();
                        viewBinding.codeInput.clearFocus();
                        finish();
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtil.showToast(msg);
                    }

                    @Override
                    public void onComplete() {
                        viewBinding.codeBtn.setEnabled(true);
                    }
                });
            }
        });
        viewBinding.codeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.codeInput.requestFocus();
                // The countdown starts before the request so the button is locked at once; on
                // error, onFinish is invoked directly to end the countdown early.
                mCountDownTimerUtils.start();
                SmsRequest request = new SmsRequest();
                // phone holds whatever the field contains; this button is only visible when that
                // is 11 characters.
                request.setPhone(phone);
                ApiManager.getObject(apiService.sendSmsCode(request), new RequestCallBack<CreateModel>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void success(CreateModel result) {
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtil.showToast(msg);
                        mCountDownTimerUtils.onFinish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });

        // Both text links open WebActivity: textView6 with userProtectUrl, and textView8 with
        // userPrivate appended to it.
        viewBinding.textView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startActivity(LoginActivity.this, Constant.userProtectUrl);
            }
        });
        viewBinding.textView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startActivity(LoginActivity.this, Constant.userProtectUrl + Constant.userPrivate);
            }
        });

        viewBinding.tvOneKeyLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap runs sdkInit again, creating a new listener and reconfiguring the
                // helper.
                sdkInit();
            }
        });
        // setOnClickListener made the submit button clickable; it waits for phone and code.
        updateBtn();
        controlKeyboardLayout(viewBinding.main, viewBinding.submitBtn);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. showUserProtectTip returns at once after the first-launch flag has
        // been cleared, or while its dialog is still up.
        showUserProtectTip();
    }

    /**
     * Lengths are counted in characters and not checked as digits; for example, an 11-character
     * phone with a 5-character code leaves the button unclickable.
     */
    private void updateBtn() {
        if (phone.length() == 11 && code.length() == 6) {
            viewBinding.submitBtn.setClickable(true);
        } else {
            viewBinding.submitBtn.setClickable(false);
        }
    }

    private void updateSms() {
        if (phone.length() == 11) {
            viewBinding.codeBtn.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            viewBinding.codeBtn.setVisibility(View.GONE);
        }
    }

    private void controlKeyboardLayout(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // A gap of more than 300 px between the screen height and the bottom of the
                // visible frame is taken to mean the keyboard is open.
                if (DisplayUtils.getScreenHeightPixels(LoginActivity.this) - rect.bottom > 300) {
                    int[] location = new int[2];
                    scrollToView.getLocationInWindow(location);
                    if (btnY == 0) {
                        btnY = location[1];
                    }
                    //计算root滚动高度，使scrollToView在可见区域的底部
                    int scrollHeight = (btnY + scrollToView.getHeight()) - rect.bottom;
                    // For example, btnY 1500, a button height of 120 and a visible bottom of 1200
                    // give scrollHeight 420, so scrolling to 425 leaves the button's bottom 5 px
                    // above the keyboard.
                    root.scrollTo(0, scrollHeight + 5);
                } else {
                    //键盘隐藏
                    root.scrollTo(0, 0);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the Timer's background thread when the screen is destroyed.
        timer.cancel();
    }

    /**
     * The listener is built first because getInstance takes it. The helper then enables SDK
     * logging, receives the secret, has CustomXmlConfig apply the auth page layout and requests a
     * token. Any exception along the way is only printed.
     */
    private void sdkInit() {
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                hideLoadingDialog();
                TokenRet tokenRet;
                try {
                    tokenRet = TokenRet.fromJson(s);
                    // Only code 600000 carries a token and leads to the server call; 600001 is
                    // only logged, and any other code is ignored here.
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i("TAG", "唤起授权页成功：" + s);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i("TAG", "获取token成功");
                        // The listener is detached from the helper both before and after posting
                        // the token.
                        mPhoneNumberAuthHelper.setAuthListener(null);

                        OneKeyLoginRequest request = new OneKeyLoginRequest();
                        request.setToken(tokenRet.getToken());
                        ApiManager.post(apiService.oneKeyLogin(request), new RequestCallBack<ObjectModel<LoginResponse>>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void success(ObjectModel<LoginResponse> result) {
                                LoginResponse data = result.getData();
                                UserStatus.saveUserInfo(data);
                                UserStatus.setUserToken(data.getToken());

                                Intent intent;
                                if (data.isWithRole()) {
                                    intent = new Intent(LoginActivity.this, AudioListActivity.class);
                                } else {
                                    intent = new Intent(LoginActivity.this, UserRegistrationActivity.class);
                                }
                                startActivity(intent);
                                // quitLoginPage runs on success, on error and again in onComplete,
                                // so the SDK auth page is closed whatever the server replies.
                                mPhoneNumberAuthHelper.quitLoginPage();
                                finish();
                            }

                            @Override
                            public void error(String msg) {
                                ToastUtil.showToast(msg);
                                mPhoneNumberAuthHelper.quitLoginPage();
                            }

                            @Override
                            public void onComplete() {
                                mPhoneNumberAuthHelper.quitLoginPage();
                            }
                        });
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    // An unparsable result string ends up here and is only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                // Failure dismisses the spinner and detaches the listener; the user stays on this
                // screen with no message shown.
                hideLoadingDialog();
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };
        try {
            mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
            mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
            mPhoneNumberAuthHelper.setAuthSDKInfo(ONE_KEY_LOGIN_AUTH_SECRET);
            CustomXmlConfig customXmlConfig = new CustomXmlConfig(this, mPhoneNumberAuthHelper);
            customXmlConfig.configAuthPage();
            oneKeyLogin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void oneKeyLogin() {
        // The helper is fetched again with the application context and the same listener before
        // the token request.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);
        // 5000 is the timeout value handed to the SDK.
        getLoginToken(5000);
    }

    public void getLoginToken(int timeOut) {
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
        // The spinner is shown after the request is issued; both token callbacks dismiss it.
        showLoadingDialog("请稍后...");
    }

    public void showLoadingDialog(String hint) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(hint);
        // Cancelable, so back dismisses the spinner without affecting the pending token request.
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    public void hideLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    private void showUserProtectTip() {
        try {
            // Returns at once after the flag has been cleared, or while this screen's dialog is
            // already up.
            if (!SPUtils.getFirstComing() || protectTipShown) {
                return;
            }
            String tips = getResources().getString(R.string.user_private_protect_protocol);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(tips);
            // The first 《…》 pair becomes the service-terms link and the last pair the privacy
            // link; with only one pair, both spans cover it. With no 《 at all, setSpan receives a
            // negative start and throws, and the catch prints it, so no dialog is shown.
            int start1 = tips.indexOf("《");
            // Adding 1 turns the 》 position into an exclusive end, so the bracket itself is inside
            // the span.
            int end1 = tips.indexOf("》") + 1;
            int start2 = tips.lastIndexOf("《");
            int end2 = tips.lastIndexOf("》") + 1;
            ClickableSpan service = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebActivity.startActivity(LoginActivity.this, Constant.userProtectUrl);
                }
            };
            builder.setSpan(service, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#6adfb9")), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan protectService = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebActivity.startActivity(LoginActivity.this, Constant.userProtectUrl + Constant.userPrivate);
                }
            };
            builder.setSpan(protectService, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#6adfb9")), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            CustomDialog customDialog = CustomDialog.build(this, R.layout.dialog_user_protocol, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView textView = v.findViewById(R.id.tv_content);
                    textView.setLineSpacing(5, 1);
                    // LinkMovementMethod lets the ClickableSpans receive taps.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setText(builder);

                    v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                            // Declining ends the whole process, and the first-launch flag stays
                            // set, so the dialog appears again on the next launch.
                            System.exit(0);
                        }
                    });
                    v.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                            // Only accepting clears the first-launch flag, so later resumes return
                            // early.
                            SPUtils.setNotFirstComing();
                        }
                    });
                }
            });
            // Not cancelable, so back and outside taps cannot close it; one of the two buttons
            // must be used.
            customDialog.setCancelable(false);
            customDialog.show();
            // Set after show so that a resume, for instance when returning from a link opened in
            // WebActivity, does not stack a second dialog.
            protectTipShown = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
