/*
 * Receives each order status response and chooses the next polling step, keeping the retry count
 * in the bridge's shared payRetries field.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.api.PaymentResult;
import com.quaverex.wxb.ui.MessageDialog;
import com.quaverex.wxb.util.ToastUtil;

class OrderPollListener implements com.android.volley.Response.Listener<PaymentResult> {
    final JsBridge2 outer;
    final String callbackId;
    final String orderId;

    OrderPollListener(JsBridge2 outer, String callbackId, String orderId) {
        this.outer = outer;
        this.callbackId = callbackId;
        this.orderId = orderId;
    }

    @Override
    public void onResponse(PaymentResult result) {
        // A paid order ends polling, resets the counter and answers the page with an empty success
        // message.
        if (result.isPaySuccess()) {
            // 订单完成
            outer.payRetries = 0;
            outer.activity.hideLoading();
            String cmd = String
                    .format("javascript:Js2app.callbackSuccess('%s', {'message':{}});",
                            escapeJs(callbackId));
            outer.webView.getWebView().loadUrl(cmd);
            return;
        } else if (outer.payRetries >= 5) {
            outer.payRetries = 0;
            outer.activity.hideLoading();
            MessageDialog dialog = new MessageDialog(outer.activity);
            dialog.show();
            ToastUtil.adjustDialog(outer.activity, dialog);
            dialog.setMessage("支付成功，订单待确认");
            // The dialog's button both closes the dialog and finishes the bridge's activity.
            dialog.setRightButton("确定", new DialogDismissListener2(this, dialog));
        } else {
            // 重试，每次中断3秒
            outer.payRetries++;
            // The retry runs through the bridge's handler, so release also drops a retry that is
            // still pending.
            outer.handler.postDelayed(new OrderPollRetryTask(this), 3000);
        }
    }

    /**
     * Uses the same escaping rules as JsBridge2.escapeJs.
     */
    private static String escapeJs(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("%", "\\x25");
    }
}
