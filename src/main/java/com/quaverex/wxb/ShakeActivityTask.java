/*
 * Opens the shake screen for the item id given at construction, starting from the bridge's
 * activity.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.util.DelayedTask;
import com.quaverex.wxb.util.IntentNavigator;

class ShakeActivityTask extends DelayedTask {
    final JsBridge2 outer;
    final String iid;

    ShakeActivityTask(JsBridge2 outer, String iid) {
        this.outer = outer;
        this.iid = iid;
    }

    @Override
    public void execute() {
        IntentNavigator.openShake(outer.activity, iid);
    }
}
