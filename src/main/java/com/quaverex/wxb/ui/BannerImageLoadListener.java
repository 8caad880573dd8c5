/*
 * After a banner image finishes loading, posts a BannerRelayoutRunnable to the fragment's
 * bannerHandler so the image view is laid out again with its new content.
 */
package com.quaverex.wxb.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.WeakReference;

class BannerImageLoadListener extends SimpleImageLoadingListener {
    final BannerPagerAdapter parent;

    BannerImageLoadListener(BannerPagerAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // re-layout the loaded view on the banner handler
        WeakReference<View> viewRef = new WeakReference<>(view);
        parent.fragment.bannerHandler.post(new BannerRelayoutRunnable(this, viewRef));
    }
}
