/*
 * Deferred task that opens the comment list through IntentNavigator.openCommentList from the
 * bridge's activity, passing its stored value.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.util.DelayedTask;
import com.quaverex.wxb.util.IntentNavigator;

class OpenTask extends DelayedTask {
    final JsBridge bridge;
    final String value;

    OpenTask(JsBridge bridge, String value) {
        this.bridge = bridge;
        this.value = value;
    }

    @Override
    public void execute() {
        IntentNavigator.openCommentList(bridge.activity, value);
    }
}
