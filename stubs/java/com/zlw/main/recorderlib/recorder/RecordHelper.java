/* Stand-in for com.zlw.main.recorderlib.recorder.RecordHelper: records from the microphone through
 * android.media.AudioRecord on its own thread into a WAV file in the record folder, at most as fast
 * as real time, and hands the file to the result listener when stopped. */
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordHelper {
    private volatile RecordState state = RecordState.IDLE;
    private Recording current;
    private RecordResultListener resultListener;

    public RecordState getState() {
        return state;
    }

    public void setRecordResultListener(RecordResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Starts a new recording into a new file in dir, unless one is running or paused.
     */
    public synchronized void start(RecordConfig config, File dir) {
        if (state != RecordState.IDLE) {
            return;
        }
        dir.mkdirs();
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".wav";
        current = new Recording(config, new File(dir, name));
        state = RecordState.RECORDING;
        new Thread(current).start();
    }

    public void pause() {
        if (state == RecordState.RECORDING) {
            state = RecordState.PAUSE;
        }
    }

    public void resume() {
        if (state == RecordState.PAUSE) {
            state = RecordState.RECORDING;
        }
    }

    /**
     * Ends the recording; its thread finishes the file and then hands it to the listener.
     */
    public synchronized void stop() {
        if (current != null) {
            current.stopped = true;
            current = null;
        }
        state = RecordState.IDLE;
    }

    private synchronized void failed(Recording recording) {
        if (current == recording) {
            stop();
        }
    }

    private class Recording implements Runnable {
        private final File file;
        private final int sampleRate;
        private final int channelConfig;
        private final int encoding;
        private volatile boolean stopped;

        Recording(RecordConfig config, File file) {
            this.file = file;
            this.sampleRate = config.getSampleRate();
            this.channelConfig = config.getChannelConfig();
            this.encoding = config.getEncodingConfig();
        }

        @Override
        public void run() {
            int channels = channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
            int bits = encoding == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
            int blockAlign = channels * bits / 8;
            int byteRate = sampleRate * blockAlign;
            byte[] buffer = new byte[Math.max(blockAlign, byteRate / 20 / blockAlign * blockAlign)];
            AudioRecord record = null;
            try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(0);
                out.write(new byte[44]);
                int bufferSize = Math.max(AudioRecord.getMinBufferSize(sampleRate, channelConfig, encoding), buffer.length * 2);
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, encoding,
                        (bufferSize + blockAlign - 1) / blockAlign * blockAlign);
                long dataSize = 0;
                long due = 0;
                boolean running = false;
                while (!stopped) {
                    if (state == RecordState.PAUSE) {
                        if (running) {
                            record.stop();
                            running = false;
                        }
                        Thread.sleep(20);
                        continue;
                    }
                    if (!running) {
                        record.startRecording();
                        running = true;
                        due = System.nanoTime();
                    }
                    int read = record.read(buffer, 0, buffer.length);
                    if (read < 0) {
                        throw new IOException("AudioRecord.read failed: " + read);
                    }
                    out.write(buffer, 0, read);
                    dataSize += read;
                    // A device's AudioRecord blocks in read; this keeps other hosts to real time too.
                    due = Math.max(due, System.nanoTime() - 100000000L) + read * 1000000000L / byteRate;
                    long ahead = (due - System.nanoTime()) / 1000000;
                    Thread.sleep(Math.max(ahead, read == 0 ? 5 : 0));
                }
                if (running) {
                    record.stop();
                }
                out.seek(0);
                out.write(wavHeader(dataSize, sampleRate, channels, bits));
            } catch (Exception e) {
                Log.e("RecordHelper", "recording failed", e);
                failed(this);
                return;
            } finally {
                if (record != null) {
                    record.release();
                }
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (resultListener != null) {
                    resultListener.onResult(file);
                }
            });
        }
    }

    private static byte[] wavHeader(long dataSize, int sampleRate, int channels, int bits) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt((int) (36 + dataSize))
                .put("WAVE".getBytes(StandardCharsets.US_ASCII)).put("fmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                .putInt(sampleRate * channels * bits / 8).putShort((short) (channels * bits / 8)).putShort((short) bits)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt((int) dataSize);
        return header.array();
    }

    /**
     * This stub has only IDLE, RECORDING and PAUSE, and stop goes straight to IDLE. The library's
     * RecordState also has STOP and FINISH for the stopping and finishing steps.
     */
    public enum RecordState {
        IDLE, RECORDING, PAUSE
    }
}
