/*
 * Deferred task that opens the feedback screen through IntentNavigator.openFeedback, using the
 * JsBridge2 host's activity.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.util.DelayedTask;
import com.quaverex.wxb.util.IntentNavigator;

class ClearTask extends DelayedTask {
    final JsBridge2 host;

    ClearTask(JsBridge2 bridge) {
        this.host = bridge;
    }

    @Override
    public void execute() {
        IntentNavigator.openFeedback(host.activity);
    }
}
