/*
 * Handles the speech engine's init callback by logging the reported code; it changes no state and
 * returns nothing.
 */
package com.quaverex.wxb;

import android.util.Log;

import com.iflytek.cloud.InitListener;

/**
 * Init listener of the speech synthesizer: logs the code the engine reports when it is ready.
 */
class SpeechInitListener implements InitListener {

    @Override
    public void onInit(int code) {
        Log.d("SpeechInitListener", "InitListener init() code = " + code);
    }
}
