/* Stand-in for com.smp.soundtouchandroid.OnProgressChangedListener: what SoundStreamAudioPlayer
 * reports, on the main thread. */
package com.smp.soundtouchandroid;

public interface OnProgressChangedListener {
    void onProgressChanged(int track, double currentPercentage, long position);

    void onTrackEnd(int track);

    void onExceptionThrown(String string);
}
