/*
 * Plays one audio file at a time through a SoundStreamAudioPlayer with adjustable tempo, pitch,
 * rate, channels and reverb, held in one lazily created instance. play either resumes a paused
 * player for the same path, or stops the old player and starts a new one, then posts an
 * AudioMsgEvent with the audio session id on EventBus. When a track ends, the player is released
 * and a completion event follows. The controls act on the current player and do nothing once
 * release has set it to null.
 */
package com.nornedex.mediaedit.util;

import android.media.AudioTrack;
import android.text.TextUtils;

import com.nornedex.mediaedit.bean.AudioMsgEvent;
import com.smp.soundtouchandroid.OnProgressChangedListener;
import com.smp.soundtouchandroid.SoundStreamAudioPlayer;

import org.greenrobot.eventbus.EventBus;

public class SoundPlayUtil {

    /**
     * Null before the first play and after release.
     */
    private SoundStreamAudioPlayer player;

    private static SoundPlayUtil instance;

    /**
     * play compares this path to choose between resuming and restarting, and release clears it to
     * empty.
     */
    private String fileUrl = ""; // 当前文件地址

    private SoundPlayUtil() {
    }


    public static SoundPlayUtil getInstance() {
        // Created on the first call and reused afterwards, so all callers drive the same player.
        if (instance == null) {
            instance = new SoundPlayUtil();
        }
        return instance;
    }

    public void play(String playUrl, float tempo, float pitchSemi) {
        try {


            // A null or empty path changes nothing, and a player already running keeps playing.
            if (TextUtils.isEmpty(playUrl)) {
                return;
            }

            // 播放暂停的音乐，先判断地址是否相同
            if (player != null && player.isInitialized() && fileUrl.equals(playUrl)) {
                // 暂停状态
                if (player.getPlayState() == AudioTrack.PLAYSTATE_PAUSED){
                    // Same path and paused: it resumes from the paused position instead of
                    // reloading, and no audio_play event is posted.
                    resumeMusic();
                    return;
                }

            }

            // 将原有的音乐停止
            if (player != null && player.isInitialized()) {
                // Every other case, including the same path while it is playing, stops the old
                // player before a new one replaces it.
                player.stop();
            }

            // 传入新的音乐地址
            player = new SoundStreamAudioPlayer(0, playUrl,tempo,pitchSemi);

            // Only track end is acted on. The progress and error callbacks are empty.
            player.setOnProgressChangedListener(new OnProgressChangedListener() {
                @Override
                public void onProgressChanged(int track, double currentPercentage, long position) {

                }

                @Override
                public void onTrackEnd(int track) {
                    // Releasing first clears fileUrl, so a later play with the same path builds a
                    // new player rather than trying to resume.
                    SoundPlayUtil.this.release();
                    // The completion event carries the track index given by the callback, not a
                    // session id.
                    EventBus.getDefault().post(new AudioMsgEvent("audio_play_complete",track));
                }

                @Override
                public void onExceptionThrown(String message) {

                }
            });


            // 播放新的音乐
            new Thread(player).start();
            // The player's loop runs on the thread started just above, and start then switches it
            // to playing.
            player.start();
            // The path is stored only after start returns, so an exception above leaves the
            // previous path in place.
            fileUrl = playUrl;

            // Posted after fileUrl is set. getAudioSession reads the new player's session id.
            EventBus.getDefault().post(new AudioMsgEvent("audio_play", getAudioSession()));

        }catch (Exception e){
            e.printStackTrace();
        }

    }



    /**
     * Reverb, pause, stop, resume and seek apply only to an initialized player.
     */
    public void setPresetVerb(int verbId, float level){
        if (player != null && player.isInitialized()) {
            player.setPresetVerb(verbId, level);
        }
    }


    public void pauseMusic() {
        if (player != null && player.isInitialized()) {
            player.pause();
        }
    }

    public void stopMusic() {
        if (player != null && player.isInitialized()) {
            player.stop();
        }
    }


    public void resumeMusic() {
        if (player != null && player.isInitialized()) {
            player.start();
        }
    }

    /**
     * Stops the player if it is initialized, then drops both the player and the path so the next
     * play starts fresh.
     */
    public void release() {
        if (player != null) {
            if (player.isInitialized()) {
                player.stop();
              }
            fileUrl = "";
            player = null;
        }
    }


    /**
     * Tempo, pitch, rate and channels are passed on whenever a player exists, even before it is
     * initialized.
     */
    public void setTempoChange(float newTempo) {
        if (player != null) {
            player.setTempoChange(newTempo);
        }
    }

    public void setPitchSemi(float newPitchSemi) {
        if (player != null) {
            player.setPitchSemi(newPitchSemi);
        }
    }


    public void setRateChange(float newRate) {
        if (player != null) {
            player.setRateChange(newRate);
        }
    }


    public void setChannels(int channels) {
        if (player != null) {
            player.setChannels(channels);
        }
    }

    /**
     * 音频快进或者快退
     *
     * @param msec
     */
    public void seekTo(long msec) {
        // The position is passed straight to the player.
        if (player != null && player.isInitialized()) {
            player.seekTo(msec);
        }
    }

    /**
     * 获取音频长度
     *
     * @return
     */
    public int getDuration() {
        int dur = 0;

        if (player != null) {
            // The player's long duration is cast to int. It is 0 when there is no player.
            dur = (int) player.getDuration();
        }

        return dur;
    }


    public int getAudioSession(){
        int output = 0;
        if (player != null){
            // Session id of the current player, or 0 without one.
            output = player.getSessionId();
        }

        return output;
    }

}
