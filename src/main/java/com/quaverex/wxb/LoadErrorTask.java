/*
 * Deferred task that loads a prepared javascript: URL into the bridge WebView, which it reaches
 * through its owning LocationCallbackListener.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.util.DelayedTask;

class LoadErrorTask extends DelayedTask {
    final LocationCallbackListener owner;
    final String script;

    LoadErrorTask(LocationCallbackListener listener, String script) {
        this.owner = listener;
        this.script = script;
    }

    @Override
    public void execute() {
        this.owner.bridge.webView.loadUrl(this.script);
    }
}
