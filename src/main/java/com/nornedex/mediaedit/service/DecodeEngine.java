package com.nornedex.mediaedit.service;

import com.nornedex.mediaedit.common.AudioConfig;
import com.nornedex.mediaedit.common.DecodeOperateInterface;
import com.nornedex.mediaedit.util.LogUtil;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

/**
 * Converts a music file into a 16-bit PCM wav through ffmpeg. Each conversion runs on a thread of
 * its own, so every DecodeOperateInterface call arrives off the main thread.
 */
public class DecodeEngine {

    private static DecodeEngine instance;

    private DecodeEngine() {
    }

    public static synchronized DecodeEngine getInstance() {
        if (instance == null) {
            instance = new DecodeEngine();
        }
        return instance;
    }

    /**
     * Writes the wav at targetPath, at AudioConfig's sample rate, replacing any file there. The
     * command is built as an array, so paths may contain spaces.
     */
    public void convertMusicFileToWaveFile(final String srcPath, final String targetPath, final DecodeOperateInterface decodeOperateInterface) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String[] cmd = {"ffmpeg", "-y", "-i", srcPath, "-vn", "-acodec", "pcm_s16le",
                        "-ar", String.valueOf(AudioConfig.AUDIO_SAMPLE_RATE), targetPath};
                try {
                    RxFFmpegInvoke.getInstance().runCommand(cmd, new RxFFmpegInvoke.IFFmpegListener() {
                        @Override
                        public void onFinish() {
                            decodeOperateInterface.decodeSuccess();
                        }

                        @Override
                        public void onProgress(int progress, long progressTime) {
                            decodeOperateInterface.updateDecodeProgress(progress);
                        }

                        @Override
                        public void onCancel() {
                            decodeOperateInterface.decodeFail();
                        }

                        @Override
                        public void onError(String message) {
                            LogUtil.e(message);
                            decodeOperateInterface.decodeFail();
                        }
                    });
                } catch (Exception e) {
                    // A null path or an ffmpeg that can't start ends as a failed decode
                    e.printStackTrace();
                    decodeOperateInterface.decodeFail();
                }
            }
        }).start();
    }
}
