/*
 * Deferred task that returns the app version to the page. It loads a Js2app.callbackSuccess
 * javascript: URL that carries the callback name and the bridge's getVersion result.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.util.DelayedTask;

class VersionTask extends DelayedTask {
    final JsBridge bridge;
    final String callbackName;

    VersionTask(JsBridge bridge, String callback) {
        this.bridge = bridge;
        this.callbackName = callback;
    }

    @Override
    public void execute() {
        String version = this.bridge.getVersion();
        String url = String.format("javascript:Js2app.callbackSuccess('%s', {'message':{'version':'%s'}});", JsBridge2.escapeJs(this.callbackName), version);
        this.bridge.webView.loadUrl(url);
    }
}
