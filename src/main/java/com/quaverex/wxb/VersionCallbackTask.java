/*
 * Answers a page's getVersion request. It reads the version name from the bridge and loads a
 * Js2app.callbackSuccess call that puts the version under the given callback id.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.util.DelayedTask;

class VersionCallbackTask extends DelayedTask {
    final JsBridge2 outer;
    final String callbackId;

    VersionCallbackTask(JsBridge2 outer, String callbackId) {
        this.outer = outer;
        this.callbackId = callbackId;
    }

    @Override
    public void execute() {
        String version = outer.getVersion();
        String cmd = String.format(
                "javascript:Js2app.callbackSuccess('%s', {'message':{'version':'%s'}});",
                escapeJs(callbackId), escapeJs(version));
        outer.webView.getWebView().loadUrl(cmd);
    }

    /**
     * Uses the same escaping rules as JsBridge2.escapeJs, so a null version would appear in the
     * script as the text null.
     */
    private static String escapeJs(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("%", "\\x25");
    }
}
