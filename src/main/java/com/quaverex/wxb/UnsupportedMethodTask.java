/*
 * Logs an exec call whose function name matched no branch, together with its raw arguments, and
 * sends the page no callback. The field activityName holds that function name.
 */
package com.quaverex.wxb;

import android.util.Log;

import com.quaverex.wxb.util.DelayedTask;

class UnsupportedMethodTask extends DelayedTask {
    final JsBridge2 outer;
    final String params;
    final String activityName;

    UnsupportedMethodTask(JsBridge2 outer, String activityName, String params) {
        this.outer = outer;
        this.activityName = activityName;
        this.params = params;
    }

    @Override
    public void execute() {
        Log.e(JsBridge2.TAG, "不支持该方法" + activityName + params);
    }
}
