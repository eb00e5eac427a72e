package com.nornedex.mediaedit.service;

import android.content.Context;
import android.text.TextUtils;

import com.nornedex.mediaedit.bean.AudioBean;
import com.nornedex.mediaedit.bean.AudioMsgEvent;
import com.nornedex.mediaedit.common.DecodeOperateInterface;
import com.nornedex.mediaedit.util.FFmpegAudioUtils;
import com.nornedex.mediaedit.util.FileUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Starts the audio tasks off the main thread. Cut, insert and mix run FFmpegAudioUtils, which posts
 * the results; decoding runs DecodeEngine. Results reach the screens only as AudioMsgEvent on
 * EventBus: "audio_decode", "audio_decode_complete", "audio_action_cut", "audio_action_insert",
 * "audio_action_mix" or "audio_opera_error".
 */
public class AudioTaskCreator {

    public static void createCutAudiosTask(Context context, final ArrayList<AudioBean> audios) {
        startTask(new Runnable() {
            @Override
            public void run() {
                FFmpegAudioUtils.cutAudios(audios);
            }
        }, "音频裁剪失败");
    }

    public static void createInsertAudioTask(Context context, final ArrayList<AudioBean> audios) {
        startTask(new Runnable() {
            @Override
            public void run() {
                FFmpegAudioUtils.concatAudios(audios);
            }
        }, "音频拼接失败");
    }

    public static void createMixAudiosTask(Context context, final ArrayList<AudioBean> audios) {
        startTask(new Runnable() {
            @Override
            public void run() {
                FFmpegAudioUtils.mixAudios(audios);
            }
        }, "音频合并失败");
    }

    /**
     * Converts each audio with a path into a wav in the edit folder and points the bean at it.
     * The start and progress of each file are posted as "audio_decode", each finished file as
     * "audio_decode_complete" with its new path, and a failure as "audio_opera_error".
     */
    public static void createDecodeAudiosTask(Context context, final ArrayList<AudioBean> audios) {
        if (audios == null) return;
        for (final AudioBean audio : audios) {
            if (audio == null || TextUtils.isEmpty(audio.getPath())) {
                continue;
            }
            final String decodePath = FileUtil.getAudioEditStorageDirectory() + "/decode_" + System.nanoTime() + ".wav";
            EventBus.getDefault().post(new AudioMsgEvent("audio_decode", "音频解码中..."));
            DecodeEngine.getInstance().convertMusicFileToWaveFile(audio.getPath(), decodePath, new DecodeOperateInterface() {
                @Override
                public void updateDecodeProgress(int progress) {
                    EventBus.getDefault().post(new AudioMsgEvent("audio_decode", String.format("音频解码中 %s%%", progress)));
                }

                @Override
                public void decodeSuccess() {
                    audio.setPath(decodePath);
                    EventBus.getDefault().post(new AudioMsgEvent("audio_decode_complete", decodePath, "音频解码完成"));
                }

                @Override
                public void decodeFail() {
                    EventBus.getDefault().post(new AudioMsgEvent("audio_opera_error", "音频解码失败"));
                }
            });
        }
    }

    /**
     * Runs the task on a new thread. An exception from it is posted as "audio_opera_error", so the
     * screen's loading dialog does not stay up.
     */
    private static void startTask(final Runnable task, final String errorMsg) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new AudioMsgEvent("audio_opera_error", errorMsg));
                }
            }
        }).start();
    }
}
