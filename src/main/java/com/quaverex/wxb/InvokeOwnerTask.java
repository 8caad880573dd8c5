/*
 * Deferred task that calls openLocationPicker on its JsBridge2 host when it is executed.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.util.DelayedTask;

class InvokeOwnerTask extends DelayedTask {
    final JsBridge2 host;

    InvokeOwnerTask(JsBridge2 bridge) {
        this.host = bridge;
    }

    @Override
    public void execute() {
        host.openLocationPicker();
    }
}
