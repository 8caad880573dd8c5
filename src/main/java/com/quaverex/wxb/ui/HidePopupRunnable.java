/*
 * Hides the fragment's banner frame and removes any queued bannerTask callbacks from
 * bannerHandler, so a pending run no longer executes.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class HidePopupRunnable implements Runnable {
    final MarkerMapFragment fragment;

    HidePopupRunnable(MarkerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.bannerFrame.setVisibility(View.GONE);
        fragment.bannerHandler.removeCallbacks(fragment.bannerTask);
    }

}
