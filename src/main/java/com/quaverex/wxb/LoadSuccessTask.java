/*
 * Deferred task that runs the success script built by LocationCallbackListener by loading it into
 * that listener's bridge WebView.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.util.DelayedTask;

class LoadSuccessTask extends DelayedTask {
    final LocationCallbackListener owner;
    final String script;

    LoadSuccessTask(LocationCallbackListener listener, String script) {
        this.owner = listener;
        this.script = script;
    }

    @Override
    public void execute() {
        this.owner.bridge.webView.loadUrl(this.script);
    }
}
