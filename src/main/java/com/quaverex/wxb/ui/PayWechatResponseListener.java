/*
 * Volley success callback for an order payment request that branches on whether a prepay id came
 * back.
 */
package com.quaverex.wxb.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.api.OrderPayResult;

/**
 * <p/>
 * 支付微信响应监听器
 */
class PayWechatResponseListener implements Response.Listener<OrderPayResult> {
    final PayActivity activity;

    PayWechatResponseListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final OrderPayResult result) {
        // 请求微信支付
        if (result.getPrePayId() != null) {

            // 发起微信支付
            UMWXHandler wxHandler = new UMWXHandler(activity.getApplicationContext(), AppConstants.wxAppId, AppConstants.wxAppSecret);
            // With a prepay id, the WeChat client must be installed; if it is missing, a short
            // toast appears and loading is hidden, otherwise queryBalancePayment continues with
            // the result.
            if (!wxHandler.isClientInstalled()) {
                Toast.makeText(activity.getApplicationContext(), "您还没有安装微信，不能进行支付", Toast.LENGTH_SHORT).show();
                activity.hideLoading();
            } else {
                activity.queryBalancePayment(result);
            }
        } else {
            // A null prepay id skips the client check and hands the result straight to
            // onBalancePayResult.
            activity.onBalancePayResult(result);
        }
    }
}
