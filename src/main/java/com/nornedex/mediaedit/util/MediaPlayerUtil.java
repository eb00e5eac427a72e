/*
 * Plays one remote audio url at a time for the whole app through a lazily created singleton,
 * sending the same Referer header that image loading uses. playComposition either resumes the
 * current player for the same url or builds a new one and prepares it asynchronously. onPrepared
 * starts playback and renewTimer, whose 200 ms ticks write the position into the view given to
 * setTvTime. On completion the timer is disposed, the view is reset to "00:00", an AudioMsgEvent
 * is posted and the player is released. getMusicTime reads a url's duration with a second player
 * on a single background thread, kept apart from playback.
 */
package com.nornedex.mediaedit.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.nornedex.mediaedit.MediaEditApp;
import com.nornedex.mediaedit.bean.AudioMsgEvent;
import com.nornedex.mediaedit.common.Constant;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 音频播放工具类
 */
public class MediaPlayerUtil {
    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static MediaPlayerUtil instance;
    private MediaPlayer mediaPlayer;
    /**
     * Used only inside getMusicTime's executor task, where it is reset and reused on each call.
     */
    private MediaPlayer timeMediaPlayer;
    /**
     * The url the current mediaPlayer was built for, cleared when it is stopped. It decides whether
     * a call resumes or rebuilds.
     */
    private String mediaUrl = "";
    /**
     * False from the build of mediaPlayer until onPrepared; start() is only valid once prepared.
     */
    private boolean prepared;
    /**
     * The running position timer; renewTimer and onCompletion dispose it.
     */
    private Disposable disposable;
    /**
     * View bound by setTvTime; when it is null, the timer and completion skip it.
     */
    private TextView tvTime;
    private ExecutorService singleThread;

    private MediaPlayerUtil() {
    }

    public static MediaPlayerUtil getInstance() {
        if (instance == null) {
            instance = new MediaPlayerUtil();
        }
        return instance;
    }

    /**
     * 播放声音
     */
    public void playComposition(String url) {
        try {

            if (TextUtils.isEmpty(url)) {
                return;
            }
            SoundPlayUtil.getInstance().pauseMusic();//播放声音前暂停掉其他背景音乐
            if (mediaPlayer != null && !mediaUrl.equals(url)) {//当播放的音乐跟当前不一致的时候释放掉Mediaplayer
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // The same url with a live player resumes instead of reloading. While it is still
            // preparing, onPrepared starts it.
            if (mediaPlayer != null) {
                if (prepared) {
                    renewTimer();
                    resumeMusic();
                }
            } else {
                mediaPlayer = new MediaPlayer();
                prepared = false;
                Map<String, String> header = new HashMap<>();
                header.put("Referer", Constant.headRefer);
                // The header map sends the Referer with the stream request; mediaUrl is recorded
                // only after setDataSource succeeds.
                mediaPlayer.setDataSource(MediaEditApp.getInstance(), Uri.parse(url), header);
                this.mediaUrl = url;
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        prepared = true;
                        renewTimer();
                        mp.start();

                        //播放完成后结束计时器并释放播放器
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // Stops the position ticks before the view is reset, so a late
                                // tick cannot overwrite "00:00".
                                if (disposable != null) {
                                    disposable.dispose();
                                }
                                if (tvTime != null) {
                                    tvTime.setText("00:00");
                                }
                                // Other components learn that playback ended from the
                                // "audio_play_complete" event.
                                EventBus.getDefault().post(new AudioMsgEvent("audio_play_complete", "播放完成"));
                                // mediaPlayer becomes null here, so the next playComposition
                                // builds a new player even for the same url.
                                releaseMusic();
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A player the url could not be set on is dropped, so the next call builds a new one.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * 暂停播放声音
     */
    public void pauseMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * 停止播放
     */
    public void stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // A stopped player cannot start again, so the next play of this url builds a new one.
            mediaUrl = "";
        }
    }

    /**
     * 恢复播放声音
     */
    public void resumeMusic() {
        if (mediaPlayer != null) {
            // Only valid on a prepared player; playComposition checks prepared before it calls
            // this.
            mediaPlayer.start();
        }
    }

    /**
     * 释放资源
     */
    public void releaseMusic() {
        // The timer is left running; while mediaPlayer is null its ticks change nothing.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void renewTimer() {
        // Only one timer polls at a time.
        if (disposable != null) {
            disposable.dispose();
        }
        // Ticks every 200 ms, and each view update runs on the main thread.
        disposable = Observable.interval(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())//不指定线程就在当前线程工作
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // aLong 记录轮序次数
                    if (tvTime != null && mediaPlayer != null) {
                        // For example, a position of 83,500 ms formats as "01:23".
                        SimpleDateFormat time = new SimpleDateFormat("mm:ss");
                        // The position is a length, not a moment: no time zone offset.
                        time.setTimeZone(TimeZone.getTimeZone("UTC"));
                        tvTime.setText(time.format(mediaPlayer.getCurrentPosition()));
                    }
                });
    }

    public void getMusicTime(String url, MediaPlayerUtil.MediaCallBack callback) {
        if (singleThread == null) {
            // A single worker runs tasks one at a time, so no two tasks ever use timeMediaPlayer
            // at once.
            this.singleThread = Executors.newSingleThreadScheduledExecutor();
        }
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (timeMediaPlayer == null) {
                        timeMediaPlayer = new MediaPlayer();
                    } else {
                        // reset returns the reused player to its idle state so that setDataSource
                        // can be called again.
                        timeMediaPlayer.reset();
                    }
                    Map<String, String> header = new HashMap<>();
                    header.put("Referer", Constant.headRefer);
                    timeMediaPlayer.setDataSource(MediaEditApp.getInstance(), Uri.parse(url), header);
                    // prepare blocks until the stream's metadata is loaded, which is why this runs
                    // on the worker thread and not the caller's.
                    timeMediaPlayer.prepare();
                    int duration = timeMediaPlayer.getDuration();
                    if (callback != null) {
                        // The duration in milliseconds is delivered on the worker thread, not the
                        // main thread.
                        callback.complete(duration);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure is reported as a duration of 0.
                    callback.complete(0);
                }
            }
        });
    }

    /**
     * Receives a duration in milliseconds from getMusicTime, or 0 when it could not be read.
     */
    public interface MediaCallBack {
        void complete(int time);
    }

    public void setTvTime(TextView tvTime) {
        // Replaces the bound view; the next timer tick writes to the new one.
        this.tvTime = tvTime;
    }
}
