/*
 * Delayed task that PayResultCallback posts. It runs the next payment-status poll with the same
 * action name and call id.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.util.DelayedTask;

class PayRetryTask extends DelayedTask {
    final PayResultCallback callback;

    PayRetryTask(PayResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void execute() {
        callback.bridge.requestPayStatus(callback.actionName, callback.callId);
    }
}
