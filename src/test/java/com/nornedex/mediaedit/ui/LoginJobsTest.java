/*
 * Robolectric tests that start LoginActivity with its views filled, tap its buttons and check the
 * toasts, the stored login state and the intents it starts, with the calls answered by the test
 * server that AppTestSupport provides. The helpers share state across a test: `start()` builds a
 * fresh activity, `typed()` gets past the first-launch dialog before filling the fields, and
 * `next()` takes started intents off the shadow's queue one at a time. The first-launch flag, the
 * token in UserStatus and the system property for one-key login are all shared by every test in
 * the JVM; the property is cleared after each test.
 */
package com.nornedex.mediaedit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.nornedex.mediaedit.AppTestSupport;
import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.bean.StyleAndRole;
import com.nornedex.mediaedit.bean.UserRequest;
import com.nornedex.mediaedit.common.Constant;
import com.nornedex.mediaedit.service.DefaultApiService;
import com.nornedex.mediaedit.service.module.LoginResponse;
import com.nornedex.mediaedit.util.SPUtils;
import com.nornedex.mediaedit.util.UserStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * J1 to J5 and J21 from the app's start: LoginActivity, then the screen it opens, against the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AppTestSupport {

    /**
     * Only oneKeyLoginUsesServiceToken sets this property, so clearing it here keeps one-key login
     * from finding a phone number in any later test.
     */
    @After
    public void clearAuthPhone() {
        System.clearProperty(PhoneNumberAuthHelper.PHONE_PROPERTY);
    }

    private static LoginActivity start() {
        // `setup()` takes the activity through create, start and resume, so whatever LoginActivity
        // decides on start has already run when this returns.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static Intent next(Activity activity) {
        // The shadow removes the intent it returns, so each call gives the next started intent,
        // and null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String toast() {
        // This is null when no toast has been shown since the shadow was last reset.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * A user with a role and a name on the server, logged out again on this device.
     */
    private static void registered(String phone, String name) throws Exception {
        // Both server calls need a logged-in token, so the login comes first. Clearing the token
        // last leaves the name and role on the server while this device is logged out.
        login(phone);
        UserRequest user = new UserRequest();
        user.setNickName(name);
        send(DefaultApiService.instance.userUpdate(user));
        StyleAndRole role = new StyleAndRole();
        // With a role set, a later SMS or one-key login goes to AudioListActivity instead of the
        // registration screen.
        role.setRole(new Integer[]{1});
        role.setStyle(new Integer[]{11});
        send(DefaultApiService.instance.roleAndStyleSet(role));
        UserStatus.clearUserInfo();
        UserStatus.setUserToken("");
    }

    private static LoginActivity typed(String phone, String code, boolean agree) {
        // On the first launch `start()` shows the privacy dialog, so it is dismissed here before
        // the fields are filled. Setting the flag keeps the dialog from being treated as a first
        // launch again.
        LoginActivity activity = start();
        SPUtils.setNotFirstComing();
        ShadowDialog.getLatestDialog().dismiss();
        activity.viewBinding.phone.setText(phone);
        activity.viewBinding.codeInput.setText(code);
        activity.viewBinding.cbAgreeProtocol.setChecked(agree);
        return activity;
    }

    @Test
    public void firstLaunchShowsPrivacyDialogAndAcceptKeepsLogin() {
        LoginActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        // The dialog text carries two clickable links; the second one starts WebActivity with the
        // privacy URL.
        ClickableSpan[] links = ((SpannableString) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(content);
        assertEquals(Constant.userProtectUrl + Constant.userPrivate, next(activity).getStringExtra("url"));

        // Accepting hides the dialog, clears the first-launch flag, keeps LoginActivity open and
        // starts no activity, since the link's intent was already consumed above.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(SPUtils.getFirstComing());
        assertFalse(activity.isFinishing());
        assertNull(next(activity));
    }

    @Test
    public void loggedInUserGoesStraightToAudioList() throws Exception {
        // With a token stored before start, the activity forwards straight away and finishes
        // without showing the login form.
        login("13800000101");
        LoginActivity activity = start();
        assertEquals(AudioListActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void codeButtonAsksServerAndCountsDown() throws Exception {
        LoginActivity activity = typed("1380000020", "", true);
        // A 10-digit number keeps the code button hidden; the 11-digit number typed next shows it.
        assertEquals(View.GONE, activity.viewBinding.codeBtn.getVisibility());
        activity.viewBinding.phone.setText("13800000201");
        assertEquals(View.VISIBLE, activity.viewBinding.codeBtn.getVisibility());
        activity.viewBinding.codeBtn.performClick();
        // Waiting until the server holds a code for this number shows that the request was sent.
        // The button is then disabled and shows the seconds left.
        idleUntil(() -> server.smsCode("13800000201") != null);
        assertFalse(activity.viewBinding.codeBtn.isEnabled());
        assertTrue(activity.viewBinding.codeBtn.getText().toString().endsWith("s"));
    }

    @Test
    public void codeRequestRefusedToastsAndEndsCountdown() throws Exception {
        // "138-0000-02" is 11 characters long, so the button is shown, but the server refuses it
        // with the phone-format toast. The countdown then stops, and the button is enabled again
        // with its first label.
        LoginActivity activity = typed("138-0000-02", "", true);
        activity.viewBinding.codeBtn.performClick();
        idleUntil(() -> "手机号格式错误".equals(toast()));
        assertTrue(activity.viewBinding.codeBtn.isEnabled());
        assertEquals("获取验证码", activity.viewBinding.codeBtn.getText().toString());
    }

    @Test
    public void smsLoginOpensRegistrationForNewUser() throws Exception {
        // The code is requested before the screen opens so that `server.smsCode` can supply the
        // right code to type.
        send(smsCodeRequest("13800000301"));
        LoginActivity activity = typed("13800000301", server.smsCode("13800000301"), true);
        activity.viewBinding.submitBtn.performClick();
        idleUntil(activity::isFinishing);
        assertEquals(UserRegistrationActivity.class.getName(), next(activity).getComponent().getClassName());
        // The token read back has the "Bearer " prefix, and the user id is positive, so both were
        // saved from the login response.
        assertTrue(UserStatus.getUserToken().startsWith("Bearer "));
        assertTrue(UserStatus.getUserId() > 0);
    }

    @Test
    public void smsLoginOpensAudioListForUserWithRole() throws Exception {
        // The account is given a role first, so this login skips registration.
        registered("13800000302", "老歌手");
        send(smsCodeRequest("13800000302"));
        LoginActivity activity = typed("13800000302", server.smsCode("13800000302"), true);
        activity.viewBinding.submitBtn.performClick();
        idleUntil(activity::isFinishing);
        assertEquals(AudioListActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void unagreedOrWrongCodeDoesNotLogIn() throws Exception {
        send(smsCodeRequest("13800000303"));
        String code = server.smsCode("13800000303");
        // With the box unticked, tapping submit only shows the agree-first toast, and the server
        // still holds the same code.
        LoginActivity activity = typed("13800000303", code, false);
        activity.viewBinding.submitBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请勾选同意用户协议和隐私政策", toast());
        assertEquals(code, server.smsCode("13800000303"));

        activity.viewBinding.cbAgreeProtocol.setChecked(true);
        // The wrong code is chosen so that it never equals the real one: "000001" if the real code
        // is "000000", otherwise "000000".
        activity.viewBinding.codeInput.setText(code.equals("000000") ? "000001" : "000000");
        activity.viewBinding.submitBtn.performClick();
        idleUntil(() -> "验证码错误".equals(toast()));
        assertFalse(activity.isFinishing());
        assertFalse(UserStatus.isLogin());
    }

    @Test
    public void tokenIsStoredWithBearerPrefixAndEmptyTokenLogsOut() throws Exception {
        LoginResponse response = new LoginResponse();
        response.setUserId(7);
        // `setUserToken("abc")` is read back as "Bearer abc". An empty token then logs the user
        // out and also clears the stored user info.
        UserStatus.saveUserInfo(response);
        UserStatus.setUserToken("abc");
        assertEquals("Bearer abc", UserStatus.getUserToken());
        assertEquals(7, UserStatus.getUserInfo().getId());
        UserStatus.setUserToken("");
        assertFalse(UserStatus.isLogin());
        assertNull(UserStatus.getUserInfo());
    }

    @Test
    public void lengthChecksGateButtons() {
        // Submit stays unclickable with a 10-digit phone and a 5-digit code, and with 11 digits
        // and 5. It becomes clickable only with 11 digits and 6, so both lengths must be met.
        LoginActivity activity = typed("1380000040", "12345", true);
        assertFalse(activity.viewBinding.submitBtn.isClickable());
        activity.viewBinding.phone.setText("13800000401");
        assertFalse(activity.viewBinding.submitBtn.isClickable());
        activity.viewBinding.codeInput.setText("123456");
        assertTrue(activity.viewBinding.submitBtn.isClickable());
    }

    @Test
    public void oneKeyLoginUsesServiceToken() throws Exception {
        registered("13800000501", "一键用户");
        // This property holds the registered number for one-key login; clearAuthPhone removes it
        // after the test.
        System.setProperty(PhoneNumberAuthHelper.PHONE_PROPERTY, "13800000501");
        LoginActivity activity = typed("", "", false);
        // The fields are empty and the box is unticked, yet one-key login still reaches
        // AudioListActivity and loads the server's nickname.
        activity.viewBinding.tvOneKeyLogin.performClick();
        idleUntil(activity::isFinishing);
        assertEquals(AudioListActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals("一键用户", UserStatus.getUserInfo().getNickName());
    }

    @Test
    public void loginLinksOpenWebPages() throws Exception {
        LoginActivity activity = typed("", "", false);
        activity.viewBinding.textView6.performClick();
        // The first intent is kept so it can be fed to WebActivity below. There, the container
        // WebView must have loaded the same URL.
        Intent intent = next(activity);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Constant.userProtectUrl, intent.getStringExtra("url"));
        activity.viewBinding.textView8.performClick();
        assertEquals(Constant.userProtectUrl + Constant.userPrivate, next(activity).getStringExtra("url"));

        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(Constant.userProtectUrl, shadowOf((WebView) web.viewBinding.container).getLastLoadedUrl());
    }

    @Test
    public void settingsTabFromLoggedInStart() throws Exception {
        registered("13800000601", "设置用户");
        // `registered()` leaves the device logged out, so this logs in again and keeps the id to
        // check the head-picture intent later.
        int userId = login("13800000601").getUserId();
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted before the home screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The intent LoginActivity starts is passed to AudioListActivity, so the home screen gets
        // the same extras it would in use.
        Intent toHome = next(start());
        AudioListActivity home = Robolectric.buildActivity(AudioListActivity.class, toHome).setup().get();
        home.viewBinding.bottomNavigation.setSelectedItemId(R.id.tab_mine_setting);
        // Advancing the main looper by one second lets the tab switch and the fragment's loading
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MineFragment mine = null;
        // MineFragment is found among the manager's fragments; if there were more than one, the
        // last one would win.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = (MineFragment) f;
        }
        assertNotNull(mine);
        assertEquals("设置用户", mine.viewBinding.tvName.getText().toString());
        assertEquals("1.0", mine.viewBinding.tvVersion.getText().toString());

        // Each tap starts one activity, and `next(home)` consumes its intent, so each assertion
        // sees only the intent of the tap just before it.
        mine.viewBinding.imgHead.performClick();
        assertEquals(userId, next(home).getIntExtra("userId", 0));
        mine.viewBinding.layoutProtocol.performClick();
        assertEquals(Constant.userProtectUrl, next(home).getStringExtra("url"));
        mine.viewBinding.layoutAboutUs.performClick();
        assertEquals(Constant.aboutUs, next(home).getStringExtra("url"));
        mine.viewBinding.layoutLogout.performClick();
        assertEquals(Constant.userProtectUrl + Constant.userLogout, next(home).getStringExtra("url"));
        mine.viewBinding.layoutIdentity.performClick();
        assertEquals(IdentityAuthenticationActivity.class.getName(), next(home).getComponent().getClassName());
        // Complain-report opens a dialog rather than an activity; it is dismissed so no later
        // check finds it still showing.
        mine.viewBinding.layoutComplainReport.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Exiting the login returns to LoginActivity, finishes the home screen and clears the
        // login state.
        mine.viewBinding.layoutLoginExit.performClick();
        assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertFalse(UserStatus.isLogin());
    }
}
