/*
 * Builds ffmpeg command lines that cut, concatenate or mix audio files, and hands them to
 * RxFFmpegInvoke to run. The concat and mix methods wrap the caller's FFmpegCallback in a library
 * listener that forwards each progress, finish, cancel and error event, skipping the call when the
 * callback is null. Cutting runs with no listener at all. Paths must not contain spaces, because
 * each command is split on single spaces into its argument array.
 */
package com.welnera.lib.sox;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.util.ArrayList;

public class FFmpegOperation {

    /**
     * Copies the audio stream without re-encoding, drops any video with -vn, and overwrites
     * targetPath because of -y; startTime and duration are whole seconds, so cutAudio(src, 5, 10,
     * dst) keeps seconds 5 through 15.
     */
    public static void cutAudio(String srcPath, int startTime, int duration, String targetPath) {
        String cmd = String.format("ffmpeg -y -i %s -vn -acodec copy -ss %s -t %s %s", srcPath, startTime, duration, targetPath);
        RxFFmpegInvoke.getInstance().runCommand(cmd.split(" "), null);
    }

    public static void concatAudios(ArrayList<String> srcPaths, String targetPath, FFmpegCallback callback) {
        // With a null list or fewer than two paths nothing runs, and the callback is never called.
        if (null != srcPaths && srcPaths.size() >= 2) {
            // Each input becomes a "-i" argument and a "[n:0]" stream label for the concat filter
            StringBuilder inputStrings = new StringBuilder();
            StringBuilder virtualStrings = new StringBuilder();
            for (int i = 0; i < srcPaths.size(); i++) {
                inputStrings.append(" -i ").append(srcPaths.get(i));
                // The label [i:0] picks stream 0 of input i, so each file must have its audio as
                // its first stream.
                virtualStrings.append(String.format("[%s:0]",i));
            }
            // For three inputs this gives "-i a -i b -i c -filter_complex
            // [0:0][1:0][2:0]concat=n=3:v=0:a=1[out] -map [out]", which joins the files end to end
            // into one audio-only output.
            String cmd = String.format("ffmpeg -y%s -filter_complex %sconcat=n=%s:v=0:a=1[out] -map [out] %s", inputStrings.toString(), virtualStrings.toString(), srcPaths.size(), targetPath);
            RxFFmpegInvoke.getInstance().runCommand(cmd.split(" "), new RxFFmpegInvoke.IFFmpegListener() {
                @Override
                public void onFinish() {
                    if (null != callback) {
                        callback.onFinish();
                    }
                }

                @Override
                public void onProgress(int progress, long progressTime) {
                    if (null != callback) {
                        callback.onProgress(progress, progressTime);
                    }

                }

                @Override
                public void onCancel() {
                    if (null != callback) {
                        callback.onCancel();
                    }
                }

                @Override
                public void onError(String message) {
                    if (null != callback) {
                        callback.onError(message);
                    }
                }
            });
        }
    }

    public static void mixAudios(ArrayList<String> srcPaths, String targetPath, FFmpegCallback callback) {
        // As in concatAudios, a null list or fewer than two paths does nothing and never reaches
        // the callback.
        if (null != srcPaths && srcPaths.size() >= 2) {
            // Mix all inputs with amix, lasting as long as the longest input
            StringBuilder inputStrings = new StringBuilder();
            for (int i = 0; i < srcPaths.size(); i++) {
                inputStrings.append(" -i ").append(srcPaths.get(i));
            }
            // dropout_transition reuses the input count as seconds, so with two inputs the volume
            // renormalizes over 2 seconds after the shorter input ends.
            String cmd = String.format("ffmpeg -y%s -filter_complex amix=inputs=%s:duration=longest:dropout_transition=%s %s", inputStrings.toString(), srcPaths.size(), srcPaths.size(), targetPath);
            RxFFmpegInvoke.getInstance().runCommand(cmd.split(" "), new RxFFmpegInvoke.IFFmpegListener() {

                @Override
                public void onProgress(int progress, long progressTime) {
                    if (null != callback) {
                        callback.onProgress(progress, progressTime);
                    }
                }

                @Override
                public void onFinish() {
                    if (null != callback) {
                        callback.onFinish();
                    }
                }

                @Override
                public void onCancel() {
                    if (null != callback) {
                        callback.onCancel();
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    if (null != callback) {
                        callback.onError(errorMsg);
                    }
                }
            });
        }
    }

    /**
     * Receives the events forwarded by concatAudios and mixAudios; progress and progressTime pass
     * through exactly as the library reports them.
     */
    public interface FFmpegCallback {
        void onProgress(int progress, long progressTime);
        void onFinish();
        void onCancel();
        void onError(String message);
    }

}
