/*
 * Called by ShakeDetector each time a strong enough acceleration is read.
 */
package com.quaverex.wxb.listener;

/**
 * 摇一摇回调
 */
public interface ShakeListener {
    public void onShake();
}
