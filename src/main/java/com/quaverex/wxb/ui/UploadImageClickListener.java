/*
 * Click handler that only calls UploadImageActivity.upload, so the upload logic lives in the
 * activity.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class UploadImageClickListener implements View.OnClickListener {
  final UploadImageActivity activity;

  UploadImageClickListener(UploadImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.upload();
  }
}
