/*
 * When the animation ends, puts the refresh button back on the red selector with a white label.
 * Mode 3 gets full opacity; every other mode gets the dimmed alpha of 100. Start and repeat events
 * are ignored.
 */
package com.quaverex.wxb.ui;

import android.view.animation.Animation;

import com.quaverex.wxb.R;

class ResetButtonAnimationListener implements Animation.AnimationListener {

    final MarkerMapFragment fragment;

    ResetButtonAnimationListener(MarkerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (MarkerMapFragment.currentMode == 3) {
            fragment.refreshIcon2.setBackgroundResource(R.drawable.refresh_button_red_selector);
            fragment.refreshLabel.setTextColor(fragment.context.getResources().getColor(R.color.white));
            // The alpha applies to the drawable just set by setBackgroundResource, so it has to
            // come after that call; set earlier, it would change the previous drawable.
            fragment.refreshIcon2.getBackground().setAlpha(255);
        } else {
            fragment.refreshIcon2.setBackgroundResource(R.drawable.refresh_button_red_selector);
            fragment.refreshLabel.setTextColor(fragment.context.getResources().getColor(R.color.white));
            fragment.refreshIcon2.getBackground().setAlpha(100);

        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
