package com.welnera.lib.sox;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Sox style effects on 16-bit PCM. The equalizer is a chain of peaking biquad bands, one per row
 * of {centre frequency in Hz, width as Q, gain in dB}, as sox's "equalizer frequency width gain".
 * The reverb values keep sox's order: reverberance (%), HF damping (%), room scale (%), stereo
 * depth (%), pre-delay (ms) and wet gain (dB).
 */
public class SoxUtils {
    private static final String TAG = "SoxUtils";

    private static int sampleRate = 44100;
    private static int channels = 1;

    // Rows of the current chain, null when no chain is built
    private static float[][] equalParams;
    private static EqualBand[] equalChain;
    // Values of the last reverb set-up, null when none was set up
    private static float[] reverbParams;

    // Comb and all-pass delays in samples at 44.1 kHz, of no common factor so echoes don't pile up
    private static final int[] COMB_DELAYS = {1116, 1277, 1422, 1557};
    private static final int[] ALLPASS_DELAYS = {556, 341};

    /**
     * Keeps the stream format, then builds the chain from params in place of any old one.
     */
    public static synchronized void _initEqualizerEffect(int bufferSize, int sampleRate, int channels, float[][] params) {
        setFormat(sampleRate, channels);
        destoryEqualChain();
        _initEqualizerChain(params);
    }

    /**
     * Keeps the stream format and the reverb that soxAudio runs after the equalizer.
     */
    public static synchronized void initReverbEffect(int bufferSize, int sampleRate, int channels, float reverberance,
                                                     float hfDamping, float roomScale, float stereoDepth, float preDelay, float wetGain) {
        setFormat(sampleRate, channels);
        reverbParams = new float[]{reverberance, hfDamping, roomScale, stereoDepth, preDelay, wetGain};
    }

    public static synchronized void destoryEqualChain() {
        equalParams = null;
        equalChain = null;
    }

    /**
     * Builds the chain for the format kept by the last init call. Each band starts with a clear
     * filter state.
     */
    public static synchronized void _initEqualizerChain(float[][] params) {
        if (params == null) {
            return;
        }
        equalParams = params;
        equalChain = createChain(params, sampleRate, channels);
    }

    /**
     * Runs the first length samples (interleaved by channel) through the chain in place and
     * returns the same array. Without a chain the samples come back unchanged. The filter state
     * carries over between calls, so a stream can be fed chunk by chunk.
     */
    public static synchronized short[] doEqualProcess(short[] samples, int length) {
        if (samples == null || equalChain == null) {
            return samples;
        }
        runChain(equalChain, channels, samples, Math.min(length, samples.length));
        return samples;
    }

    /**
     * Runs the equalizer chain, then the reverb, each when set up, over the 16-bit PCM data of the
     * wav at inPath and writes the result, with the same header, to outPath. Both are built afresh
     * for the file's own rate and channels. Returns false when the file can't be read, isn't
     * 16-bit PCM wav or can't be written.
     */
    public boolean soxAudio(String inPath, String outPath) {
        try {
            byte[] bytes = readFile(inPath);
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            if (bytes.length < 12 || !"RIFF".equals(new String(bytes, 0, 4, "US-ASCII"))
                    || !"WAVE".equals(new String(bytes, 8, 4, "US-ASCII"))) {
                Log.e(TAG, "not a wav file: " + inPath);
                return false;
            }
            int fileChannels = 0;
            int fileRate = 0;
            int bits = 0;
            int pos = 12;
            // Walks the chunks until "data"; a chunk of odd size is followed by one pad byte
            while (pos + 8 <= bytes.length) {
                String id = new String(bytes, pos, 4, "US-ASCII");
                int size = buffer.getInt(pos + 4);
                if ("fmt ".equals(id)) {
                    fileChannels = buffer.getShort(pos + 10);
                    fileRate = buffer.getInt(pos + 12);
                    bits = buffer.getShort(pos + 22);
                } else if ("data".equals(id)) {
                    if (bits != 16 || fileChannels <= 0) {
                        Log.e(TAG, "not 16-bit PCM: " + inPath);
                        return false;
                    }
                    int start = pos + 8;
                    int length = (size < 0 || size > bytes.length - start) ? bytes.length - start : size;
                    float[][] params;
                    float[] reverb;
                    synchronized (SoxUtils.class) {
                        params = equalParams;
                        reverb = reverbParams;
                    }
                    if (params != null || reverb != null) {
                        short[] samples = new short[length / 2];
                        ByteBuffer data = ByteBuffer.wrap(bytes, start, samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
                        data.asShortBuffer().get(samples);
                        if (params != null) {
                            runChain(createChain(params, fileRate, fileChannels), fileChannels, samples, samples.length);
                        }
                        if (reverb != null) {
                            runReverb(reverb, fileRate, fileChannels, samples);
                        }
                        data.asShortBuffer().put(samples);
                    }
                    OutputStream os = new FileOutputStream(outPath);
                    os.write(bytes);
                    os.close();
                    return true;
                }
                pos += 8 + size + (size & 1);
            }
            Log.e(TAG, "no data chunk: " + inPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void setFormat(int sampleRate, int channels) {
        SoxUtils.sampleRate = sampleRate;
        SoxUtils.channels = Math.max(1, channels);
    }

    private static EqualBand[] createChain(float[][] params, int sampleRate, int channels) {
        EqualBand[] chain = new EqualBand[params.length];
        for (int i = 0; i < params.length; i++) {
            chain[i] = new EqualBand(params[i][0], params[i][1], params[i][2], sampleRate, channels);
        }
        return chain;
    }

    private static void runChain(EqualBand[] chain, int channels, short[] samples, int length) {
        for (int i = 0; i < length; i++) {
            int channel = i % channels;
            double value = samples[i];
            for (EqualBand band : chain) {
                value = band.filter(value, channel);
            }
            // Clipped once, after the last band
            samples[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(value)));
        }
    }

    /**
     * A Schroeder reverb on each channel: the input, late by the pre-delay, feeds parallel comb
     * filters whose feedback grows with reverberance and room scale and is low-passed by HF
     * damping; their sum passes all-pass filters and is added to the dry signal at the wet gain.
     * Each further channel's delays are longer by a spread that follows stereo depth.
     */
    private static void runReverb(float[] reverb, int sampleRate, int channels, short[] samples) {
        double feedback = 0.7 + 0.28 * reverb[0] / 100 * reverb[2] / 100;
        double damping = 0.4 * reverb[1] / 100;
        double spread = 23 * reverb[3] / 100;
        int preDelay = Math.round(reverb[4] * sampleRate / 1000);
        // The combs' input is scaled down so that their sum stays near the dry level
        double wet = 0.015 * Math.pow(10, reverb[5] / 20);
        double scale = sampleRate / 44100.0;
        int frames = samples.length / channels;
        for (int c = 0; c < channels; c++) {
            double[] in = new double[frames];
            for (int i = preDelay; i < frames; i++) {
                in[i] = samples[(i - preDelay) * channels + c];
            }
            double[] out = new double[frames];
            for (int delay : COMB_DELAYS) {
                int d = Math.max(1, (int) ((delay + c * spread) * scale));
                double[] line = new double[frames];
                double store = 0;
                for (int i = 0; i < frames; i++) {
                    double delayed = i >= d ? line[i - d] : 0;
                    store = delayed * (1 - damping) + store * damping;
                    line[i] = in[i] + store * feedback;
                    out[i] += delayed;
                }
            }
            for (int delay : ALLPASS_DELAYS) {
                int d = Math.max(1, (int) ((delay + c * spread) * scale));
                double[] line = new double[frames];
                for (int i = 0; i < frames; i++) {
                    double delayed = i >= d ? line[i - d] : 0;
                    line[i] = out[i] + delayed * 0.5;
                    out[i] = delayed - out[i];
                }
            }
            for (int i = 0; i < frames; i++) {
                int k = i * channels + c;
                samples[k] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(samples[k] + wet * out[i])));
            }
        }
    }

    private static byte[] readFile(String path) throws IOException {
        InputStream is = new FileInputStream(path);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int len;
        while ((len = is.read(buf)) != -1) {
            bos.write(buf, 0, len);
        }
        is.close();
        return bos.toByteArray();
    }

    /**
     * One peaking band (RBJ cookbook): the gain at the centre frequency is gain dB, falling off to
     * 0 dB away from it; a larger Q gives a narrower band. Filter state is kept per channel.
     */
    private static class EqualBand {
        private final double b0, b1, b2, a1, a2;
        private final double[] x1, x2, y1, y2;

        EqualBand(float frequency, float width, float gain, int sampleRate, int channels) {
            double a = Math.pow(10, gain / 40.0);
            double w0 = 2 * Math.PI * frequency / sampleRate;
            double alpha = Math.sin(w0) / (2 * width);
            double a0 = 1 + alpha / a;
            b0 = (1 + alpha * a) / a0;
            b1 = -2 * Math.cos(w0) / a0;
            b2 = (1 - alpha * a) / a0;
            a1 = b1;
            a2 = (1 - alpha / a) / a0;
            x1 = new double[channels];
            x2 = new double[channels];
            y1 = new double[channels];
            y2 = new double[channels];
        }

        double filter(double x, int channel) {
            double y = b0 * x + b1 * x1[channel] + b2 * x2[channel] - a1 * y1[channel] - a2 * y2[channel];
            x2[channel] = x1[channel];
            x1[channel] = x;
            y2[channel] = y1[channel];
            y1[channel] = y;
            return y;
        }
    }
}
