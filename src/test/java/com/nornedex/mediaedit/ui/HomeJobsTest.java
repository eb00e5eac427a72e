/*
 * Drives the app's home screens under Robolectric: each test logs a user in through the
 * AppTestSupport helpers, seeds works through DefaultApiService calls, then builds LoginActivity
 * and the AudioListActivity it starts, and works tabs, lists, playback, recording and uploads.
 * Media lengths come from ffprobe through a ShadowMediaPlayer provider installed before every
 * test, and tones are made by ffmpeg, so both tools must be on the path. The helpers keep no state
 * of their own; they idle the main looper between steps so posted work and network answers land
 * before each assertion. Tests that need other player behaviour replace the provider or the create
 * listener themselves.
 */
package com.nornedex.mediaedit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nornedex.mediaedit.AppTestSupport;
import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.adapter.AudioAdapter;
import com.nornedex.mediaedit.bean.AudioBean;
import com.nornedex.mediaedit.bean.CertifyBean;
import com.nornedex.mediaedit.bean.StyleAndRole;
import com.nornedex.mediaedit.bean.UserRequest;
import com.nornedex.mediaedit.common.AudioConfig;
import com.nornedex.mediaedit.common.Constant;
import com.nornedex.mediaedit.service.DefaultApiService;
import com.nornedex.mediaedit.util.FormatUtils;
import com.nornedex.mediaedit.util.MediaPlayerUtil;
import com.nornedex.mediaedit.util.SPUtils;
import com.nornedex.mediaedit.util.UserStatus;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordHelper;

import io.reactivex.rxjava3.disposables.Disposable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * J8 to J14 from the app's start: a logged-in user with a role opens LoginActivity, which opens
 * AudioListActivity, against the server stand-in, with sine-tone wavs made by ffmpeg.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends AppTestSupport {

    /** The device's media framework: a player learns a file's or URL's length from ffprobe. */
    @Before
    public void mediaLengths() {
        // The second MediaInfo argument is the preparation delay, zero here, so a player prepares
        // as soon as the looper runs.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(probe(source), 0));
    }

    /**
     * Reads the private path out of DataSource by reflection and asks ffprobe for the format
     * duration in seconds, then turns it into whole milliseconds. For example an output of
     * 6.000000 gives 6000. A nonzero exit gives 0, and any exception, including output that does
     * not parse, becomes an IllegalStateException thrown from inside the provider.
     */
    private static int probe(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            // With csv=p=0 the output is the bare number, with no section name, which
            // Double.parseDouble needs.
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", (String) field.get(source)).start();
            String out = new String(process.getInputStream().readAllBytes()).trim();
            // Standard output is read to the end before waitFor, so the process never waits on a
            // full pipe. The cast truncates, so 2.9995 s becomes 2999 ms.
            return process.waitFor() == 0 ? (int) (Double.parseDouble(out) * 1000) : 0;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs in a user with a name and a role, starts the app and returns the screen LoginActivity
     * opens.
     */
    private static AudioListActivity home(String phone) throws Exception {
        // The first login gives the session used by the name and role updates. Logging in again
        // afterwards makes the session start after both are set.
        login(phone);
        UserRequest user = new UserRequest();
        // The nickname is 小 plus the phone digits from index 9 on, so 13800000802 gives 小02, which
        // homePageShowsUserBannerAndTiles checks on the banner.
        user.setNickName("小" + phone.substring(9));
        send(DefaultApiService.instance.userUpdate(user));
        StyleAndRole role = new StyleAndRole();
        role.setRole(new Integer[]{1});
        role.setStyle(new Integer[]{11});
        send(DefaultApiService.instance.roleAndStyleSet(role));
        login(phone);
        // The first-run flag and the storage and audio permissions are set before LoginActivity
        // starts, so its start-up path goes straight on to the next screen.
        SPUtils.setNotFirstComing();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The home screen is built from the intent LoginActivity started, so this fails with no
        // such intent if LoginActivity does not move on for a named user with a role.
        return Robolectric.buildActivity(AudioListActivity.class, next(login)).setup().get();
    }

    private static Intent next(Activity activity) {
        // Pops the next started intent from the shadow, or returns null when none was started; the
        // back-press test relies on that null.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void settle() {
        // Runs main-looper tasks due within one second of the shadow clock, which covers posted
        // layout passes and fragment transactions.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static MainFragment main(AudioListActivity activity) {
        // Jumping with smoothScroll false makes the page current at once. ViewPager2's fragment
        // adapter tags its fragments f plus the item id, which by default is the position, so page
        // 0 is found as f0.
        activity.viewBinding.viewPager.setCurrentItem(0, false);
        settle();
        return (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
    }

    private static MusicListFragment list(AudioListActivity activity, int page) {
        activity.viewBinding.viewPager.setCurrentItem(page, false);
        settle();
        return (MusicListFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + page);
    }

    private static AudioAdapter adapter(MusicListFragment fragment) {
        return (AudioAdapter) fragment.viewBinding.recyclerMusic.getAdapter();
    }

    private static View row(MusicListFragment fragment, int position) {
        settle();
        // A holder exists only for a row that has been laid out, so callers scroll to the position
        // first; the settle gives the layout pass a chance to run.
        return fragment.viewBinding.recyclerMusic.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets millis of real time pass while the main looper runs, as on a device. */
    private static void pass(long millis) throws InterruptedException {
        // Measured on the wall clock rather than the shadow clock, because the code under test
        // reads System.currentTimeMillis; idleUntil keeps the looper running while it waits.
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() >= end);
    }

    private static String toast() {
        // Idles first so a toast posted from a click is shown; the text is that of the newest
        // toast since the last ShadowToast.reset.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    private static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        // Depth-first search that returns the first EditText in child order. A leaf that is not a
        // ViewGroup ends the loop at once, and the method returns null when the tree holds no
        // EditText.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEdit(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** A sine tone of the given length, as a 22.05 kHz wav in the cache folder. */
    private static File tone(String name, int seconds) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // With -y a name used again, such as seed.wav, is overwritten. Standard error is merged
        // into standard output and drained, so ffmpeg cannot stall on a full pipe, and the exit
        // code must be 0.
        Process process = new ProcessBuilder("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                "-ar", "22050", file.getPath()).redirectErrorStream(true).start();
        process.getInputStream().readAllBytes();
        assertEquals(0, process.waitFor());
        return file;
    }

    /**
     * Uploads a tone as one resource and makes humming works (or published works) of it, one per
     * name, in that order.
     */
    private static void works(boolean resing, String... names) throws Exception {
        // Each call makes and uploads a fresh 20 s tone once and points every new work at that
        // resource. Works are created in argument order, so the last name is the newest, which the
        // lists show first.
        File file = tone("seed.wav", 20);
        int id = uploadResource(file, 20);
        for (String name : names) {
            AudioBean audio = new AudioBean();
            audio.setSingId(id);
            audio.setName(name);
            // Works made with workResing show on the inspiration page (page 1); works made with
            // workCreate show on the published-works page (page 2).
            send(resing ? DefaultApiService.instance.workResing(audio) : DefaultApiService.instance.workCreate(audio));
        }
    }

    /** Returns a picked audio file as PictureSelector hands it back to the app's listener. */
    private static void pick(File file, long duration) throws Exception {
        // The app must already have opened a picker, which is what sets the static listener. The
        // result goes in as a mutable ArrayList holding one item, so the listener may change the
        // list.
        assertNotNull("no picker opened", PictureSelectionConfig.listener);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setDuration(duration);
        media.setMimeType("audio/x-wav");
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(media)));
        // The picker then closes and drops its settings.
        PictureSelectionConfig.destroy();
    }

    @Test
    public void hostSwitchesPagesByTabAndSwipeAndBackTwiceGoesHome() throws Exception {
        // Tabs are chosen from the last to the first. The top bar is hidden on page 0 and on pages
        // 3 and 4, and the report button only on page 4. A title is checked only on pages 1 to 4,
        // because page 0 has none in the array.
        AudioListActivity activity = home("13800000801");
        String[] titles = {null, "我的灵感库", "我的作品", "我的社交", "我的设置"};
        int[] tabs = {R.id.tab_main_page, R.id.tab_mine_sing, R.id.tab_mine_work, R.id.tab_mine_social, R.id.tab_mine_setting};
        for (int page = 4; page >= 0; page--) {
            activity.viewBinding.bottomNavigation.setSelectedItemId(tabs[page]);
            settle();
            assertEquals(page, activity.viewBinding.viewPager.getCurrentItem());
            assertEquals(page == 0 || page >= 3 ? View.GONE : View.VISIBLE, activity.viewBinding.layoutTop.getVisibility());
            assertEquals(page == 4 ? View.GONE : View.VISIBLE, activity.viewBinding.tvReport.getVisibility());
            if (titles[page] != null) assertEquals(titles[page], activity.viewBinding.tvTitle.getText().toString());
        }
        // After the first loop the pager is on page 0. Each fake drag to the left by 70% of the
        // width moves one page on, and the bottom navigation must follow with the matching tab and
        // title.
        for (int page = 1; page <= 4; page++) {
            activity.viewBinding.viewPager.beginFakeDrag();
            activity.viewBinding.viewPager.fakeDragBy(-activity.viewBinding.viewPager.getWidth() * 0.7f);
            activity.viewBinding.viewPager.endFakeDrag();
            settle();
            assertEquals(tabs[page], activity.viewBinding.bottomNavigation.getSelectedItemId());
            assertEquals(titles[page], activity.viewBinding.tvTitle.getText().toString());
        }
        activity.viewBinding.bottomNavigation.setSelectedItemId(R.id.tab_mine_work);
        settle();
        // On the works page the report button opens a dialog whose content mentions complaints and
        // reports.
        activity.viewBinding.tvReport.performClick();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().contains("投诉举报"));
        ShadowDialog.getLatestDialog().dismiss();

        // A second press 2 s or more after the first only shows the hint again (the app reads the
        // wall clock, so the test waits).
        activity.onBackPressed();
        // The first press only shows the hint. After the 2 s wait the next press counts as a new
        // first press, so it shows the hint again and starts nothing.
        assertEquals("再按一次进入桌面", toast());
        ShadowToast.reset();
        pass(2000);
        activity.onBackPressed();
        assertEquals("再按一次进入桌面", toast());
        assertEquals(null, next(activity));
        // This press comes right after the previous one, inside the window, so it starts the
        // launcher through a HOME-category intent and leaves the activity running.
        activity.onBackPressed();
        assertTrue(next(activity).hasCategory(Intent.CATEGORY_HOME));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void homePageShowsUserBannerAndTiles() throws Exception {
        // The user banner opens TheyActivity with the logged-in user's own id, and the sing tile
        // opens RecordActivity. The cut, insert and mix tiles each open AudioEditActivity with
        // edit types 0, 1 and 2, in that order.
        AudioListActivity activity = home("13800000802");
        MainFragment main = main(activity);
        assertEquals("小02", main.viewBinding.tvName.getText().toString());
        main.viewBinding.layoutUser.performClick();
        Intent user = next(activity);
        assertEquals(TheyActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(UserStatus.getUserId(), user.getIntExtra("userId", 0));
        main.viewBinding.layoutSing.performClick();
        assertEquals(RecordActivity.class.getName(), next(activity).getComponent().getClassName());
        View[] tiles = {main.viewBinding.layoutCut, main.viewBinding.layoutInsert, main.viewBinding.layoutMix};
        for (int type = 0; type < 3; type++) {
            tiles[type].performClick();
            Intent edit = next(activity);
            assertEquals(AudioEditActivity.class.getName(), edit.getComponent().getClassName());
            assertEquals(type, edit.getIntExtra(AudioEditActivity.EDIT_TYPE, -1));
        }
        // The banner's inner ViewPager2 holds two pages, and tapping its image opens the download
        // page through ACTION_VIEW.
        assertEquals(2, ((ViewPager2) main.viewBinding.bannerView.getChildAt(0)).getAdapter().getItemCount());
        main.viewBinding.bannerView.findViewById(R.id.banner_image).performClick();
        Intent download = next(activity);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Constant.nornedexDownloadUrl, download.getDataString());
    }

    @Test
    public void uploadTileRefusesUnderFiveSecondsConvertsUploadsAndLists() throws Exception {
        AudioListActivity activity = home("13800000803");
        // The inspiration list is built before the upload, so the new work has to reach a list
        // that is already on screen.
        MusicListFragment sing = list(activity, 1);
        // Under 5 s is refused before anything is shown or sent.
        main(activity).viewBinding.layoutUpload.performClick();
        // A 3 s pick is refused with the under-five-seconds toast before any dialog opens or any
        // request is sent.
        pick(tone("three.wav", 3), 3000);
        assertEquals("录音不得少于5秒", toast());
        assertEquals(null, ShadowDialog.getLatestDialog());
        pass(900);
        main(activity).viewBinding.layoutUpload.performClick();
        pick(tone("six.wav", 6), 6000);
        idleUntil(() -> "上传成功".equals(toast()));
        idleUntil(() -> adapter(sing).getData().size() == 1);
        AudioBean work = adapter(sing).getData().get(0);
        // The listed length is 6000 ms, the length of the 6 s tone.
        assertEquals(6000, work.getTimeMillis());
        // The stored object is the converted wav, at the app's sample rate, not the 22.05 kHz pick.
        byte[] stored = new OkHttpClient().newCall(new Request.Builder().url(work.getUrl()).build()).execute().body().bytes();
        assertEquals("RIFF", new String(stored, 0, 4));
        assertEquals(AudioConfig.AUDIO_SAMPLE_RATE, ByteBuffer.wrap(stored, 24, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
    }

    @Test
    public void inspirationListPagesPlaysSelectsRenamesAndDeletes() throws Exception {
        // Logging in first makes the seeded works belong to this user. There are 25 of them,
        // created oldest first, so 作品25 is the newest, and the first page holds 20.
        login("13800000805");
        String[] names = new String[25];
        for (int i = 0; i < 25; i++) names[i] = "作品" + (i + 1);
        works(true, names);
        AudioListActivity activity = home("13800000805");
        MusicListFragment sing = list(activity, 1);
        AudioAdapter adapter = adapter(sing);
        idleUntil(() -> adapter.getData().size() == 20);
        assertEquals("作品25", adapter.getData().get(0).getName());
        // Scrolling to the end loads the second page; after a failure, retry on the footer asks
        // for it again, and its 5 works end the paging.
        server.stop();
        try {
            sing.viewBinding.recyclerMusic.scrollToPosition(20);
            idleUntil(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        } finally {
            server.restart();
        }
        // Position 20 is the load-more footer. Tapping it after a failure asks for page two again,
        // which adds the last 5 works and ends the paging at 25.
        row(sing, 20).performClick();
        idleUntil(() -> adapter.getData().size() == 25);
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
        sing.viewBinding.recyclerMusic.scrollToPosition(0);
        settle();

        // Play swaps the row's icon to pause and records the playing work on the activity. Pause
        // swaps it back and clears the playing work to null.
        row(sing, 0).findViewById(R.id.iv_play).performClick();
        settle();
        assertEquals(View.VISIBLE, row(sing, 0).findViewById(R.id.iv_pause).getVisibility());
        assertEquals("作品25", activity.getPlayingAudio().getName());
        row(sing, 0).findViewById(R.id.iv_pause).performClick();
        settle();
        assertEquals(View.VISIBLE, row(sing, 0).findViewById(R.id.iv_play).getVisibility());
        assertEquals(null, activity.getPlayingAudio());

        // The long-press dialog's edit item turns on select mode and shows the edit bars in the
        // fragment and in the activity.
        row(sing, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit).performClick();
        assertTrue(activity.isSelectMode());
        assertEquals(View.VISIBLE, sing.viewBinding.layoutEdit.getVisibility());
        assertEquals(View.VISIBLE, activity.viewBinding.tvAudioEdit.getVisibility());

        // Rename: an empty name is refused and the dialog stays; a name is saved and listed.
        row(sing, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_rename).performClick();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("请输入哼唱作品名字", toast());
        assertTrue(rename.isShowing());
        findEdit(rename.getWindow().getDecorView()).setText("晨曲");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(rename.isShowing());
        idleUntil(() -> "晨曲".equals(adapter.getData().get(0).getName()));

        row(sing, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share).performClick();
        // The share item in this dialog deletes the work. The renamed work at the top is gone, and
        // 作品24 becomes the first row.
        idleUntil(() -> "删除成功".equals(toast()) && "作品24".equals(adapter.getData().get(0).getName()));
    }

    private static boolean playing() {
        // Reads the private player field of the MediaPlayerUtil singleton. The field may be null
        // when nothing has been played or after the player was let go.
        MediaPlayer player = ReflectionHelpers.getField(MediaPlayerUtil.getInstance(), "mediaPlayer");
        return player != null && player.isPlaying();
    }

    @Test
    public void listPlaysAfterADoubleTapAStopAndAnUnplayableUrl() throws Exception {
        // The device's player: a call in a state that does not take it is an error.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // The works are seeded in two calls, so each has its own resource. 乙 is newer and comes
        // first, at row 0.
        login("13800000811");
        works(true, "甲");
        works(true, "乙");
        AudioListActivity activity = home("13800000811");
        MusicListFragment sing = list(activity, 1);
        idleUntil(() -> adapter(sing).getData().size() == 2);
        // A second tap while it prepares: it plays once prepared.
        View play = row(sing, 0).findViewById(R.id.iv_play);
        // Two taps come before the looper runs, so the second arrives while the player is still
        // preparing.
        play.performClick();
        play.performClick();
        settle();
        assertTrue(playing());
        // Holds the position timer from the first playback. After the record screen stops playback
        // and the row plays again, that timer must be disposed, so only one timer is left running.
        Disposable timer = ReflectionHelpers.getField(MediaPlayerUtil.getInstance(), "disposable");
        // Stopped by the record screen, it plays again, with one position timer.
        recorder(activity);
        list(activity, 1);
        row(sing, 0).findViewById(R.id.iv_play).performClick();
        settle();
        assertTrue(playing());
        assertTrue(timer.isDisposed());
        // A url the player cannot take leaves no broken player behind.
        ShadowMediaPlayer.addException(DataSource.toDataSource(adapter(sing).getData().get(1).getUrl()), new IOException());
        row(sing, 1).findViewById(R.id.iv_play).performClick();
        row(sing, 0).findViewById(R.id.iv_play).performClick();
        settle();
        assertTrue(playing());
    }

    @Test
    public void formatRules() {
        // 610000 ms is 10 min 10 s, giving 10:10, and 545000 ms gives the zero-padded 09:05. Once
        // hours are present, 36610000 ms becomes 10:10:10.
        assertEquals("10:10", FormatUtils.formatTime(610_000));
        assertEquals("09:05", FormatUtils.formatTime(545_000));
        assertEquals("10:10:10", FormatUtils.formatTime(36_610_000));
        // Counts of ten thousand or more are shown in units of 万 with up to four decimals, so
        // 12345 gives 1.2345万.
        assertEquals("1.0005万", FormatUtils.formatPlayCount(10005));
        assertEquals("1.2345万", FormatUtils.formatPlayCount(12345));
    }

    @Test
    public void anEmptyPageEndsPagingAndDeletingTheLastWorkEmptiesTheList() throws Exception {
        // Exactly 20 works fill the first page. The load-more answer is empty, so it ends the
        // paging with 20 rows and nothing is added.
        login("13800000810");
        String[] names = new String[20];
        Arrays.fill(names, "作品");
        works(true, names);
        AudioListActivity activity = home("13800000810");
        MusicListFragment sing = list(activity, 1);
        AudioAdapter adapter = adapter(sing);
        idleUntil(() -> adapter.getData().size() == 20);
        sing.viewBinding.recyclerMusic.scrollToPosition(20);
        idleUntil(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        assertEquals(20, adapter.getData().size());
        // Deleting the last work left on the server empties the list.
        for (AudioBean work : new ArrayList<>(adapter.getData().subList(1, 20))) {
            send(DefaultApiService.instance.mineWorkDelete(work));
        }
        sing.viewBinding.recyclerMusic.scrollToPosition(0);
        row(sing, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share).performClick();
        idleUntil(() -> adapter.getData().isEmpty());
    }

    @Test
    public void myWorksListsPublishedWorksAndPlays() throws Exception {
        login("13800000806");
        // The user is certified before the works are published with workCreate.
        CertifyBean certify = JSON.parseObject("{idType:1,name:'张三',icn:'110101199003074514',frontImg:'/f.png',"
                + "backImg:'/b.png',validDate:'2030-01-01'}", CertifyBean.class);
        send(DefaultApiService.instance.certify(certify));
        works(false, "旧作", "新作");
        AudioListActivity activity = home("13800000806");
        MusicListFragment mine = list(activity, 2);
        idleUntil(() -> adapter(mine).getData().size() == 2);
        assertEquals("新作", adapter(mine).getData().get(0).getName());
        // The pause icon is checked with no settle in between, so the row changes at once when
        // play is tapped.
        row(mine, 0).findViewById(R.id.iv_play).performClick();
        assertEquals(View.VISIBLE, row(mine, 0).findViewById(R.id.iv_pause).getVisibility());
        assertEquals("新作", activity.getPlayingAudio().getName());
    }

    @Test
    public void mineSingSearchesPicksAndHandsThemToTheEditScreen() throws Exception {
        login("13800000807");
        works(true, "晨曲", "晚歌", "晨练");
        AudioListActivity activity = home("13800000807");
        // The insert tile opens the edit screen, and its add button opens MineSingActivity, both
        // built from their started intents.
        main(activity).viewBinding.layoutInsert.performClick();
        AudioEditActivity edit = Robolectric.buildActivity(AudioEditActivity.class, next(activity)).setup().get();
        edit.viewBinding.tvAudioAdd.performClick();
        MineSingActivity mineSing = Robolectric.buildActivity(MineSingActivity.class, next(edit)).setup().get();
        idleUntil(() -> mineSing.viewBinding.recyclerWorks.getAdapter() != null
                && mineSing.viewBinding.recyclerWorks.getAdapter().getItemCount() == 3);
        // The search 晨 keeps two of the three works, and the adapter is read again after the text
        // is set.
        mineSing.viewBinding.etsearch.setText("晨");
        AudioAdapter found = (AudioAdapter) mineSing.viewBinding.recyclerWorks.getAdapter();
        idleUntil(() -> found.getData().size() == 2);
        for (int i = 0; i < 2; i++) {
            settle();
            mineSing.viewBinding.recyclerWorks.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.iv_check_box).performClick();
        }
        // Confirming closes the picking screen and hands the checked works to the edit screen's
        // list, newest first, so 晨练 comes before 晨曲.
        mineSing.viewBinding.tvSure.performClick();
        assertTrue(mineSing.isFinishing());
        List<?> picked = ((BaseQuickAdapter<?, ?>) edit.viewBinding.recycler.getAdapter()).getData();
        assertEquals(2, picked.size());
        assertEquals("晨练", ((AudioBean) picked.get(0)).getName());
        assertEquals("晨曲", ((AudioBean) picked.get(1)).getName());
    }

    @Test
    public void searchHistoryRules() throws Exception {
        for (int i = 1; i <= 22; i++) {
            String keyword = "词" + i;
            UserStatus.addHistoryKeywords(keyword);
            // Each keyword is waited for before the next one is added, so the order of the history
            // follows the order of the adds.
            idleUntil(() -> UserStatus.getHistoryKeywords().contains(keyword));
        }
        // Newest first; the oldest is the one dropped.
        List<String> history = UserStatus.getHistoryKeywords();
        // The newest keyword comes first. 词1, the oldest, is the one dropped, which leaves 词2
        // last.
        assertEquals(Arrays.asList("词22", "词21", "词20"), history.subList(0, 3));
        assertEquals("词2", history.get(history.size() - 1));
    }

    /**
     * A row shows the length the player finds for its own work, also when it was recycled before
     * the answer came; select mode takes six works at most, and a chosen one can still be let go.
     */
    @Test
    public void inspirationRowsShowTheirOwnLengthAndSelectUpToSix() throws Exception {
        // Every length query blocks until permits are released, so answers arrive only after
        // scrolling has moved row views on to other works. This provider takes the place of the
        // ffprobe one for this test only.
        Semaphore answer = new Semaphore(0);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            answer.acquireUninterruptibly();
            return new ShadowMediaPlayer.MediaInfo(3000, 0);
        });
        login("13800000812");
        works(true, "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛");
        // The six works made on this zero-length resource are the newest, at rows 0 to 5, so only
        // those rows ask the player for a length.
        int unknown = uploadResource(tone("short.wav", 3), 0);
        for (int i = 0; i < 6; i++) {
            AudioBean work = new AudioBean();
            work.setSingId(unknown);
            send(DefaultApiService.instance.workResing(work));
        }
        AudioListActivity activity = home("13800000812");
        MusicListFragment sing = list(activity, 1);
        AudioAdapter adapter = adapter(sing);
        idleUntil(() -> adapter.getData().size() == 14);
        // The newest rows, without a length, ask the player; their views go on to older works.
        for (int position : new int[]{0, 4, 8, 13}) {
            sing.viewBinding.recyclerMusic.scrollToPosition(position);
            settle();
        }
        // Releasing 14 permits lets every waiting query answer 3000 ms. The wait then holds until
        // that length reaches row 1's work.
        answer.release(14);
        idleUntil(() -> adapter.getData().get(1).getTimeMillis() == 3000);
        ViewGroup rows = sing.viewBinding.recyclerMusic;
        // The rows still on screen after scrolling to 13 show the 20 s seeded works, so none of
        // them may show a late 3000 ms answer meant for another work.
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals("00:20", ((TextView) rows.getChildAt(i).findViewById(R.id.end_time)).getText().toString());
        }

        // Select mode is entered from the last row, and rows 0 to 6 are then checked in turn. The
        // seventh is refused with a toast, which keeps the first six selected in list order.
        row(sing, 13).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit).performClick();
        for (int i = 0; i < 7; i++) {
            sing.viewBinding.recyclerMusic.scrollToPosition(i);
            row(sing, i).findViewById(R.id.iv_check_box).performClick();
        }
        assertEquals("最多选择6个音频", toast());
        assertEquals(adapter.getData().subList(0, 6), adapter.getSelectList());
        sing.viewBinding.recyclerMusic.scrollToPosition(0);
        // Unchecking row 0 frees a slot, so row 6 can then be chosen, giving rows 1 to 6.
        row(sing, 0).findViewById(R.id.iv_check_box).performClick();
        sing.viewBinding.recyclerMusic.scrollToPosition(6);
        row(sing, 6).findViewById(R.id.iv_check_box).performClick();
        assertEquals(adapter.getData().subList(1, 7), adapter.getSelectList());
    }

    private static RecordActivity recorder(AudioListActivity activity) {
        // Taps the home page's sing tile and builds RecordActivity from the intent it started.
        main(activity).viewBinding.layoutSing.performClick();
        return Robolectric.buildActivity(RecordActivity.class, next(activity)).setup().get();
    }

    @Test
    public void recordPauseResumeAgainFinishNameUploadAndList() throws Exception {
        AudioListActivity activity = home("13800000808");
        MusicListFragment sing = list(activity, 1);
        RecordActivity record = recorder(activity);
        // Re-singing 0.5 s in brings back the start button. Recording then runs about 3 s, pauses
        // for 1.5 s and runs about 3 s more.
        record.viewBinding.llSingPlay.performClick();
        pass(500);
        record.viewBinding.layoutReSing.performClick();
        assertEquals(View.VISIBLE, record.viewBinding.llSingPlay.getVisibility());
        record.viewBinding.llSingPlay.performClick();
        pass(3000);
        record.viewBinding.layoutSingPause.performClick();
        assertEquals(RecordHelper.RecordState.PAUSE, RecordManager.getInstance().getState());
        assertEquals(View.VISIBLE, record.viewBinding.layoutSingResume.getVisibility());
        pass(1500);
        record.viewBinding.layoutSingResume.performClick();
        assertEquals(RecordHelper.RecordState.RECORDING, RecordManager.getInstance().getState());
        pass(3000);
        // Upload is taken while paused: it ends the recording and asks for a name.
        record.viewBinding.layoutSingPause.performClick();
        record.viewBinding.layoutSingUpload.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && findEdit(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(name.getWindow().getDecorView()).setText("晨间哼唱");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "上传成功".equals(toast()));
        assertTrue(record.isFinishing());
        // The list already shown reloads on the recorder's refresh event.
        idleUntil(() -> adapter(sing).getData().size() == 1);
        AudioBean work = adapter(sing).getData().get(0);
        assertEquals("晨间哼唱", work.getName());
        // About 6 s recorded; the paused 1.5 s is not in the file.
        assertTrue("" + work.getTimeMillis(), work.getTimeMillis() >= 5000 && work.getTimeMillis() <= 6000);
    }

    @Test
    public void recordUploadRefusedWhileRecordingAndUnderFiveSeconds() throws Exception {
        // Upload is refused while recording. After a pause, the 1 s recorded is under five
        // seconds, so it is refused again and the screen stays open.
        RecordActivity record = recorder(home("13800000809"));
        record.viewBinding.llSingPlay.performClick();
        pass(1000);
        record.viewBinding.layoutSingUpload.performClick();
        assertEquals("录音中，不能进行上传操作！", toast());
        record.viewBinding.layoutSingPause.performClick();
        record.viewBinding.layoutSingUpload.performClick();
        idleUntil(() -> "录音不得少于5秒".equals(toast()));
        assertFalse(record.isFinishing());
    }
}
