/*
 * Deferred task that loads the success javascript: URL built by LocationResultListener into the
 * WebView inside the originating host's wrapper.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.util.DelayedTask;

class LoadSuccessUrlTask extends DelayedTask {
    final LocationResultListener owner;
    final String url;

    LoadSuccessUrlTask(LocationResultListener listener, String url) {
        this.owner = listener;
        this.url = url;
    }

    @Override
    public void execute() {
        owner.task.host.webView.getWebView().loadUrl(url);
    }
}
