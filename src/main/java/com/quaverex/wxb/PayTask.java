/*
 * Builds the order payment request on the bridge's handler and queues it. The request carries the
 * order id, the pay mode, the two coin amounts and the truncated amount due, with the response
 * going to PayResponseListener and failures to PayErrorListener.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.api.OrderPayRequest;
import com.quaverex.wxb.util.DelayedTask;

class PayTask extends DelayedTask {
    final JsBridge2 outer;
    final String orderId;
    final int payType;
    final float rcoinAmount;
    final float vcoinAmount;
    final int payAmount;
    final String callbackId;

    PayTask(JsBridge2 outer, String orderId, int payType, float rcoinAmount, float vcoinAmount,
            int payAmount, String callbackId) {
        this.outer = outer;
        this.orderId = orderId;
        this.payType = payType;
        this.rcoinAmount = rcoinAmount;
        this.vcoinAmount = vcoinAmount;
        this.payAmount = payAmount;
        this.callbackId = callbackId;
    }

    @Override
    public void execute() {
        OrderPayRequest orderPayRequest = new OrderPayRequest(outer.activity, orderId, payType,
                rcoinAmount, vcoinAmount, payAmount, new PayResponseListener(this),
                new PayErrorListener(this));
        // Tagged with the bridge rather than with this task, so release cancels it together with
        // the status polls.
        orderPayRequest.setTag(outer);
        outer.requestQueue.add(orderPayRequest);
    }
}
