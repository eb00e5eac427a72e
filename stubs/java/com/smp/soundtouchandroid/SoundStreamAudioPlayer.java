/* Stand-in for com.smp.soundtouchandroid.SoundStreamAudioPlayer: a plain player, not a time-stretch
 * engine. It plays a PCM WAV file through android.media.AudioTrack on the thread that runs it, at
 * most as fast as real time; rate changes the playback rate, tempo, pitch, channels and reverb are
 * only kept. It reports the track's end and read errors to the listener. Each player's track gets
 * an audio session of its own, as a device gives each new track one, for effects to attach to. */
package com.smp.soundtouchandroid;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.RandomAccessFile;

public class SoundStreamAudioPlayer implements Runnable {
    private final int id;
    private final RandomAccessFile file;
    private final AudioTrack track;
    private final int sampleRate;
    private final int byteRate;
    private final int blockAlign;
    private final long dataStart;
    private final long dataSize;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static int lastSessionId;
    private volatile int playState = AudioTrack.PLAYSTATE_PAUSED;
    private volatile long seekPosition = -1;
    private volatile float rate = 1;
    private float tempo;
    private float pitchSemi;
    private int channels;
    private int verbId;
    private float verbLevel;
    private OnProgressChangedListener listener;

    /**
     * Reads the WAV header; throws IOException when path is not a PCM WAV file of 8 or 16 bits.
     * The player starts paused: run it on a thread, then call start.
     */
    public SoundStreamAudioPlayer(int id, String path, float tempo, float pitchSemi) throws IOException {
        this.id = id;
        this.tempo = tempo;
        this.pitchSemi = pitchSemi;
        file = new RandomAccessFile(path, "r");
        byte[] head = new byte[12];
        file.readFully(head);
        if (!new String(head, 0, 4, "US-ASCII").equals("RIFF") || !new String(head, 8, 4, "US-ASCII").equals("WAVE")) {
            throw new IOException("not a WAV file: " + path);
        }
        int format = 0;
        int bits = 0;
        int rateHz = 0;
        int bytesPerSecond = 0;
        int align = 0;
        byte[] chunk = new byte[8];
        while (true) {
            file.readFully(chunk);
            long size = readInt(chunk, 4) & 0xffffffffL;
            String name = new String(chunk, 0, 4, "US-ASCII");
            if (name.equals("fmt ")) {
                byte[] fmt = new byte[16];
                file.readFully(fmt);
                format = readShort(fmt, 0);
                channels = readShort(fmt, 2);
                rateHz = readInt(fmt, 4);
                bytesPerSecond = readInt(fmt, 8);
                align = readShort(fmt, 12);
                bits = readShort(fmt, 14);
                file.seek(file.getFilePointer() + size - 16 + (size & 1));
            } else if (name.equals("data")) {
                dataStart = file.getFilePointer();
                dataSize = Math.min(size, file.length() - dataStart);
                break;
            } else {
                file.seek(file.getFilePointer() + size + (size & 1));
            }
        }
        if ((format != 1 && format != 0xFFFE) || (bits != 8 && bits != 16) || channels < 1 || channels > 2
                || align < 1 || bytesPerSecond < 1) {
            file.close();
            throw new IOException("not a PCM WAV file of 8 or 16 bits in 1 or 2 channels: " + path);
        }
        sampleRate = rateHz;
        byteRate = bytesPerSecond;
        blockAlign = align;
        int channelMask = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int encoding = bits == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
        int bufferSize = Math.max(AudioTrack.getMinBufferSize(sampleRate, channelMask, encoding), byteRate / 10);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelMask, encoding,
                (bufferSize + blockAlign - 1) / blockAlign * blockAlign, AudioTrack.MODE_STREAM, ++lastSessionId);
    }

    private static int readShort(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8;
    }

    private static int readInt(byte[] b, int at) {
        return readShort(b, at) | readShort(b, at + 2) << 16;
    }

    /**
     * Plays from the file until its end or stop; at the end the listener's onTrackEnd is called.
     */
    @Override
    public void run() {
        byte[] buffer = new byte[Math.max(blockAlign, byteRate / 20 / blockAlign * blockAlign)];
        long position = 0;
        long due = System.nanoTime();
        boolean ended = false;
        try {
            file.seek(dataStart);
            while (playState != AudioTrack.PLAYSTATE_STOPPED) {
                if (seekPosition >= 0) {
                    position = Math.min(dataSize, seekPosition * byteRate / 1000 / blockAlign * blockAlign);
                    file.seek(dataStart + position);
                    seekPosition = -1;
                }
                if (playState == AudioTrack.PLAYSTATE_PAUSED) {
                    Thread.sleep(20);
                    due = System.nanoTime();
                    continue;
                }
                int read = file.read(buffer, 0, (int) Math.min(buffer.length, dataSize - position));
                if (read <= 0) {
                    ended = true;
                    break;
                }
                track.write(buffer, 0, read);
                position += read;
                // A device's AudioTrack blocks in write; this keeps other hosts to real time too.
                due = Math.max(due, System.nanoTime() - 100000000L) + (long) (read * 1e9 / byteRate / rate);
                long ahead = (due - System.nanoTime()) / 1000000;
                if (ahead > 0) {
                    Thread.sleep(ahead);
                }
            }
        } catch (IOException e) {
            report(() -> listener.onExceptionThrown(e.getMessage()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            playState = AudioTrack.PLAYSTATE_STOPPED;
            track.stop();
            track.release();
            try {
                file.close();
            } catch (IOException ignored) {
            }
        }
        if (ended) {
            report(() -> listener.onTrackEnd(id));
        }
    }

    private void report(Runnable call) {
        mainHandler.post(() -> {
            if (listener != null) {
                call.run();
            }
        });
    }

    public void start() {
        if (playState != AudioTrack.PLAYSTATE_STOPPED) {
            playState = AudioTrack.PLAYSTATE_PLAYING;
            track.play();
        }
    }

    public void pause() {
        if (playState == AudioTrack.PLAYSTATE_PLAYING) {
            playState = AudioTrack.PLAYSTATE_PAUSED;
            track.pause();
        }
    }

    /**
     * Ends playback; the running thread releases the track. A stopped player cannot restart.
     */
    public void stop() {
        playState = AudioTrack.PLAYSTATE_STOPPED;
    }

    public boolean isInitialized() {
        return playState != AudioTrack.PLAYSTATE_STOPPED;
    }

    /**
     * AudioTrack's states: 1 stopped, 2 paused, 3 playing.
     */
    public int getPlayState() {
        return playState;
    }

    public void setTempoChange(float tempo) {
        this.tempo = tempo;
    }

    public void setPitchSemi(float pitchSemi) {
        this.pitchSemi = pitchSemi;
    }

    /**
     * rate is a change in percent: -50 plays at half speed, 50 at one and a half.
     */
    public void setRateChange(float rate) {
        this.rate = Math.max(0.1f, 1 + rate / 100);
        if (isInitialized()) {
            track.setPlaybackRate((int) (sampleRate * this.rate));
        }
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setPresetVerb(int verbId, float level) {
        this.verbId = verbId;
        this.verbLevel = level;
    }

    public void seekTo(long msec) {
        seekPosition = Math.max(0, msec);
    }

    /**
     * The file's length in milliseconds.
     */
    public long getDuration() {
        return dataSize * 1000 / byteRate;
    }

    public int getSessionId() {
        return track.getAudioSessionId();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }
}
