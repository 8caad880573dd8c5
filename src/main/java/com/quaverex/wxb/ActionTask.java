/*
 * Deferred task that, when executed, asks IntentNavigator.openShake to navigate from the bridge's
 * activity, passing the stored value through unchanged.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.util.DelayedTask;
import com.quaverex.wxb.util.IntentNavigator;

class ActionTask extends DelayedTask {
    final JsBridge bridge;
    final String value;

    ActionTask(JsBridge bridge, String value) {
        this.bridge = bridge;
        this.value = value;
    }

    @Override
    public void execute() {
        IntentNavigator.openShake(bridge.activity, value);
    }
}
