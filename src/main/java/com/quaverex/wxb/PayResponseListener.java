/*
 * Routes the order payment response. A prepay id sends the payment on to WeChat Pay, and a
 * response without one goes to the bridge's handlePayResult.
 */
package com.quaverex.wxb;

import android.widget.Toast;

import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.quaverex.wxb.api.OrderPayResult;
import com.quaverex.wxb.config.AppConstants;

class PayResponseListener implements com.android.volley.Response.Listener<OrderPayResult> {
    final PayTask task;

    PayResponseListener(PayTask outer) {
        task = outer;
    }

    @Override
    public void onResponse(OrderPayResult paymentResponse) {
        if (paymentResponse.getPrePayId() != null) {
            // 检查是否安装了微信
            UMWXHandler handler = new UMWXHandler(task.outer.activity,
                    AppConstants.wxAppId, AppConstants.wxAppSecret);
            // If the client is missing, the payment stops here with a toast and startPayment is
            // not called.
            if (!handler.isClientInstalled()) {
                Toast.makeText(task.outer.activity, "您还没有安装微信，不能进行支付", Toast.LENGTH_SHORT).show();
                return;
            }
            task.outer.startPayment(paymentResponse, task.orderId, task.callbackId);
        } else {
            task.outer.handlePayResult(paymentResponse, task.orderId, task.callbackId);
        }
    }
}
