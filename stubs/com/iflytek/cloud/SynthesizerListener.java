// Stand-in for the iFlytek speech SDK (a cloud speech service, which can't be had here).
package com.iflytek.cloud;

/**
 * Only onCompleted is declared; iFlytek's listener also has onSpeakBegin, onSpeakProgress and
 * other callbacks.
 */
public interface SynthesizerListener {
    /** error is null when the text was spoken to the end. */
    void onCompleted(SpeechError error);
}
