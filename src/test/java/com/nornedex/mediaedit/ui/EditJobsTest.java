/*
 * Runs the audio edit screen and the sox test screen under Robolectric, with wav files made by
 * ffmpeg, which must be on the PATH. The open helper logs in, uploads tone files as works and
 * fetches the user's list. It starts AudioEditActivity with that list through a caller's intent
 * and waits until every item has a downloaded path. The operate helper taps the operate button and
 * waits on the edited adapter's list. Every tap goes through tap(), which moves the clock forward
 * so the app's repeat-tap guard lets it through. length and level read results back as a duration
 * in ms and an RMS over the second half.
 */
package com.nornedex.mediaedit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.nornedex.mediaedit.AppTestSupport;
import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.adapter.AudioEditAdapter;
import com.nornedex.mediaedit.adapter.AudioEditedAdapter;
import com.nornedex.mediaedit.bean.AudioBean;
import com.nornedex.mediaedit.bean.CertifyBean;
import com.nornedex.mediaedit.service.DefaultApiService;
import com.nornedex.mediaedit.util.AppSysUtils;
import com.nornedex.mediaedit.util.FileUtil;
import com.nornedex.mediaedit.util.SoundPlayUtil;
import com.nornedex.mediaedit.util.UserStatus;
import com.nornedex.mediaedit.view.AudioWaveView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * J15, J16, J17 and J22 against the server stand-in, with sine-tone wavs made by ffmpeg for the
 * run. AudioEditActivity is opened as the inspiration list opens it: the chosen works of a
 * logged-in user, fetched from the server, in EDIT_AUDIOS.
 */
@RunWith(RobolectricTestRunner.class)
public class EditJobsTest extends AppTestSupport {

    /**
     * Each test's clock starts again, while AppSysUtils keeps the time of the last guarded tap: a
     * fresh start of the app has none.
     */
    @Before
    public void freshTapGuard() throws Exception {
        // The field is private and static, so it is reset by reflection; a time left over from an
        // earlier test could block the first tap.
        Field lastClick = AppSysUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
    }

    @After
    public void stopPlaying() {
        // Releases the shared player so no playback or session carries into the next test.
        SoundPlayUtil.getInstance().release();
    }

    @Test
    public void cutsTheChosenRangeIntoANewWav() throws Exception {
        // Type 0 with a single 5 s tone.
        AudioEditActivity activity = open("13900000901", 0, 5);
        AudioWaveView wave = activity.viewBinding.recycler.getChildAt(0).findViewById(R.id.audio_wave_view);
        assertEquals(View.VISIBLE, wave.getVisibility());
        drag(wave, 0.3f);
        // The right edge of the view is the end of the audio.
        drag(wave, 1f);
        // The chosen range is kept in milliseconds on the first item of the screen's list.
        AudioBean chosen = activityList(activity).get(0);
        assertEquals(5000, chosen.getCutEnd());
        drag(wave, 0.7f);
        // After the third drag the range runs from 1 s to 3 s, so the cut should last about 2000
        // ms.
        assertEquals(1000, chosen.getCutStart());
        assertEquals(3000, chosen.getCutEnd());
        // Fetching the chosen audios starts no edit; only the button does.
        assertEquals(0, edited(activity).size());
        List<AudioBean> edited = operate(activity);
        // Allows 60 ms either way for rounding in the wav length.
        assertEquals(2000, length(edited.get(0)), 60);
        // The result row shows at once, while the result still plays.
        assertEquals(1, activity.viewBinding.recyclerEdited.getChildCount());
        assertTrue(edited.get(0).getName().startsWith("cut_"));
        assertEquals(View.VISIBLE, activity.viewBinding.tvEditedFile.getVisibility());
    }

    /**
     * The operate button, tapped while the screen's own downloads still run, fetches nothing again
     * and splices once when they arrive.
     */
    @Test
    public void operatingWhileDownloadingSplicesOnce() throws Exception {
        login("13900000906");
        byte[] wav = Files.readAllBytes(tone(RuntimeEnvironment.getApplication().getCacheDir(), "held.wav", 2, 1, 440).toPath());
        // asked counts requests that reach the file server; gate has no permits, so each handler
        // blocks until it is released.
        AtomicInteger asked = new AtomicInteger();
        Semaphore gate = new Semaphore(0);
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The default executor would serve one exchange at a time, so the second request could not
        // reach the counter while the first is held. A cached pool lets both wait at once.
        files.setExecutor(Executors.newCachedThreadPool());
        files.createContext("/", exchange -> {
            asked.incrementAndGet();
            gate.acquireUninterruptibly();
            exchange.sendResponseHeaders(200, wav.length);
            exchange.getResponseBody().write(wav);
            exchange.close();
        });
        files.start();
        ArrayList<AudioBean> works = new ArrayList<>();
        for (int id = 1; id <= 2; id++) {
            AudioBean work = new AudioBean();
            work.setId(id);
            // Matches the 2 s tone that every URL serves.
            work.setTimeMillis(2000);
            work.setUrl("http://127.0.0.1:" + files.getAddress().getPort() + "/held" + id);
            works.add(work);
        }
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        AudioEditActivity.startActivity(caller, 1, works);
        AudioEditActivity activity = Robolectric.buildActivity(AudioEditActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Both downloads are now pending on the file server.
        idleUntil(() -> asked.get() == 2);
        tap(activity.viewBinding.tvOperation);
        // Real time for any second fetch to arrive; asked still being 2 shows the tap started
        // none.
        Thread.sleep(500);
        assertEquals(2, asked.get());
        // Two permits let both held responses finish.
        gate.release(2);
        List<AudioBean> edited = edited(activity);
        idleUntil(() -> edited.size() > 0);
        // Idles a further 1.5 s, so a second splice would have time to add a second result.
        long end = System.currentTimeMillis() + 1500;
        idleUntil(() -> System.currentTimeMillis() >= end);
        assertEquals(1, edited.size());
        // Two 2 s files spliced together give about 4000 ms.
        assertEquals(4000, length(edited.get(0)), 60);
        files.stop(0);
    }

    @Test
    public void tooFewAudiosToast() throws Exception {
        // Expected toasts by type: type 0 with no works, and types 1 and 2 with one 3 s work each.
        String[] expected = {"请选择音频", "请至少选择两个音频", "请至少选择两个音频"};
        for (int type = 0; type < 3; type++) {
            // The last digit of the phone follows the type, so each round logs in as a different
            // user with its own works.
            AudioEditActivity activity = open("1390000091" + type, type, type == 0 ? new int[0] : new int[]{3});
            tap(activity.viewBinding.tvOperation);
            // A condition that is already true idles the looper once and returns.
            idleUntil(() -> true);
            assertEquals(expected[type], ShadowToast.getTextOfLatestToast());
            assertEquals(0, edited(activity).size());
        }
    }

    @Test
    public void aFailedDownloadIsNoAudioAndIsFetchedAgain() throws Exception {
        login("13900000905");
        // The storage lacks one object; another server breaks off in the middle of the body.
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        broken.createContext("/", exchange -> {
            // Announces 100000 bytes but sends 1000 and closes, so the client gets a truncated
            // body.
            exchange.sendResponseHeaders(200, 100000);
            exchange.getResponseBody().write(new byte[1000]);
            exchange.close();
        });
        broken.start();
        // The first URL names an object the test server does not hold.
        String[] urls = {server.getBaseUrl() + "mediaedit/resing/none.wav",
                "http://127.0.0.1:" + broken.getAddress().getPort() + "/broken.wav"};
        for (String url : urls) {
            AudioBean bean = new AudioBean();
            bean.setUrl(url);
            Activity caller = Robolectric.buildActivity(Activity.class).create().get();
            AudioEditActivity.startActivity(caller, 0, new ArrayList<>(List.of(bean)));
            AudioEditActivity activity = Robolectric.buildActivity(AudioEditActivity.class,
                    shadowOf(caller).getNextStartedActivity()).setup().get();
            // Waits for the download-failure toast.
            idleUntil(() -> "文件下载失败".equals(ShadowToast.getTextOfLatestToast()));
            // Asked again, it fetches again and fails again.
            ShadowToast.reset();
            tap(activity.viewBinding.tvOperation);
            idleUntil(() -> "文件下载失败".equals(ShadowToast.getTextOfLatestToast()));
            // A failed download leaves the item without a path.
            assertEquals(null, activityList(activity).get(0).getPath());
        }
        broken.stop(0);
    }

    @Test
    @Config(shadows = DeviceEqualizer.class)
    public void effectsPlayTheSplicedResult() throws Exception {
        // Type 1 with a 5 s and a 3 s work; spliced, they make about 8000 ms.
        AudioEditActivity activity = open("13900000903", 1, 5, 3);
        AudioBean result = operate(activity).get(0);
        assertEquals(8000, length(result), 60);
        // Waits until the effects panel is shown.
        idleUntil(() -> activity.viewBinding.layout.getVisibility() == View.VISIBLE);
        // The result plays, and the effects are attached to the player's session.
        assertTrue(SoundPlayUtil.getInstance().getAudioSession() != 0);
        // The effects are private fields, so they are read by reflection.
        Equalizer equalizer = field(activity, "equalizer");
        PresetReverb reverb = field(activity, "presetReverb");
        assertTrue(equalizer.getEnabled() && reverb.getEnabled());

        move(activity.viewBinding.tempoSeek, 60);
        move(activity.viewBinding.pitchSeek, 15);
        move(activity.viewBinding.rateSeek, 70);
        assertEquals(60, result.getTempo());
        assertEquals(15, result.getPitch());
        // With DeviceEqualizer's range of -1500 to 1500 mB, the bar's maximum sets band 0 to 1500.
        move(activity.viewBinding.sb60, activity.viewBinding.sb60.getMax());
        assertEquals(1500, equalizer.getBandLevel((short) 0));
        activity.viewBinding.spMusic.setSelection(3);
        // Waits until selecting item 3 applies PRESET_LARGEROOM.
        idleUntil(() -> reverb.getPreset() == PresetReverb.PRESET_LARGEROOM);
        tap(activity.viewBinding.layoutSingle);
        assertEquals(View.VISIBLE, activity.viewBinding.viewSingle.getVisibility());
        // Playing it again moves to a new session: the old effects are released, and the new ones
        // sound as the bars and the spinner read.
        int session = SoundPlayUtil.getInstance().getAudioSession();
        // Taps play on the first result row.
        activity.viewBinding.recyclerEdited.getChildAt(0).findViewById(R.id.iv_play).performClick();
        idleUntil(() -> SoundPlayUtil.getInstance().getAudioSession() != session);
        // Released audio effects throw IllegalStateException when used, which proves the old ones
        // were released.
        assertThrows(IllegalStateException.class, equalizer::getEnabled);
        assertThrows(IllegalStateException.class, reverb::getEnabled);
        // The effects read again after the session change must carry the same settings.
        assertEquals(1500, ((Equalizer) field(activity, "equalizer")).getBandLevel((short) 0));
        assertEquals(PresetReverb.PRESET_LARGEROOM, ((PresetReverb) field(activity, "presetReverb")).getPreset());

        // Restart hides the effects panel, shows the operate button again and clears the results.
        tap(activity.viewBinding.btnRestart);
        assertEquals(View.GONE, activity.viewBinding.layout.getVisibility());
        assertEquals(View.VISIBLE, activity.viewBinding.tvOperation.getVisibility());
        assertEquals(0, edited(activity).size());
    }

    @Test
    public void publishingTheMixNeedsAnIdentityRecord() throws Exception {
        // Type 2 with a 5 s and a 3 s work; the result lasts as long as the longer one, about 5000
        // ms.
        AudioEditActivity activity = open("13900000904", 2, 5, 3);
        assertEquals(5000, length(operate(activity).get(0)), 60);
        // The first completion has no identity record yet, so it leads to
        // IdentityAuthenticationActivity.
        complete(activity);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(IdentityAuthenticationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        CertifyBean certify = new CertifyBean();
        certify.setIdType(1);
        certify.setName("张三");
        certify.setIcn("110101199001011234");
        certify.setFrontImg("front.jpg");
        certify.setBackImg("back.jpg");
        certify.setValidDate("2030-01-01");
        // Files an identity record for the logged-in user through the API.
        send(DefaultApiService.instance.certify(certify));
        // With the record in place, the second completion publishes the result and closes the
        // screen.
        complete(activity);
        idleUntil(activity::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The user's own works now list exactly the one published result.
        assertEquals(1, send(DefaultApiService.instance.mineWork(page(1, 20))).body.getData().getList().size());
    }

    @Test
    public void soxTestScreenEqualizesAndReverbsAWav() throws Exception {
        // A 2 s stereo tone at 300 Hz, with the directory and name that TestActivity reads.
        File in = tone(new File(FileUtil.getAudioEditStorageDirectory()), "yyy.wav", 2, 2, 300);
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        activity.findViewById(R.id.btn_jhq).performClick();
        // Only the middle band, +10 dB at 300 Hz, changes the level.
        ((EditText) activity.findViewById(R.id.edt_value)).setText("0");
        ((EditText) activity.findViewById(R.id.edt_value2)).setText("0");
        activity.findViewById(R.id.btn_switch_jhq).performClick();
        // Processing reports that it is done through a log entry under the tag "sox".
        activity.process(null);
        idleUntil(() -> !ShadowLog.getLogsForTag("sox").isEmpty());
        File out = new File(FileUtil.getAudioEditStorageDirectory(), "mydreamequalizer.wav");
        assertEquals(length(in), length(out));
        // 10 dB is an amplitude ratio of 10^(10/20), about 3.162, checked within 0.05.
        assertEquals(Math.pow(10, 10 / 20.0), level(out) / level(in), 0.05);

        // Runs the sox path, which writes m_out.wav with the same gain.
        activity.findViewById(R.id.sample_text).performClick();
        File soxOut = new File(FileUtil.getAudioEditStorageDirectory(), "m_out.wav");
        assertEquals(Math.pow(10, 10 / 20.0), level(soxOut) / level(in), 0.05);

        // A 10 ms click, then silence: the silence stays silent until "init" sets up the reverb,
        // whose tail then sounds in it.
        byte[] click = Files.readAllBytes(tone(in.getParentFile(), "yyy.wav", 1, 2, 1000).toPath());
        // Keeps the 44-byte header and 441 frames of 4 bytes each, 10 ms at 44.1 kHz, and zeroes
        // everything after them.
        Arrays.fill(click, 44 + 441 * 4, click.length, (byte) 0);
        Files.write(in.toPath(), click);
        activity.findViewById(R.id.sample_text).performClick();
        // Without a reverb the second half holds only zeros, so the RMS is exactly 0.
        assertEquals(0, level(soxOut), 0);
        // Looked up by position as the sixth child of sample_text's parent.
        View init = ((ViewGroup) activity.findViewById(R.id.sample_text).getParent()).getChildAt(5);
        init.performClick();
        activity.findViewById(R.id.sample_text).performClick();
        // A level above 1 in the second half means the reverb tail reached into the silence.
        assertTrue(level(soxOut) > 1);
    }

    /**
     * The device's equalizer: Robolectric's answers a level range of 0 to 0; phones answer about
     * -15 to +15 dB (in millibels).
     */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // Matches a parameter request for the band-level range, an int of 1 in native order.
            // It answers with two shorts, the minimum -1500 and the maximum 1500; any other
            // request falls through to the base shadow.
            if (parameter.equals(ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putInt(0, 1))) {
                return Optional.of(ByteBuffer.allocate(4).order(ByteOrder.nativeOrder())
                        .putShort(0, (short) -1500).putShort(2, (short) 1500));
            }
            return super.getDefaultParameter(parameter);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on the owner's own class, not inherited
        // ones.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        // The cast is unchecked, so a wrong type fails only where the caller uses the value.
        return (T) field.get(owner);
    }

    private static void move(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // setProgress alone does not finish a drag, so the stop-tracking callback is called by
        // hand, as the end of a touch would call it.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    /**
     * Taps "Complete" and confirms the copyright dialog.
     */
    private static void complete(AudioEditActivity activity) {
        tap(activity.viewBinding.btnComplete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
    }

    private static long length(AudioBean audio) throws Exception {
        // Reads the length from the file at the item's path.
        return length(new File(audio.getPath()));
    }

    private static long length(File wav) throws Exception {
        return AudioBean.createAudioFromFile(wav).getTimeMillis();
    }

    /**
     * RMS of the samples of a plain 16-bit wav, over its second half, past any filter start-up.
     */
    private static double level(File wav) throws Exception {
        // Skips a fixed 44-byte header. slice() resets the byte order to big-endian, so the
        // little-endian order is set again on the slice.
        ShortBuffer samples = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN)
                .position(44).slice().order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        double sum = 0;
        // Only the second half is averaged; for example, 88200 samples are averaged from index
        // 44100 on.
        int from = samples.limit() / 2;
        for (int i = from; i < samples.limit(); i++) sum += samples.get(i) * (double) samples.get(i);
        return Math.sqrt(sum / (samples.limit() - from));
    }

    private static List<AudioBean> edited(AudioEditActivity activity) {
        // The waits in operate and the tests read this list's size again and again, which counts
        // on it being the list the adapter fills.
        return ((AudioEditedAdapter) activity.viewBinding.recyclerEdited.getAdapter()).getData();
    }

    private static List<AudioBean> activityList(AudioEditActivity activity) {
        return ((AudioEditAdapter) activity.viewBinding.recycler.getAdapter()).getData();
    }

    /**
     * Taps the operate button and waits for the edited results.
     */
    private static List<AudioBean> operate(AudioEditActivity activity) throws Exception {
        tap(activity.viewBinding.tvOperation);
        List<AudioBean> edited = edited(activity);
        idleUntil(() -> edited.size() > 0);
        return edited;
    }

    private static void tap(View view) {
        // Moving the clock 1 s forward before each tap keeps the app's tap guard from dropping
        // repeated taps.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
    }

    /**
     * Drags the nearer handle of the wave view to the given part of its width (a touch's x is the
     * view's own).
     */
    private static void drag(AudioWaveView wave, float part) {
        // The fraction is taken of the music layout width, and x is in the view's own coordinates.
        float x = wave.getMusicLayoutWidth() * part;
        // A single MOVE at y = 10 with times of 0 and no preceding DOWN is enough to move a
        // handle.
        MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 10, 0);
        wave.dispatchTouchEvent(move);
    }

    /**
     * Logs phone in, uploads a tone wav of each length as a humming work as the app does, and
     * opens the edit screen of type with those works, as the list's select mode hands them on.
     */
    private static AudioEditActivity open(String phone, int type, int... seconds) throws Exception {
        login(phone);
        for (int s : seconds) {
            // Files are named by length, so two works of equal length reuse and overwrite one
            // file.
            uploadWork(tone(RuntimeEnvironment.getApplication().getCacheDir(), "tone" + s + ".wav", s, 1, 440));
        }
        Map<String, String> params = page(1, 20);
        params.put("userId", "" + UserStatus.getUserId());
        // Copied into an ArrayList, the type that startActivity takes.
        ArrayList<AudioBean> works = new ArrayList<>(send(DefaultApiService.instance.workSingList(params)).body.getData().getList());
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        AudioEditActivity.startActivity(caller, type, works);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        AudioEditActivity activity = Robolectric.buildActivity(AudioEditActivity.class, intent).setup().get();
        // Ready once every item has a local path, meaning all downloads have finished.
        idleUntil(() -> {
            for (AudioBean bean : activityList(activity)) {
                if (bean.getPath() == null) return false;
            }
            return true;
        });
        return activity;
    }

    /**
     * A sine tone of the given length in seconds, 16-bit PCM at 44.1 kHz, with a plain 44-byte
     * header.
     */
    private static File tone(File dir, String name, int seconds, int channels, int hz) throws Exception {
        File file = new File(dir, name);
        // -bitexact and -map_metadata -1 keep extra metadata out, which keeps the header the plain
        // 44 bytes that level() assumes.
        Process process = new ProcessBuilder("ffmpeg", "-y", "-f", "lavfi", "-i",
                "sine=frequency=" + hz + ":duration=" + seconds, "-ac", "" + channels, "-ar", "44100",
                "-c:a", "pcm_s16le", "-bitexact", "-map_metadata", "-1", file.getPath())
                .redirectErrorStream(true).start();
        // Drains the merged output so ffmpeg cannot block on a full pipe before waitFor.
        process.getInputStream().readAllBytes();
        // A non-zero exit code fails the test.
        assertEquals(0, process.waitFor());
        return file;
    }

    /**
     * Uploads file and makes it a humming work, as AudioListActivity's upload does.
     */
    private static void uploadWork(File file) throws Exception {
        AudioBean work = new AudioBean();
        // Integer division gives whole seconds, so 3000 ms is registered as 3.
        work.setSingId(uploadResource(file, (int) (AudioBean.createAudioFromFile(file).getTimeMillis() / 1000)));
        work.setStatus(1);
        send(DefaultApiService.instance.workResing(work));
    }
}
