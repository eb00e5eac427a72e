/* Stand-in for com.zlw.main.recorderlib.recorder.RecordConfig: the recording's format, sample rate,
 * encoding (android.media.AudioFormat), channels and folder. */
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;

public class RecordConfig {
    private RecordFormat format = RecordFormat.WAV;
    private int sampleRate = 16000;
    private int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    /**
     * Null in this stub, so RecordManager records into the app's cache folder; the library's
     * RecordConfig starts with a Record folder on external storage.
     */
    private String recordDir;

    public RecordConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    /**
     * AudioFormat.ENCODING_PCM_8BIT or ENCODING_PCM_16BIT.
     */
    public RecordConfig setEncodingConfig(int encodingConfig) {
        this.encodingConfig = encodingConfig;
        return this;
    }

    /**
     * AudioFormat.CHANNEL_IN_MONO or CHANNEL_IN_STEREO.
     */
    public RecordConfig setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
        return this;
    }

    public RecordConfig setFormat(RecordFormat format) {
        this.format = format;
        return this;
    }

    public RecordConfig setRecordDir(String recordDir) {
        this.recordDir = recordDir;
        return this;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getEncodingConfig() {
        return encodingConfig;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public String getRecordDir() {
        return recordDir;
    }

    /**
     * The stand-in writes WAV only.
     */
    public enum RecordFormat {
        WAV
    }
}
