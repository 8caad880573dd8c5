/*
 * Account change callback that ignores the new Settings and calls WebViewActivity.onReady, as the
 * logout callback does.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.api.Settings;

class WebViewResultListener implements com.quaverex.wxb.account.AccountListener {
  final WebViewActivity activity;

  WebViewResultListener(WebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAccountChanged(Settings settings) {
    activity.onReady();
  }
}
