/*
 * Goes back one step in the web view's history when it can, and otherwise passes the back press to
 * the hosting activity.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.util.DelayedTask;

class BackTask extends DelayedTask {
    final JsBridge2 outer;

    BackTask(JsBridge2 outer) {
        this.outer = outer;
    }

    @Override
    public void execute() {
        if (outer.webView.getWebView().canGoBack()) {
            outer.webView.getWebView().goBack();
        } else {
            outer.activity.onBackPressed();
        }
    }
}
