/*
 * Handles one payment-status reply, using paidWithBalance as the attempt counter. Success shows a
 * result dialog with share and done buttons; five or more unconfirmed checks show a
 * pending-confirmation dialog; anything else increments the counter and reposts refreshTask after
 * three seconds. Both final branches reset the counter to 0 and hide loading.
 */
package com.quaverex.wxb.ui;

import java.lang.ref.WeakReference;

import com.quaverex.wxb.R;
import com.quaverex.wxb.api.PaymentResult;
import com.quaverex.wxb.util.ToastUtil;

class PayStatusResponseListener implements com.android.volley.Response.Listener<PaymentResult>
{
    
    final PayZhuanCheActivity activity;
    
    PayStatusResponseListener(PayZhuanCheActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(PaymentResult result)
    {
        if (result.isPaySuccess())
        {
            this.activity.paidWithBalance = 0;
            this.activity.hideLoading();
            PayLoadingDialog dialog = new PayLoadingDialog(this.activity.context, result);
            dialog.show();
            ToastUtil.setupDialog(this.activity.context, dialog);
            // The share listener gets only a weak reference, so its later callback can finish the
            // activity without keeping it alive.
            WeakReference activityRef = new WeakReference(this.activity);
            dialog.findViewById(R.id.btn_share).setOnClickListener(
                    new ShareDialogClickListener3(this, activityRef, dialog));
            dialog.findViewById(R.id.btn_done).setOnClickListener(new PaySuccessClickListener(this, result));
        }
        else if (this.activity.paidWithBalance >= 5)
        {
            // Example: starting at 1, four unconfirmed replies raise the counter to 5 after four
            // 3-second delays, and the fifth unconfirmed reply lands here.
            this.activity.paidWithBalance = 0;
            this.activity.hideLoading();
            MessageDialog dialog = new MessageDialog(this.activity.context);
            dialog.show();
            ToastUtil.setupDialog(this.activity.context, dialog);
            dialog.setMessage("支付成功，订单待确认");
            dialog.setRightButton("确定", new PayConfirmClickListener(this, dialog));
        }
        else
        {
            // Not confirmed yet: poll the status again after a delay
            this.activity.paidWithBalance++;
            this.activity.handler.postDelayed(this.activity.refreshTask, 3000L);
        }
    }
}
