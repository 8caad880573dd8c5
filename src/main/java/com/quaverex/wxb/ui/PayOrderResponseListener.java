/*
 * Routes the reply to an order request: an order with a prepay id goes to queryInsurancePayment
 * when the WeChat client is installed, else the user gets a toast; an order without one goes to
 * handlePayResult.
 */
package com.quaverex.wxb.ui;

import android.widget.Toast;

import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.quaverex.wxb.api.RechargePayResult;
import com.quaverex.wxb.config.AppConstants;

class PayOrderResponseListener implements com.android.volley.Response.Listener<RechargePayResult>
{
        private final PayZhuanCheActivity activity;
    
        PayOrderResponseListener(PayZhuanCheActivity activity)
        {
            this.activity = activity;
        }
        
        @Override
        public void onResponse(RechargePayResult response)
        {
            // A prepay id means the order has to be paid through WeChat
            if (response.getPrePayId() != null)
            {
                UMWXHandler wxHandler = new UMWXHandler(activity.getApplicationContext(), 
                        AppConstants.wxAppId, AppConstants.wxAppSecret);
                // The handler is built from the app id and secret in AppConstants to test for the
                // client; when it is absent, loading is hidden here since neither payment call is
                // made.
                if(!wxHandler.isClientInstalled()) {
                    Toast.makeText(activity.getApplicationContext(), "您还没有安装微信，不能进行支付", Toast.LENGTH_SHORT).show();
                    activity.hideLoading();
                } else {
                    activity.queryInsurancePayment(response);
                }
            }
            else
            {
                // With no prepay id, the order goes straight to handlePayResult.
                activity.handlePayResult(response);
            }
        }
}
