// Stand-in for the iFlytek speech SDK (a cloud speech service and the audio device, which can't
// be had here): it plays no sound. The text is written to the log under this class's name, the
// synthesizer counts as speaking until the main thread runs again, and then the listener hears
// that the text was spoken.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class SpeechSynthesizer {
    private static final String TAG = "SpeechSynthesizer";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean speaking;
    private Runnable completion;

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Init always reports 0 in this stub; the iFlytek SDK reports an error code
                    // when its engine fails to start.
                    listener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    /** Voice, speed and volume mean nothing without sound. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    /** Returns 0, the code of a request accepted. */
    public int startSpeaking(String text, final SynthesizerListener listener) {
        stopSpeaking();
        speaking = true;
        Log.i(TAG, text);
        completion = new Runnable() {
            @Override
            public void run() {
                speaking = false;
                if (listener != null) {
                    listener.onCompleted(null);
                }
            }
        };
        handler.post(completion);
        return 0;
    }

    public void stopSpeaking() {
        speaking = false;
        handler.removeCallbacks(completion);
    }
}
