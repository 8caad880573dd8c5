package com.quaverex.wxb.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.g.a.b.g_2;

/**
 * Shows a cached copy and the spinner while a load runs, and hides both when it completes.
 */
class ImageLoadListener extends com.g.a.b.f.c {
    final ImagePagerAdapter adapter;
    final ImageView imageView;
    final ProgressBar progressBar;

    ImageLoadListener(ImagePagerAdapter imagepageradapter, ImageView imageview, ProgressBar progressbar) {
        adapter = imagepageradapter;
        imageView = imageview;
        progressBar = progressbar;
    }

    public void a(String s, View view) {
        String s1 = com.g.a.c.f.a(s, ImagePagerActivity.imageLoader);
        // Looks up a bitmap in the memory cache under the key built from the URL and the loader.
        Bitmap bitmap = g_2.a().b().a(s1);
        // A recycled bitmap cannot be drawn, so it is skipped.
        if (bitmap != null && !bitmap.isRecycled()) {
            imageView.setVisibility(0);
            imageView.setImageBitmap(bitmap);
        }
        progressBar.setVisibility(0);
    }

    public void a(String s, View view, Bitmap bitmap) {
        // Visibility 8 is GONE, so the spinner and the cached copy no longer take space.
        progressBar.setVisibility(8);
        imageView.setVisibility(8);
    }

    public void a(String s, View view, com.g.a.b.a.b b1) {
        super.a(s, view, b1);
    }
}
