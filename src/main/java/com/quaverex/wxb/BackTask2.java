/*
 * Deferred back navigation: it steps back in the bridge's WebView history when possible, and
 * otherwise hands the press to the activity's own back handling.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.util.DelayedTask;

class BackTask2 extends DelayedTask {
    final JsBridge bridge;

    BackTask2(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void execute() {
        if (this.bridge.webView.canGoBack()) {
            this.bridge.webView.goBack();
        } else {
            this.bridge.activity.onBackPressed();
        }
    }
}
