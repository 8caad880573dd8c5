/*
 * Reports the static showShare flag to the bridge's share listener and then resets the flag to
 * false for the next needShare call.
 */
package com.quaverex.wxb;

class ShareVisibilityTask implements Runnable {
    final JsBridge2 outer;

    ShareVisibilityTask(JsBridge2 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.shareListener.onResult(JsBridge2.showShare);
        JsBridge2.showShare = false;
    }
}
