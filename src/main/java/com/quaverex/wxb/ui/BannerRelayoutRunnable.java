/*
 * Requests a new layout for a banner image view if the view has not been garbage-collected; run
 * does not use the held parent listener.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import java.lang.ref.WeakReference;

class BannerRelayoutRunnable implements Runnable {

    final BannerImageLoadListener parent;
    final WeakReference viewRef;

    BannerRelayoutRunnable(BannerImageLoadListener parent, WeakReference viewRef) {
        this.parent = parent;
        this.viewRef = viewRef;
    }

    @Override
    public void run() {

        if (viewRef.get() != null) {

            ((View) viewRef.get()).requestLayout();
        }
    }
}
