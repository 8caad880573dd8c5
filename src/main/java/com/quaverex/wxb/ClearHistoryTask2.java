/*
 * Deferred task that clears the back and forward history of the bridge's WebView.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.util.DelayedTask;

class ClearHistoryTask2 extends DelayedTask {
    final JsBridge bridge;

    ClearHistoryTask2(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void execute() {
        // A null WebView makes the task a no-op instead of a failure.
        if (this.bridge.webView != null) {
            this.bridge.webView.clearHistory();
        }
    }
}
