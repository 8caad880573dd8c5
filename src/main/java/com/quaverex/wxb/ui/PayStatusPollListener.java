/*
 * Volley success callback for payment status polling that uses paidWithBalance as a poll counter.
 * On success it shows a non-cancelable dialog with share and close buttons; after five unconfirmed
 * polls it shows a pending-confirmation message; otherwise it counts up and reposts refreshTask
 * after 3000 ms.
 */
package com.quaverex.wxb.ui;

import android.app.Dialog;
import android.view.View;

import com.android.volley.Response;
import com.quaverex.wxb.R;
import com.quaverex.wxb.api.PaymentResult;
import com.quaverex.wxb.util.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * <p/>
 * 付款状态轮询监听器
 */
class PayStatusPollListener implements Response.Listener<PaymentResult> {
    final PayActivity activity;

    PayStatusPollListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final PaymentResult result) {
        if (result.isPaySuccess()) {
            // Resetting the counter ends this polling round, so a new payment starts counting
            // again.
            activity.paidWithBalance = 0;
            activity.hideLoading();

            Dialog financeDialog = new Dialog(activity.context, R.style.CustomDialogStyle);
            financeDialog.setCancelable(false);
            financeDialog.setContentView(R.layout.layout_dialog_finance_promotion);
            financeDialog.show();

            ToastUtil.adjustDialog(activity.context, financeDialog);

            // Handed to the share handlers so finishing after a share does not keep the activity
            // alive.
            final WeakReference<PayActivity> activityRef = new WeakReference<PayActivity>(activity);

            View shareButton = financeDialog.findViewById(R.id.shareButton);
            shareButton.setOnClickListener(new PayShareClickListener(this, activityRef, financeDialog));

            View close = financeDialog.findViewById(R.id.close);
            close.setOnClickListener(new PayCloseClickListener(this));
        } else if (activity.paidWithBalance >= 5) {
            activity.paidWithBalance = 0;
            activity.hideLoading();
            final MessageDialog dialog = new MessageDialog(activity.context);
            dialog.show();
            ToastUtil.adjustDialog(activity.context, dialog);
            dialog.setMessage("支付成功，订单待确认");
            dialog.setRightButton("确定", new PayDismissFinishClickListener(this, dialog));
        } else {
            activity.paidWithBalance = activity.paidWithBalance + 1;
            // refreshTask and handler belong to PayActivity; each repost waits 3000 ms, about 12
            // seconds across four reposts.
            activity.handler.postDelayed(activity.refreshTask, 3000);
        }
    }
}
