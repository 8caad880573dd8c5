/*
 * Deferred task that logs an error for a method the bridge cannot handle, appending the method
 * name and its raw parameter string directly after the fixed message.
 */
package com.quaverex.wxb;

import android.util.Log;

import com.quaverex.wxb.util.DelayedTask;

class UnsupportedMethodTask2 extends DelayedTask {
    final JsBridge bridge;
    final String methodName;
    final String params;

    UnsupportedMethodTask2(JsBridge bridge, String method, String params) {
        this.bridge = bridge;
        this.methodName = method;
        this.params = params;
    }

    @Override
    public void execute() {
        Log.e(JsBridge.TAG, "不支持该方法" + this.methodName + this.params);
    }
}
