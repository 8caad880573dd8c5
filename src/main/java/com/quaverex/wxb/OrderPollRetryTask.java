/*
 * Runs the next order status query for the listener's order and callback id, once the 3 second
 * polling delay has passed.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.util.DelayedTask;

class OrderPollRetryTask extends DelayedTask {
    final OrderPollListener outer;

    OrderPollRetryTask(OrderPollListener outer) {
        this.outer = outer;
    }

    @Override
    public void execute() {
        outer.outer.queryOrderStatus(outer.orderId, outer.callbackId);
    }
}
