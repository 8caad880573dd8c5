/*
 * Expand-animation listener for the map fragment's card.
 */
package com.quaverex.wxb.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * After the expand animation the full card stays shown and its expand icon hidden, the reverse of
 * ShowButtonAnimationListener.
 */
class GrowAnimationListener implements Animation.AnimationListener {

    final MarkerMapFragment fragment;

    GrowAnimationListener(MarkerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Done at the end, so the card's final state holds whatever the animation showed.
        fragment.cardLayout.setVisibility(View.VISIBLE);
        fragment.cardExpandIcon.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
