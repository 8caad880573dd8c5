/*
 * Logout callback that only calls WebViewActivity.onReady, the same step taken after an account
 * change.
 */
package com.quaverex.wxb.ui;

class WebViewCallbackListener implements com.quaverex.wxb.account.LogoutListener {
    final WebViewActivity activity;

    WebViewCallbackListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogout() {
        activity.onReady();
    }
}
