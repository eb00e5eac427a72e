package com.nornedex.mediaedit.bean;

/**
 * Audio mixed information
 */
public class AudioMixInfo {

    // mix audio pcmPath
    public String pcmPath;

    // origin audio path
    public String audioPath;

    // mix pcm path weight
    public float weight;

    // mix pcm path offsetSeconds
    public float offsetSeconds;
}
