/*
 * PhotoUploadTask that uploads filePath1. When the activity's enableCropper is set, it deletes
 * filePath2 afterwards, whether the task completes or is cancelled. On completion the file is
 * removed before the result is handed to UploadImageActivity.onUploadResult.
 */
package com.quaverex.wxb.ui;

import android.content.Context;

import com.quaverex.wxb.api.PhotoUploadResult;
import com.quaverex.wxb.api.PhotoUploadTask;

import java.io.File;

import org.apache.commons.io.FileUtils;

class UploadImageTask extends PhotoUploadTask {
  final UploadImageActivity activity;
  final String filePath2;

  UploadImageTask(UploadImageActivity activity, Context context, String filePath1, String filePath2) {
    super(context, filePath1);
    this.activity = activity;
    this.filePath2 = filePath2;
  }

  @Override
  protected void onCancelled() {
    super.onCancelled();
    if (activity.enableCropper) {
      // deleteQuietly swallows a missing file or a failed delete, so cleanup never throws.
      FileUtils.deleteQuietly(new File(filePath2));
    }
  }

  @Override
  protected void onPostExecute(PhotoUploadResult photoUploadResult) {
    super.onPostExecute(photoUploadResult);
    if (activity.enableCropper) {
      FileUtils.deleteQuietly(new File(filePath2));
    }
    activity.onUploadResult(photoUploadResult);
  }
}
