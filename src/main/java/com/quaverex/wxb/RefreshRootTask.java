/*
 * Posts a RefreshWebViewEvent on the default EventBus. Whichever subscribers are registered decide
 * what gets reloaded.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.event.RefreshWebViewEvent;
import com.quaverex.wxb.util.DelayedTask;

import de.greenrobot.event.EventBus;

class RefreshRootTask extends DelayedTask {
    final JsBridge2 outer;

    RefreshRootTask(JsBridge2 outer) {
        this.outer = outer;
    }

    @Override
    public void execute() {
        EventBus.getDefault().post(new RefreshWebViewEvent());
    }
}
