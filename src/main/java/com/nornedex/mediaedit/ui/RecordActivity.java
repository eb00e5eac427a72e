/*
 * Records microphone audio to a WAV file, with pause, resume and restart, and uploads the finished
 * take. Tapping the start control checks permissions, and startRecord then configures the shared
 * recorder and starts a one-second tick counter. The upload control stops the recorder with
 * isUpload set, so the result listener stores the file path and calls finishRecord. finishRecord
 * measures the take, enforces a five-second minimum and asks for a name. uploadSing then sends the
 * file to object storage and makes two chained API calls. recordFile, recordDuration, isUpload and
 * startRecordTime hold the current take, and remakeView resets them.
 */
package com.nornedex.mediaedit.ui;

import android.Manifest;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.nornedex.mediaedit.MediaEditApp;
import com.nornedex.mediaedit.base.BaseActivity;
import com.nornedex.mediaedit.bean.AudioBean;
import com.nornedex.mediaedit.bean.AudioMsgEvent;
import com.nornedex.mediaedit.bean.Resource;
import com.nornedex.mediaedit.common.AudioConfig;
import com.nornedex.mediaedit.databinding.ActivityRecordBinding;
import com.nornedex.mediaedit.service.AliyunOSS;
import com.nornedex.mediaedit.service.ApiManager;
import com.nornedex.mediaedit.service.NormalRequestCallback;
import com.nornedex.mediaedit.service.module.CreateModel;
import com.nornedex.mediaedit.util.DialogUtils;
import com.nornedex.mediaedit.util.FileUtil;
import com.nornedex.mediaedit.util.MediaPlayerUtil;
import com.nornedex.mediaedit.util.PermissionUtils;
import com.nornedex.mediaedit.util.ToastUtil;
import com.nornedex.mediaedit.util.UserStatus;
import com.kongzue.dialog.v3.WaitDialog;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class RecordActivity extends BaseActivity<ActivityRecordBinding> {

    private final static String TAG = RecordActivity.class.getSimpleName();
    private MediaPlayer mediaPlayer;
    private RecordManager recordManager;
    private String durationText = "";
    /**
     * Directory where the recorder writes its files, set in initViews and passed to the recorder
     * in startRecord.
     */
    private String recordDir;
    /**
     * Absolute path of the last file the recorder reported; remakeView sets it to the empty
     * string.
     */
    private String recordFile;
    /**
     * Length of the take in milliseconds; zero means unknown, and either the playback prepare
     * callback or the probe in finishRecord fills it in.
     */
    private int recordDuration = 0;
    /**
     * Seconds counted by the tick timer, shown as HH:MM:SS.
     */
    private int startRecordTime = 0;
    private Disposable disposable;
    /**
     * The one-second tick subscription; it is disposed on pause, complete, reset and destroy, and
     * created again on resume.
     */
    private Disposable recordDisposable;
    /**
     * Set once upload is requested, so the next file the recorder reports goes straight to
     * finishRecord.
     */
    private boolean isUpload = false;

    @Override
    protected ActivityRecordBinding getViewBinding() {
        return ActivityRecordBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Stops background music from the shared player so it does not play during recording.
        MediaPlayerUtil.getInstance().stopMusic();
        // Puts the UI and take state into their initial values before any listener is attached.
        remakeView();

        recordManager = RecordManager.getInstance();
        recordManager.init(MediaEditApp.getInstance(), true);
        // For a storage directory D this gives "D/Record/".
        recordDir = String.format(Locale.getDefault(), "%s/Record/", FileUtil.getAudioEditStorageDirectory());

        //activity返回
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //立即哼唱
        viewBinding.llSingPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops this screen's own playback before a new take begins.
                stopMusic();

                String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
                // Both permissions are required; if they are already granted, recording starts at
                // once, otherwise it starts only in the callback when they are granted, and a
                // refusal shows the permission dialog.
                if (PermissionUtils.selfPermissionGranted(RecordActivity.this, permission)) {
                    startRecord();
                } else {
                    PermissionUtils.requestPermission(RecordActivity.this, permission,
                            (isGranted) -> {
                                if (isGranted) {
                                    startRecord();
                                } else {
                                    PermissionUtils.showAudioPermissionDialog(RecordActivity.this);
                                }
                            });
                }
            }
        });

        //继续
        viewBinding.layoutSingResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resumeRecord();
            }
        });

        //暂停
        viewBinding.layoutSingPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pauseRecord();
            }
        });

        //重唱
        viewBinding.layoutReSing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player is released and nulled, so playRecordFile builds a new one later.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // isUpload is cleared before the recorder is stopped, so a result reported for the
                // discarded take does not go on to finishRecord.
                isUpload = false;

                if (recordManager != null) {
                    recordManager.stop();
                }
                remakeView();
            }
        });

        //上传
        viewBinding.layoutSingUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upload is refused only while actively recording; a paused take may be uploaded.
                if (recordManager != null && recordManager.getState() == RecordHelper.RecordState.RECORDING) {
                    ToastUtil.showToast("录音中，不能进行上传操作！");
                    return;
                }
                // On the first press the flag is set and recording is stopped; the file then
                // arrives through the result listener, which calls finishRecord. If a file already
                // exists and upload was already requested, for example after a failed upload, the
                // same file goes straight back to finishRecord.
                if (TextUtils.isEmpty(recordFile) || !isUpload) {
                    isUpload = true;
                    completeRecord();
                } else {
                    finishRecord(recordFile);
                }
            }
        });

    }


    /**
     * Runs three steps in a chain: the upload to object storage, then creating a resource that
     * points to the stored object, then creating the work from that resource's id. Only full
     * success shows a toast, posts a refresh event and closes the screen; any failure dismisses
     * the wait dialog and leaves the screen open for a retry.
     */
    private void uploadSing(String songName) {
        Random random = new Random();
        // nextInt(99999999) yields 0 to 99999998, so names look like "1234567.wav".
        String fileName = random.nextInt(99999999) + ".wav";
        final String objectName = AliyunOSS.INS.createReSingObject(fileName, "resing", UserStatus.getUserId());
        AliyunOSS.INS.upload(recordFile, objectName, new AliyunOSS.UploadListener() {
            @Override
            public void onStart() {

                WaitDialog.show(RecordActivity.this, "上传中");
            }

            @Override
            public void onSuccess(PutObjectResult result) {

                Resource resource = new Resource();
                // The stored path is the object name with a leading slash.
                resource.setContent("/" + objectName);
                resource.setType(3);
                resource.setAuthor("");
                // Integer division gives whole seconds; for example, 12750 ms gives 12.
                resource.setSize(recordDuration / 1000);
                ApiManager.post(apiService.createResource(resource), new NormalRequestCallback<CreateModel>() {
                    @Override
                    public void success(CreateModel result) {

                        AudioBean audioBean = new AudioBean();
                        audioBean.setSourceWorkId(254);
                        // Links the work to the resource id returned by the first API call.
                        audioBean.setSingId(result.getData().getId());
                        audioBean.setName(songName);
                        audioBean.setStatus(1);

                        ApiManager.post(apiService.workResing(audioBean), new NormalRequestCallback<CreateModel>() {
                            @Override
                            public void success(CreateModel result) {

                                ToastUtil.showToast("上传成功");
                                WaitDialog.dismiss();
                                // Other screens listening on the event bus are told to reload
                                // before this screen closes.
                                EventBus.getDefault().post(new AudioMsgEvent("audio_refresh_data", ""));
                                finish();
                            }

                            @Override
                            public void error(String msg) {

                                super.error(msg);
                                WaitDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void error(String msg) {
                        super.error(msg);

                        WaitDialog.dismiss();
                    }
                });
            }

            @Override
            public void onFail(ClientException clientException, ServiceException serviceException) {
                ToastUtil.showToast("上传失败");
                // Dismissing the dialog lets the user press upload again.
                WaitDialog.dismiss();
            }
        });

    }

    private void refreshRecordTime() {
        // interval emits its first tick after one second and then one tick each second, and the UI
        // work is observed on the main thread. Because resumeRecord does not reset
        // startRecordTime, counting continues from where a pause left it.
        recordDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // A tick can still arrive after the view binding is gone.
                    if (viewBinding == null) {
                        return;
                    }

                    startRecordTime++;
                    viewBinding.tvSingTime.setText(getStringTime(startRecordTime));
                });
    }

    /**
     * For example, 3725 gives hour 1, minute 125/60 = 2 and second 5, so "01:02:05".
     */
    private String getStringTime(int cnt) {
        int hour = cnt / 3600;
        int min = cnt % 3600 / 60;
        int second = cnt % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
    }

    private void finishRecord(final String recordFile) {
        // Zero means no playback measured the take, so the file is probed synchronously with a
        // temporary player. If the probe fails, the value stays 0 and the take fails the length
        // check below. The player is released in every case.
        if (recordDuration == 0) {
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(recordFile);
                mediaPlayer.prepare();
                recordDuration = mediaPlayer.getDuration();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mediaPlayer.release();
            }
        }

        // Takes under 5000 ms are rejected with a toast; otherwise the name confirmed in the
        // rename dialog is passed to uploadSing.
        if (recordDuration < 5000) {
            ToastUtil.showToast("录音不得少于5秒");
        } else {
            DialogUtils.showRenameDialog(this, new DialogUtils.DialogCallback() {
                @Override
                public void onSure(String songName) {
                    uploadSing(songName);
                }
            });
        }
    }

    private void initRecordEvent() {
        // Replaces any earlier listener; startRecord sets it again for each take.
        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // The path is kept even when no upload is pending, so a later upload press can
                // reuse it.
                recordFile = result.getAbsolutePath();
                if (isUpload) {
                    finishRecord(recordFile);
                }
            }
        });
    }

    private void pauseMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    private void stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    private void resumeMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * Whole minutes and seconds of mSec; for example, 65000 gives "01:05".
     */
    private String formatTime(int mSec) {
        return String.format(Locale.CHINA, "%02d:%02d", mSec / 60000, mSec / 1000 % 60);
    }

    private void startRecord() {
        // Stops the shared music player again, because startRecord is also reached from the
        // permission callback.
        MediaPlayerUtil.getInstance().stopMusic();

        // A take still running is stopped before the recorder is reconfigured.
        if (recordManager.getState() == RecordHelper.RecordState.RECORDING) {
            recordManager.stop();
        }

        // Format, sample rate, 16-bit PCM encoding, stereo channels and directory are all set
        // before start, so they apply to the new take.
        recordManager.changeFormat(RecordConfig.RecordFormat.WAV);
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(AudioConfig.AUDIO_SAMPLE_RATE));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setChannelConfig(AudioFormat.CHANNEL_IN_STEREO));
        recordManager.changeRecordDir(recordDir);

        initRecordEvent();

        recordManager.start();

        // The counter is reset before ticks begin, so a new take starts at 00:00:00.
        startRecordTime = 0;
        refreshRecordTime();

        // Hides the start control and shows the pause, resume, re-sing and upload controls.
        viewBinding.llSingPlay.setVisibility(View.GONE);
        viewBinding.layoutSingOperation.setVisibility(View.VISIBLE);
    }

    private void pauseRecord() {
        // Acts only while recording; disposing the ticker freezes the shown time during the pause.
        if (recordManager == null || recordManager.getState() != RecordHelper.RecordState.RECORDING) {
            return;
        }
        if (recordDisposable != null) {
            recordDisposable.dispose();
            recordDisposable = null;
        }


        recordManager.pause();
        viewBinding.layoutSingResume.setVisibility(View.VISIBLE);
        viewBinding.layoutSingPause.setVisibility(View.GONE);
    }

    private void resumeRecord() {
        // Acts only from the paused state; the ticker restarts without resetting the count.
        if (recordManager == null || recordManager.getState() != RecordHelper.RecordState.PAUSE) {
            return;
        }
        refreshRecordTime();


        recordManager.resume();
        viewBinding.layoutSingResume.setVisibility(View.GONE);
        viewBinding.layoutSingPause.setVisibility(View.VISIBLE);

    }

    /**
     * Stops playback, the ticker and the recorder; the finished file is delivered afterwards
     * through the result listener set in initRecordEvent.
     */
    private void completeRecord() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        if (recordDisposable != null) {
            recordDisposable.dispose();
            recordDisposable = null;
        }

        if (recordManager != null) {
            recordManager.stop();
        }
    }

    /**
     * Called after the player has prepared and started playback.
     */
    public interface PlayerListener {
        void onReady();
    }

    /**
     * Plays the file in a loop: on completion the method calls itself, which releases the finished
     * player and prepares a new one. An empty path returns without touching the current player.
     * The prepare callback stores the duration in recordDuration, so finishRecord does not need to
     * probe the file. Exceptions are printed and swallowed.
     */
    public void playRecordFile(final String recordFile, PlayerListener listener) {
        try {
            if (TextUtils.isEmpty(recordFile)) {
                return;
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(recordFile);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    recordDuration = mp.getDuration();
                    durationText = formatTime(recordDuration);
                    mp.start();

                    if (listener != null) {
                        listener.onReady();
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playRecordFile(recordFile, listener);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the initial UI and clears the take state and both timers; it runs at start-up and
     * on re-sing.
     */
    public void remakeView() {

        viewBinding.llSingPlay.setVisibility(View.VISIBLE);
        viewBinding.layoutSingOperation.setVisibility(View.GONE);
        viewBinding.layoutSingPause.setVisibility(View.VISIBLE);
        viewBinding.layoutSingResume.setVisibility(View.GONE);
        viewBinding.tvSingTime.setText("立即哼唱");

        startRecordTime = 0;
        isUpload = false;
        recordFile = "";
        recordDuration = 0;

        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (recordDisposable != null) {
            recordDisposable.dispose();
            recordDisposable = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer = null;
        }
        // The recorder is stopped so that recording does not continue after the screen closes.
        if (recordManager != null) {
            recordManager.stop();
        }
        finish();
    }

    /**
     * Both timers are disposed here so no tick reaches a destroyed view, and the shared recorder
     * lets go of this screen's result listener.
     */
    @Override
    protected void onDestroy() {
        if (recordManager != null) {
            recordManager.setRecordResultListener(null);
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (recordDisposable != null) {
            recordDisposable.dispose();
            recordDisposable = null;
        }

        // Playback is stopped as well, so audio does not outlive the screen.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
