/*
 * Shared recording constants: mono, 16-bit PCM input at 44,100 Hz, with 1024 samples per frame.
 */
package com.nornedex.mediaedit.common;

import android.media.AudioFormat;

public  interface  AudioConfig {
    int AUDIO_SAMPLE_RATE = 44100; // 44.1KHz,普遍使用的频率

    int AUDIO_IN_CHANNEL = AudioFormat.CHANNEL_IN_MONO;        //单声道

    int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT; //PCM_16最普遍,

    int SAMPLES_PER_FRAME = 1024;

    int BEAT_CHANNEL_COUNT  = 1 ;

    int MAX_SUPPORT_CHANNEL_COUNT = 8;
}
