/*
 * Handles each payment-status poll response for JsBridge. On success it resets the retry count,
 * hides progress and calls the page's success callback. Otherwise it posts another poll after 3
 * seconds until payRetryCount reaches 5, then shows a dialog whose button finishes the activity.
 */
package com.quaverex.wxb;

import com.android.volley.Response;
import com.quaverex.wxb.api.PaymentResult;
import com.quaverex.wxb.ui.MessageDialog;
import com.quaverex.wxb.util.ToastUtil;

class PayResultCallback implements Response.Listener<PaymentResult> {

    final String callId;
    final String actionName;
    final JsBridge bridge;

    PayResultCallback(JsBridge bridge, String callId, String actionName) {
        this.bridge = bridge;
        this.callId = callId;
        this.actionName = actionName;
    }

    @Override
    public void onResponse(PaymentResult result) {

        if (result.isPaySuccess()) {

            bridge.payRetryCount = 0;
            bridge.activity.hideProgress();

            String url = String.format("javascript:Js2app.callbackSuccess('%s', {'message':{}});", escapeJsString(callId));
            bridge.webView.loadUrl(url);
        } else {
            // Giving up never reports a failure to the page. The dialog is the only outcome.
            if (bridge.payRetryCount >= 5) {

                bridge.payRetryCount = 0;
                bridge.activity.hideProgress();

                MessageDialog dialog = new MessageDialog(bridge.activity);
                dialog.show();
                ToastUtil.adjustDialog(bridge.activity, dialog);
                dialog.setMessage("支付成功，订单待确认");
                dialog.setRightButton("确定", new DialogDismissListener(this, dialog));
            } else {
                bridge.payRetryCount++;
                bridge.handler.postDelayed(new PayRetryTask(this), 3000);
            }
        }
    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

}
