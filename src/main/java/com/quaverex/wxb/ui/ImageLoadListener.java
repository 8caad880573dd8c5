/*
 * Drives the loading overlay of one pager page while the image loader fetches its photo. When
 * loading starts, a cached bitmap for the URL, if one exists and is not recycled, is shown in the
 * placeholder view, and the progress bar appears. When loading completes, both the placeholder and
 * the progress bar are hidden.
 */
package com.quaverex.wxb.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;

class ImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final ImagePagerAdapter adapter;
    final ImageView imageView;
    final ProgressBar progressBar;

    ImageLoadListener(ImagePagerAdapter imagepageradapter, ImageView imageview, ProgressBar progressbar) {
        adapter = imagepageradapter;
        imageView = imageview;
        progressBar = progressbar;
    }

    public void onLoadingStarted(String s, View view) {
        // Memory-cache keys combine the URL with a target size, so the lookup uses the same static
        // size on ImagePagerActivity that the adapter uses to size the placeholder.
        String s1 = com.nostra13.universalimageloader.utils.MemoryCacheUtils.generateKey(s, ImagePagerActivity.imageLoader);
        Bitmap bitmap = ImageLoader.getInstance().getMemoryCache().get(s1);
        if (bitmap != null && !bitmap.isRecycled()) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            imageView.setVisibility(0);
            imageView.setImageBitmap(bitmap);
        }
        progressBar.setVisibility(0);
    }

    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        progressBar.setVisibility(8);
        imageView.setVisibility(8);
    }

    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason b1) {
        super.onLoadingFailed(s, view, b1);
    }
}
