/*
 * Runnable that requests the activity's page, using activity.title as it stands when the task
 * runs.
 */
package com.quaverex.wxb.ui;

class WebViewLoadTask implements Runnable {
  final WebViewActivity activity;

  WebViewLoadTask(WebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.requestPage(activity.title);
  }
}
