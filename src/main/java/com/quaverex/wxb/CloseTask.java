/*
 * Finishes the activity that hosts the bridge when run, which closes the current page.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.util.DelayedTask;

class CloseTask extends DelayedTask {
    final JsBridge2 outer;

    CloseTask(JsBridge2 outer) {
        this.outer = outer;
    }

    @Override
    public void execute() {
        outer.activity.finish();
    }
}
