/*
 * Posted by BaseTabFragment on first visibility; making the ViewStub visible inflates its layout,
 * which in turn fires TabInflateListener.
 */
package com.quaverex.wxb.ui.base;

import android.view.View;

class ShowTabViewRunnable implements Runnable {
    final BaseTabFragment fragment;

    ShowTabViewRunnable(BaseTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.viewStub.setVisibility(View.VISIBLE);
    }
}
