/*
 * Image loader callback for UploadImageActivity. Once the photo loads it goes into cropView, and
 * the listener reposts itself as a Runnable to set the frame's fixed aspect ratio from
 * enableCropper. Start, failure and cancellation are ignored, so cropView then keeps its previous
 * content.
 */
package com.quaverex.wxb.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class UploadImageLoadListener implements ImageLoadingListener, Runnable {
  final UploadImageActivity activity;

  UploadImageLoadListener(UploadImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadingStarted(String imageUri, View view) {

  }

  @Override
  public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

  }

  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    activity.cropView.setImageBitmap(loadedImage);
    // a frame fixed before the photo's bounds are laid out loses its ratio, so it is fixed after
    activity.cropView.post(this);
  }

  @Override
  public void run() {
    // enableCropper is read when this runs, not when loading began.
    activity.cropView.setFixedAspectRatio(activity.enableCropper);
  }

  @Override
  public void onLoadingCancelled(String imageUri, View view) {

  }
}
