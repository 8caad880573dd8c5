/*
 * Sets MarkerMapFragment's messageLayout to View.GONE when the scale-out animation started by
 * ScaleOutRunnable ends, so the shrunken layout no longer takes up space. Start and repeat events
 * are ignored.
 */
package com.quaverex.wxb.ui;

import android.view.View;
import android.view.animation.Animation;

class ScaleOutAnimationListener implements Animation.AnimationListener {
    final ScaleOutRunnable parent;

    ScaleOutAnimationListener(ScaleOutRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.fragment.messageLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
