/*
 * Hands the static JsBridge.shareEnabled value to the bridge's resultListener and only then clears
 * it, so the listener sees the value from before the reset.
 */
package com.quaverex.wxb;

class FlagResetRunnable implements Runnable {
    final JsBridge bridge;

    FlagResetRunnable(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        this.bridge.resultListener.onResult(JsBridge.shareEnabled);
        JsBridge.shareEnabled = false;
    }
}
