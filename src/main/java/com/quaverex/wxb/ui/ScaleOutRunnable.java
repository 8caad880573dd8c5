/*
 * Shrinks MarkerMapFragment's messageLayout to nothing about its centre over 500 ms;
 * ScaleOutAnimationListener then hides it.
 */
package com.quaverex.wxb.ui;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class ScaleOutRunnable implements Runnable {
    final MarkerMapFragment fragment;

    ScaleOutRunnable(MarkerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        fragment.messageLayout.clearAnimation();//清楚之前的动画，并开始从头开始执行新的动画
        // Both axes scale from 1 to 0, with the pivot at 0.5 of the view's own width and height,
        // which is its centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, .0f, 1, .0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setRepeatCount(0);// 动画的重复次数
        scaleAnimation.setRepeatMode(Animation.REVERSE);// 设置反方向执行
        fragment.messageLayout.setAnimation(scaleAnimation);
        scaleAnimation.start();// 开始执行动画
        // The listener is attached right after start() and before any frame is drawn, so
        // onAnimationEnd still reaches it.
        scaleAnimation.setAnimationListener(new ScaleOutAnimationListener(this));
    }
}
