/*
 * Cuts, joins and mixes AudioBean clips with FFmpegOperation, writing WAV results into
 * FileUtil.getAudioEditStorageDirectory() and announcing them on the default EventBus as
 * AudioMsgEvent tagged with an action string. cutAudios cuts each clip in turn and posts one event
 * with all results. concatAudios and mixAudios first send their input through transFormatAndCut,
 * then pass the cut paths to an FFmpeg call whose callback posts either a result or
 * "audio_opera_error". Every result file is read back into an AudioBean by getAudioFromPath.
 */
package com.nornedex.mediaedit.util;

import android.text.TextUtils;

import com.nornedex.mediaedit.bean.AudioBean;
import com.nornedex.mediaedit.bean.AudioMsgEvent;
import com.welnera.lib.sox.FFmpegOperation;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FFmpegAudioUtils {
    /**
     * A null or empty list posts nothing; otherwise one event is posted even if every entry was
     * skipped, holding an empty list in that case.
     */
    public static void cutAudios(ArrayList<AudioBean> audios) {
        if (audios == null || audios.size() == 0) {
            return;
        }
        ArrayList<AudioBean> beans = new ArrayList();
        for (AudioBean audio : audios) {
            // Null entries and entries without a path are skipped, so the result list can be
            // shorter than the input.
            if (audio == null || TextUtils.isEmpty(audio.getPath())) {
                continue;
            }
            String cutName = String.format("cut_%s.wav", System.currentTimeMillis());
            String cutPath = FileUtil.getAudioEditStorageDirectory() + "/" + cutName;
            // cutAudio takes a start and a length in whole seconds, not an end in ms. For example,
            // cutStart 2000 and cutEnd 5000 give start 2 and length 3.
            FFmpegOperation.cutAudio(audio.getPath(), (int) (audio.getCutStart() / 1000), (int) ((audio.getCutEnd() - audio.getCutStart()) / 1000), cutPath);
            // getAudioFromPath returns null when reading the file fails, so the posted list can
            // hold null entries.
            beans.add(getAudioFromPath(cutPath));
        }
        // Listeners tell this result apart by the "audio_action_cut" tag.
        EventBus.getDefault().post(new AudioMsgEvent("audio_action_cut", beans, "裁剪完成"));
    }


    /**
     * Cuts every clip to its cut range into a new WAV file and returns the new paths in input
     * order; a null or empty list gives an empty list.
     */
    public static ArrayList<String> transFormatAndCut(ArrayList<AudioBean> audios) {
        ArrayList<String> transformAudio = new ArrayList<>();
        if (audios != null && audios.size() > 0) {
            for (AudioBean audio : audios) {
                // 需要剪切，输出wav
                String curPath = FileUtil.getAudioEditStorageDirectory() + "/cut_temp_" + System.currentTimeMillis() + ".wav";
                // 执行剪切
                FFmpegOperation.cutAudio(audio.getPath(), (int) (audio.getCutStart() / 1000), (int) ((audio.getCutEnd() - audio.getCutStart()) / 1000), curPath);
                // 将音频路径更新为剪切好的文件
                audio.setPath(curPath);
                // Besides being returned, each path also replaces the path of the caller's
                // AudioBean, so after this call the beans point to the cut files.
                transformAudio.add(curPath);
            }
        }
        return transformAudio;
    }

    public static void concatAudios(final ArrayList<AudioBean> audios) {
        if (audios == null || audios.size() == 0) {
            return;
        }
        // Clips are cut before joining, so only each clip's cut range ends up in the output.
        final ArrayList<String> audioPaths = transFormatAndCut(audios);
        // Holds only the output name and path, which onFinish reads back once FFmpeg is done.
        final AudioBean outAudio = new AudioBean();
        String audioName = String.format("insert_%s.wav", System.currentTimeMillis());
        String audioPath = FileUtil.getAudioEditStorageDirectory() + "/" + audioName;
        outAudio.setName(audioName);
        outAudio.setPath(audioPath);
        // Progress and cancel are ignored; an error is logged and posted with a message but no
        // beans.
        FFmpegOperation.concatAudios(audioPaths, audioPath, new FFmpegOperation.FFmpegCallback() {
            @Override
            public void onProgress(int progress, long progressTime) {
            }

            @Override
            public void onError(String message) {
                LogUtil.e(message);
                EventBus.getDefault().post(new AudioMsgEvent("audio_opera_error", "音频拼接失败"));
            }

            @Override
            public void onFinish() {
                ArrayList<AudioBean> beans = new ArrayList<>();
                // The joined file is read back from disk so listeners get its details in a fresh
                // AudioBean.
                beans.add(getAudioFromPath(outAudio.getPath()));
                EventBus.getDefault().post(new AudioMsgEvent("audio_action_insert", beans, "音频拼接完成"));
            }

            @Override
            public void onCancel() {
            }
        });
    }


    /**
     * Follows the same steps as concatAudios but mixes the cut clips into one track, and posts
     * "audio_action_mix" when done.
     */
    public static void mixAudios(final ArrayList<AudioBean> audios) {
        if (audios == null || audios.size() == 0) {
            return;
        }
        // 先剪切，再合成
        // 依次裁剪并转换格式
        final ArrayList<String> audioPaths = transFormatAndCut(audios);
        final AudioBean outAudio = new AudioBean();
        String audioName = String.format("mix_%s.wav", System.currentTimeMillis());
        String audioPath = FileUtil.getAudioEditStorageDirectory() + "/" + audioName;
        outAudio.setName(audioName);
        outAudio.setPath(audioPath);
        // As with joining, the callback is the only way the caller learns of success or failure,
        // through EventBus events.
        FFmpegOperation.mixAudios(audioPaths, audioPath, new FFmpegOperation.FFmpegCallback() {
            @Override
            public void onProgress(int progress, long progressTime) {
            }

            @Override
            public void onError(String message) {
                LogUtil.e(message);
                EventBus.getDefault().post(new AudioMsgEvent("audio_opera_error", "音频合并失败"));
            }

            @Override
            public void onFinish() {
                ArrayList<AudioBean> beans = new ArrayList<>();
                beans.add(getAudioFromPath(outAudio.getPath()));
                EventBus.getDefault().post(new AudioMsgEvent("audio_action_mix", beans, "音频合成完成"));
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Builds an AudioBean from the file at audioPath; any exception is printed and gives null
     * instead.
     */
    private static AudioBean getAudioFromPath(String audioPath) {
        try {
            File file = new File(audioPath);
            return AudioBean.createAudioFromFile(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
