/*
 * Deferred task that finishes the activity held by the bridge, closing that screen.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.util.DelayedTask;

class FinishTask extends DelayedTask {
    final JsBridge bridge;

    FinishTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void execute() {
        this.bridge.activity.finish();
    }
}
