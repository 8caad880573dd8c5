/*
 * Click handler that only calls WebViewActivity.handleDoubleTapScroll; the scrolling logic lives
 * in the activity.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class WebViewClickListener implements View.OnClickListener {
  final WebViewActivity activity;

  WebViewClickListener(WebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.handleDoubleTapScroll();
  }
}
