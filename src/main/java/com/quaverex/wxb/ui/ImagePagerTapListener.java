/*
 * Finishes the activity that owns the image pager when the photo is tapped, whatever the tap
 * position.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class ImagePagerTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {
    final ImagePagerAdapter adapter;

    ImagePagerTapListener(ImagePagerAdapter imagepageradapter) {
        adapter = imagepageradapter;
    }

    public void onPhotoTap(View view, float f, float f1) {
        adapter.activity.finish();
    }
}
