/*
 * Routes an order response. With a prepay id, it uses UMWXHandler to check that the client app is
 * installed and then pays through payViaGateway. Without a prepay id, it hands off to
 * checkBalanceThenPay. In both cases the channel and callback name come from the task.
 */
package com.quaverex.wxb;

import android.widget.Toast;

import com.android.volley.Response;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.quaverex.wxb.api.OrderPayResult;
import com.quaverex.wxb.config.AppConstants;

class WechatPayResultListener implements Response.Listener<OrderPayResult> {
    final WechatPayTask task;

    WechatPayResultListener(WechatPayTask wechatPayTask) {
        this.task = wechatPayTask;
    }

    @Override
    public void onResponse(OrderPayResult response) {
        if (response.getPrePayId() != null) {
            UMWXHandler wxHandler = new UMWXHandler(task.bridge.activity, AppConstants.wxAppId, AppConstants.wxAppSecret);
            // If the client is missing, a short toast explains why and no payment is attempted.
            if (!wxHandler.isClientInstalled()) {
                Toast.makeText(task.bridge.activity, "您还没有安装微信，不能进行支付", Toast.LENGTH_SHORT).show();
                return;
            }
            task.bridge.payViaGateway(response, task.channel, task.callbackName);
            return;
        }
        task.bridge.checkBalanceThenPay(response, task.channel, task.callbackName);
    }
}
