/* Stand-in for io.microshow.rxffmpeg.RxFFmpegInvoke: runs the ffmpeg command line with the ffmpeg
 * program installed on this machine (Debian's ffmpeg), waits for it to end, then reports to the
 * listener: onFinish on exit code 0, otherwise onError with ffmpeg's last output line. */
package io.microshow.rxffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke instance = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return instance;
    }

    /**
     * command[0] names the program ("ffmpeg"), found on the PATH. listener may be null. Returns
     * ffmpeg's exit code, or -1 when it could not run.
     */
    public int runCommand(String[] command, IFFmpegListener listener) {
        String message = "";
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    if (!line.trim().isEmpty()) {
                        message = line.trim();
                    }
                }
            }
            int exitCode = process.waitFor();
            if (listener != null) {
                if (exitCode == 0) {
                    listener.onFinish();
                } else {
                    listener.onError(message);
                }
            }
            return exitCode;
        } catch (IOException e) {
            if (listener != null) {
                listener.onError(e.getMessage());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            if (listener != null) {
                listener.onCancel();
            }
        }
        return -1;
    }

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }
}
