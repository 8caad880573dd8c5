/*
 * Handles the recharge-order response for a recharge URL matched by WebViewActivityClient,
 * choosing between status polling, an error toast and passing the order on to WeChat payment.
 */
package com.quaverex.wxb.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.quaverex.wxb.api.RechargePayResult;
import com.quaverex.wxb.config.AppConstants;

class WeixinPayOrderListener implements Response.Listener<RechargePayResult> {

    final WebViewActivityClient parent;
    /**
     * Holds the order id taken from the recharge URL, which is passed on to requestPage and
     * queryOrderRecord.
     */
    final String payType;

    WeixinPayOrderListener(WebViewActivityClient parent, String type) {
        this.parent = parent;
        this.payType = type;
    }

    @Override
    public void onResponse(RechargePayResult pay) {

        if (pay.getPrePayId() == null) {
            // Nothing was left for WeChat to pay: the settled order is confirmed by polling, as
            // after a WeChat payment.
            if (pay.isPaySubmitSucc()) {
                parent.activity.statusCode = 1;
                parent.activity.requestPage(payType);
                return;
            }
            // With neither a prepay id nor a submitted payment, a toast says order creation failed
            // and loading ends.
            Toast.makeText(parent.activity.getApplicationContext(),
                    "支付订单创建失败，请稍后重试", Toast.LENGTH_SHORT).show();

            parent.activity.hideLoading();
            return;
        }

        // The handler built from the app's WeChat id and secret checks whether the WeChat client
        // is installed; without it a toast is shown and loading ends.
        UMWXHandler wxHandler =
                new UMWXHandler(parent.activity.getApplicationContext(),
                        AppConstants.wxAppId, AppConstants.wxAppSecret);

        if (!wxHandler.isClientInstalled()) {
            Toast.makeText(parent.activity.getApplicationContext(),
                    "您还没有安装微信，不能进行支付", Toast.LENGTH_SHORT).show();

            parent.activity.hideLoading();

        } else {
            // Otherwise the loading indicator stays up while queryOrderRecord continues with the
            // order.
            parent.activity.queryOrderRecord(pay, payType);
        }
    }
}
