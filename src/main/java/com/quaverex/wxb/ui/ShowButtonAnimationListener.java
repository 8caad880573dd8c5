/*
 * When the animation ends, swaps the card for its expand icon and makes the card background fully
 * transparent; start and repeat events are ignored.
 */
package com.quaverex.wxb.ui;

import android.view.View;
import android.view.animation.Animation;

class ShowButtonAnimationListener implements Animation.AnimationListener {

    final MarkerMapFragment fragment;

    ShowButtonAnimationListener(MarkerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.cardExpandIcon.setVisibility(View.VISIBLE);
        fragment.cardLayout.setVisibility(View.GONE);
        // The zero alpha stays on the card's background drawable once it is set.
        fragment.cardLayout.getBackground().setAlpha(0);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
