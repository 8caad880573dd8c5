/*
 * Deferred task that loads a prepared javascript: URL into the WebView wrapped by the JsBridge2
 * host of the owning listener's StartLocationTask.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.util.DelayedTask;

class LoadErrorUrlTask extends DelayedTask {
    final LocationResultListener owner;
    final String url;

    LoadErrorUrlTask(LocationResultListener listener, String url) {
        this.owner = listener;
        this.url = url;
    }

    @Override
    public void execute() {
        owner.task.host.webView.getWebView().loadUrl(url);
    }
}
