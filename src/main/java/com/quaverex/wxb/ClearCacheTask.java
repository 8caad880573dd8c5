/*
 * Deferred task that, when run, opens the feedback screen through IntentNavigator.openFeedback,
 * using the bridge's activity as context.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.util.DelayedTask;
import com.quaverex.wxb.util.IntentNavigator;

class ClearCacheTask extends DelayedTask {
    final JsBridge bridge;

    ClearCacheTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void execute() {
        IntentNavigator.openFeedback(bridge.activity);
    }
}
