/*
 * Closes the full-screen image activity on any tap on the photo view and ignores the tap
 * coordinates.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class FullScreenPhotoTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {
    final FullScreenImageActivity activity;

    FullScreenPhotoTapListener(FullScreenImageActivity fullscreenimageactivity) {
        activity = fullscreenimageactivity;
    }

    public void onViewTap(View view, float f, float f1) {
        activity.finish();
    }
}
