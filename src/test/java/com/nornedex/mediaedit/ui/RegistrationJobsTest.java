/*
 * Robolectric tests that drive the three-step registration wizard and the identity-check screen
 * through their views, checking each guard toast and what the server stores. They also test the
 * static rules behind these screens: IdcardValidator, isLegalName, StyleHolder's conversions and
 * SelectFragmentUtil's back handling. Picker screens never open; `pick()` takes the listener the
 * app registered and hands it a PNG file, so every `pick()` must follow a tap that registers a
 * listener. The double-tap guard and that listener are static, so `@Before` resets both. `tap()`
 * moves the looper clock on by a second before each click, so the guard passes every tap.
 */
package com.nornedex.mediaedit.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.nornedex.mediaedit.AppTestSupport;
import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.bean.Label;
import com.nornedex.mediaedit.bean.StyleHolder;
import com.nornedex.mediaedit.service.DefaultApiService;
import com.nornedex.mediaedit.service.module.CertifyInfo;
import com.nornedex.mediaedit.service.module.User;
import com.nornedex.mediaedit.util.AppSysUtils;
import com.nornedex.mediaedit.util.IdcardValidator;
import com.nornedex.mediaedit.util.SelectFragmentUtil;
import com.nornedex.mediaedit.view.PickTimeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * J6 (three-step registration) and J7 (identity check) from the screens the app opens, against
 * the server stand-in, and the rules they rest on. The picker's own screens do not run here: a
 * picked picture reaches the app through the listener the app handed to PictureSelector
 * (PictureSelectionConfig.listener), as PictureSelector returns it.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobsTest extends AppTestSupport {

    /**
     * The app's double-tap guard keeps its last tap over tests, while the clock starts again; the
     * picker's listener is static too.
     */
    @Before
    public void forgetLastTap() {
        ReflectionHelpers.setStaticField(AppSysUtils.class, "lastClickTime", 0L);
        // Clearing the listener makes `pick()`'s null check detect only a picker opened during the
        // current test.
        PictureSelectionConfig.listener = null;
    }

    /**
     * Taps v after moving the clock on, past the app's double-tap guard.
     */
    private static void tap(View v) {
        // Moving the clock on first means the guard sees enough time since the previous tap.
        // Idling afterwards runs the work the click posted before the test checks anything.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns a picked picture as PictureSelector does (cropped on Android Q and later), then
     * waits for the app's upload to end.
     */
    private static void pick(String name) throws Exception {
        // The nanoTime prefix gives each picked file a new name. The 8×8 PNG gives the upload real
        // bytes to send.
        File file = new File(System.getProperty("java.io.tmpdir"), System.nanoTime() + name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        // The content URI, real path, crop path and Android Q path are all set, and every path
        // points to the same file, so whichever one the app reads finds it.
        media.setPath("content://media/external/images/media/1");
        media.setRealPath(file.getPath());
        media.setCutPath(file.getPath());
        media.setAndroidQToPath(file.getPath());
        media.setFileName(name);
        media.setMimeType("image/png");
        // The listener is taken and cleared before it is called, so a second `pick()` needs a
        // second picker to have been opened.
        OnResultCallbackListener<LocalMedia> listener = PictureSelectionConfig.listener;
        PictureSelectionConfig.listener = null;
        assertNotNull("no picker opened", listener);
        listener.onResult(new ArrayList<>(Collections.singletonList(media)));
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // PictureSelector refuses a second opening within 800 ms of real time
        Thread.sleep(800);
    }

    /**
     * Opens the head picture popup of one side and returns its avatar cells.
     */
    private static RecyclerView headPopup(UserRegistrationActivity activity, View side) {
        tap(side);
        RecyclerView heads = activity.commonPopupWindow.getContentView().findViewById(R.id.re_head);
        // The popup shows a row of heads, not one cell.
        assertTrue(heads.getChildCount() > 1);
        // The 3000-wide, at-most-400-tall measure and layout give the RecyclerView room to bind
        // its cells. `findViewHolderForAdapterPosition` returns null for a position that was not
        // laid out.
        heads.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        heads.layout(0, 0, 3000, 400);
        return heads;
    }

    private static View cell(RecyclerView heads, int position) {
        // If the position was not laid out, the view holder is null and this throws a
        // NullPointerException.
        return heads.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_head);
    }

    private static String title(UserRegistrationActivity activity) {
        return activity.viewBinding.tvTitle.getText().toString();
    }

    private static void assertStored(String url) throws Exception {
        // `read()` returns -1 for an empty stream, so this passes only if the URL opens and has at
        // least one byte behind it.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void registrationStepsToAudioList() throws Exception {
        // The user id is kept so the stored profile can be fetched with `theyInfo` at the end.
        int userId = login("13900000601").getUserId();
        UserRegistrationActivity activity = Robolectric.buildActivity(UserRegistrationActivity.class).setup().get();
        RoleFragment role = activity.roleFragment;
        // The role fragment fills its labels from the server; the test waits for the label before
        // tapping anything.
        idleUntil(() -> "少年歌者".equals(role.viewBinding.tvNan.getText().toString()));
        // Next without a head picture shows a toast and stays on the first step.
        tap(activity.viewBinding.tvNext);
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.title_userReg_title1), title(activity));

        // the popup's trailing "add" cell opens the gallery; the picture is uploaded to storage
        RecyclerView heads = headPopup(activity, role.viewBinding.imgNan);
        // The last adapter position is the "add" cell, which opens the picker that `pick()`
        // answers.
        tap(cell(heads, heads.getAdapter().getItemCount() - 1));
        pick("head.png");
        idleUntil(() -> role.getHead() != null);
        assertFalse(activity.commonPopupWindow.isShowing());
        role.viewBinding.edName.setText("小明");
        // The date picker's first child is the year wheel. `NumberPicker.setValue` does not notify
        // listeners, so `onValueChange` is called by hand with the old value, 2016, and the new
        // one, 2000.
        NumberPicker year = (NumberPicker) role.viewBinding.datePicker.getChildAt(0);
        year.setValue(2000);
        role.viewBinding.datePicker.onValueChange(year, 2016, 2000);
        tap(activity.viewBinding.tvNext);

        assertEquals(activity.getString(R.string.title_userReg_title2), title(activity));
        BasicFilesFragment basic = activity.basicFilesFragment;
        // The style group fills in after a load, so the test waits for its children before
        // picking.
        idleUntil(() -> basic.viewBinding.roleGroup2.getChildCount() > 0);
        assertEquals("少年歌者", basic.viewBinding.tvTag.getText().toString());
        // The first role and the second style are chosen; the stored style string is checked
        // against these picks at the end.
        tap(basic.viewBinding.roleGroup.getChildAt(0));
        tap(basic.viewBinding.roleGroup2.getChildAt(1));
        tap(activity.viewBinding.tvNext);
        assertEquals(activity.getString(R.string.title_userReg_title3), title(activity));

        // back steps back to the styles, and forward again keeps what was chosen there
        tap(activity.viewBinding.ivBack);
        assertEquals(activity.getString(R.string.title_userReg_title2), title(activity));
        assertTrue(basic.isVisible());
        tap(activity.viewBinding.tvNext);
        PlanFragment plan = activity.planFragment;
        // The plan group also loads first; its first entry is chosen.
        idleUntil(() -> plan.viewBinding.roleGroup.getChildCount() > 0);
        tap(plan.viewBinding.roleGroup.getChildAt(0));
        tap(activity.viewBinding.tvNext);
        idleUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioListActivity.class.getName(), next.getComponent().getClassName());

        // The profile is read back from the server: the name typed, gender 1, a birthday in 2000,
        // a readable head picture, the rank from the first step and role "1".
        User user = send(DefaultApiService.instance.theyInfo(userId)).body.getData();
        assertEquals("小明", user.getNickName());
        assertEquals(1, user.getGender());
        assertTrue(user.getBirthday().startsWith("2000-"));
        assertStored(user.getHeadImgUrl());
        assertEquals("少年歌者", user.getRankInfo().getRankName());
        assertEquals("1", user.getRole());
        // the default tags, the style group, then the plan
        assertEquals("63,69,53,20,54", user.getStyle());
    }

    @Test
    public void wizardStepGuards() throws Exception {
        login("13900000602");
        UserRegistrationActivity activity = Robolectric.buildActivity(UserRegistrationActivity.class).setup().get();
        RoleFragment role = activity.roleFragment;
        idleUntil(() -> "少女歌者".equals(role.viewBinding.tvNv.getText().toString()));
        // Cell 1 is a ready-made head, so choosing it closes the popup without opening the picker.
        tap(cell(headPopup(activity, role.viewBinding.imgNv), 1));
        assertFalse(activity.commonPopupWindow.isShowing());
        // With a head but no name, Next stays on step one and shows the name toast.
        tap(activity.viewBinding.tvNext);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.title_userReg_title1), title(activity));

        role.viewBinding.edName.setText("小红");
        tap(activity.viewBinding.tvNext);
        BasicFilesFragment basic = activity.basicFilesFragment;
        idleUntil(() -> basic.viewBinding.roleGroup2.getChildCount() > 0);
        assertEquals("少女歌者", basic.viewBinding.tvTag.getText().toString());
        // Step two checks its guards in order: first a role, then a style.
        tap(activity.viewBinding.tvNext);
        assertEquals("请至少选择一个角色", ShadowToast.getTextOfLatestToast());
        tap(basic.viewBinding.roleGroup.getChildAt(0));
        tap(activity.viewBinding.tvNext);
        assertEquals("请至少选择一个曲风", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.title_userReg_title2), title(activity));

        tap(basic.viewBinding.roleGroup2.getChildAt(0));
        tap(activity.viewBinding.tvNext);
        PlanFragment plan = activity.planFragment;
        idleUntil(() -> plan.viewBinding.roleGroup.getChildCount() > 0);
        // Step three first asks for a plan, then rejects "12345" with the phone-format toast, and
        // stays on step three.
        tap(activity.viewBinding.tvNext);
        assertEquals("至少选择一个计划", ShadowToast.getTextOfLatestToast());
        tap(plan.viewBinding.roleGroup.getChildAt(0));
        plan.viewBinding.edPhone.setText("12345");
        tap(activity.viewBinding.tvNext);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.title_userReg_title3), title(activity));

        // the back key steps back page by page
        for (int step = 2; step > 0; step--) {
            // Each press is a down and an up event. Two presses go from step three to step two to
            // step one without finishing the activity.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.title_userReg_title1), title(activity));
        assertTrue(role.isVisible());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAfterSwitchingToAnAddedPageShowsOnePage() {
        // SelectFragmentUtil is tested on its own, in a bare FragmentActivity with three empty
        // fragments placed in `android.R.id.content`.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Fragment> pages = Arrays.asList(new Fragment(), new Fragment(), new Fragment());
        SelectFragmentUtil select = new SelectFragmentUtil(host.getSupportFragmentManager(), android.R.id.content, pages);
        for (int page : new int[]{1, 2, 0}) {
            select.switchFragment(page);
            // Idling after each switch lets every transaction commit before the next one starts.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Back undoes the last switch: the third page again, alone, and the current one.
        host.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // After back, pages 0 and 1 are hidden, only page 2 shows, and `getCurrentFragment` is
        // page 2 too.
        assertTrue(pages.get(0).isHidden() && pages.get(1).isHidden() && !pages.get(2).isHidden());
        assertTrue(select.getCurrentFragment() == pages.get(2));
    }

    @Test
    public void identityCheckSendsAndReloadsRecord() throws Exception {
        login("13900000701");
        IdentityAuthenticationActivity activity = Robolectric.buildActivity(IdentityAuthenticationActivity.class).setup().get();
        // The commit button gets its listener only after the screen has loaded; the test waits for
        // it before tapping.
        idleUntil(() -> activity.viewBinding.tvCommit.hasOnClickListeners());
        tap(activity.viewBinding.imgPhotographPositive);
        pick("front.png");
        tap(activity.viewBinding.imgPhotographSide);
        pick("back.png");

        // a cancelled picker leaves no date, so commit still asks for one
        tap(activity.viewBinding.tvSelectDate);
        // The date popup is found through the application shadow's latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.tv_cancel));
        activity.viewBinding.edName.setText("李雷");
        activity.viewBinding.edIDCard.setText("11010519491231002X");
        tap(activity.viewBinding.tvCommit);
        assertEquals("请选择身份证到期时间", ShadowToast.getTextOfLatestToast());

        // the expiry picker opens on today; one turn of the year wheel moves it five years on
        tap(activity.viewBinding.tvSelectDate);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        PickTimeView picker = popup.getContentView().findViewById(R.id.date_picker);
        NumberPicker year = (NumberPicker) picker.getChildAt(0);
        // `setValue` does not notify here either, so `onValueChange` gets the old and new values
        // by hand. The first four characters of the label must then parse to this year plus five.
        year.setValue(year.getValue() + 5);
        picker.onValueChange(year, year.getValue() - 5, year.getValue());
        tap(popup.getContentView().findViewById(R.id.tv_submit));
        String date = activity.viewBinding.tvSelectDate.getText().toString();
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + 5, Integer.parseInt(date.substring(0, 4)));

        // Latin letters in the name give the name-error toast. The ID number ending in 1 instead
        // of X fails the check digit and gives the ID-error toast.
        activity.viewBinding.edName.setText("Li Lei");
        activity.viewBinding.edIDCard.setText("11010519491231002X");
        tap(activity.viewBinding.tvCommit);
        assertEquals("姓名中存在错误", ShadowToast.getTextOfLatestToast());
        activity.viewBinding.edName.setText("李雷");
        activity.viewBinding.edIDCard.setText("110105194912310021");
        tap(activity.viewBinding.tvCommit);
        assertEquals("身份证信息错误", ShadowToast.getTextOfLatestToast());
        // With a valid name, ID, date and both photos, the commit finishes the screen with the
        // success toast.
        activity.viewBinding.edIDCard.setText("11010519491231002X");
        tap(activity.viewBinding.tvCommit);
        idleUntil(activity::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());

        // A new screen reloads the record: name, ID and date come back, and the status row shows
        // it is under review.
        IdentityAuthenticationActivity again = Robolectric.buildActivity(IdentityAuthenticationActivity.class).setup().get();
        idleUntil(() -> again.viewBinding.llStatus.getVisibility() == View.VISIBLE);
        assertEquals("李雷", again.viewBinding.edName.getText().toString());
        assertEquals("11010519491231002X", again.viewBinding.edIDCard.getText().toString());
        assertEquals(date, again.viewBinding.tvSelectDate.getText().toString());
        assertEquals("审核中", again.viewBinding.tvStatus.getText().toString());
        CertifyInfo info = send(DefaultApiService.instance.getCertifyInfo(1)).body.getData();
        // Both photo URLs stored in the record must be readable, non-empty URLs.
        assertStored(info.getFrontImg());
        assertStored(info.getBackImg());
        // under review, the photos cannot be taken again
        tap(again.viewBinding.imgPhotographPositive);
        assertEquals("正在审核。。。", ShadowToast.getTextOfLatestToast());
        // once rejected (the stand-in keeps records under review), it is sent again with its date
        ReflectionHelpers.<CertifyInfo>getField(again, "certifyInfo").setStatus(2);
        tap(again.viewBinding.tvCommit);
        idleUntil(again::isFinishing);
        assertEquals(date, send(DefaultApiService.instance.getCertifyInfo(1)).body.getData().getValidDate());
    }

    @Test
    public void identityLongTermRecordAndFailedLoad() throws Exception {
        login("13900000702");
        IdentityAuthenticationActivity activity = Robolectric.buildActivity(IdentityAuthenticationActivity.class).setup().get();
        tap(activity.viewBinding.imgPhotographPositive);
        pick("front.png");
        tap(activity.viewBinding.imgPhotographSide);
        pick("back.png");
        // The long-term switch is used instead of a date, and the commit still goes through.
        tap(activity.viewBinding.sbLongTime);
        activity.viewBinding.edName.setText("韩梅梅");
        activity.viewBinding.edIDCard.setText("11010519491231002X");
        tap(activity.viewBinding.tvCommit);
        idleUntil(activity::isFinishing);

        // the stored long-term date turns the switch on and hides the date label
        IdentityAuthenticationActivity again = Robolectric.buildActivity(IdentityAuthenticationActivity.class).setup().get();
        idleUntil(() -> again.viewBinding.llStatus.getVisibility() == View.VISIBLE);
        assertTrue(again.viewBinding.sbLongTime.isChecked());
        assertEquals(View.INVISIBLE, again.viewBinding.tvSelectDate.getVisibility());

        // when the stored record cannot be loaded, the screen still takes input
        server.stop();
        try {
            ShadowToast.reset();
            IdentityAuthenticationActivity offline = Robolectric.buildActivity(IdentityAuthenticationActivity.class).setup().get();
            idleUntil(() -> ShadowToast.getLatestToast() != null);
            // With the load failed and every field empty, tapping commit runs the checks, and the
            // first one reached is the name check.
            tap(offline.viewBinding.tvCommit);
        } finally {
            server.restart();
        }
        // The assertion runs after the restart, so a failure here never leaves the server stopped.
        assertEquals("姓名中存在错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void idcardValidatorRules() {
        assertTrue(IdcardValidator.validate18Idcard("11010519491231002X"));
        assertTrue(IdcardValidator.validate18Idcard("11010519491231002x"));
        assertFalse(IdcardValidator.validate18Idcard("110105194912310021")); // check digit
        assertFalse(IdcardValidator.validate18Idcard("99010519491231002X")); // no such province
        assertFalse(IdcardValidator.validate18Idcard("11010519490230002X")); // 30 February
        assertFalse(IdcardValidator.validate18Idcard("11010520990101002X")); // born in the future
        assertFalse(IdcardValidator.validate18Idcard("110105491231002")); // 15 digits
        assertFalse(IdcardValidator.validate18Idcard(null));
    }

    @Test
    public void isLegalNameRules() {
        // Two Chinese characters pass. A mix with Latin letters, a middle dot, a space and the
        // empty string are each rejected.
        assertTrue(IdentityAuthenticationActivity.isLegalName("李雷"));
        assertFalse(IdentityAuthenticationActivity.isLegalName("李Lei"));
        assertFalse(IdentityAuthenticationActivity.isLegalName("阿卜杜·热合曼"));
        assertFalse(IdentityAuthenticationActivity.isLegalName("李 雷"));
        assertFalse(IdentityAuthenticationActivity.isLegalName(""));
    }

    @Test
    public void styleHolderPositionAndIdConversions() {
        List<StyleHolder> groups = new ArrayList<>();
        // Two groups are built: group 0 with ids 3, 5 and 7, and group 1 with ids 11 and 13, each
        // labelled "n" plus its id.
        for (int[] ids : new int[][]{{3, 5, 7}, {11, 13}}) {
            StyleHolder group = new StyleHolder();
            List<Label> children = new ArrayList<>();
            for (int id : ids) {
                Label label = new Label();
                label.setId(id);
                label.setName("n" + id);
                children.add(label);
            }
            group.setChildren(children);
            groups.add(group);
        }
        Integer[] ids = {13, 7, 3, 99};
        // Ids 13, 7, 3 and 99 map to group 1 position 1, group 0 position 2 and group 0 position
        // 0. Id 99 matches nothing and is dropped. Positions are listed in ascending order within
        // each group, whatever the input order.
        Map<Integer, List<Integer>> positions = StyleHolder.parsePositionMap(ids, groups);
        Map<Integer, List<Integer>> expected = new HashMap<>();
        expected.put(0, Arrays.asList(0, 2));
        expected.put(1, Collections.singletonList(1));
        assertEquals(expected, positions);
        // Turning the map back walks the groups and positions in order, giving 3, 7, 13 and their
        // names. Within group 0 alone, the ids give positions 0 and 2.
        assertArrayEquals(new Integer[]{3, 7, 13}, StyleHolder.positionToIds(positions, groups));
        assertArrayEquals(new String[]{"n3", "n7", "n13"}, StyleHolder.positionToNames(positions, groups));
        assertArrayEquals(new Integer[]{0, 2}, StyleHolder.idsToPositions(ids, groups.get(0).getChildren()));

        List<Integer> chosen = new ArrayList<>(Arrays.asList(0, 2));
        // Toggling a position already chosen removes it, so [0, 2] becomes [0]. The three-argument
        // form on [0] with 1 and 1 leaves only [1].
        StyleHolder.togglePosition(chosen, 2);
        assertEquals(Collections.singletonList(0), chosen);
        StyleHolder.togglePosition(chosen, 1, 1);
        assertEquals(Collections.singletonList(1), chosen);
    }
}
