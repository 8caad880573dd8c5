/*
 * Deferred task that calls the bridge's openPhotoPicker with the boolean captured at construction.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.util.DelayedTask;

class SetFlagTask extends DelayedTask {
    final JsBridge bridge;
    final boolean flag;

    SetFlagTask(JsBridge bridge, boolean flag) {
        this.bridge = bridge;
        this.flag = flag;
    }

    @Override
    public void execute() {
        bridge.openPhotoPicker(flag);
    }
}
