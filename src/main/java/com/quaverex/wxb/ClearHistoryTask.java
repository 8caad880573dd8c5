/*
 * Clears the web view's back history when the bridge still holds a web view, and otherwise does
 * nothing.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.util.DelayedTask;

class ClearHistoryTask extends DelayedTask {
    final JsBridge2 outer;

    ClearHistoryTask(JsBridge2 outer) {
        this.outer = outer;
    }

    @Override
    public void execute() {
        if (outer.webView != null) {
            outer.webView.getWebView().clearHistory();
        }
    }
}
