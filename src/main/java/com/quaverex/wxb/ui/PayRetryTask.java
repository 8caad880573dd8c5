/*
 * Runnable whose run() calls requestPayment on the PayActivity it was built with.
 */
package com.quaverex.wxb.ui;

/**
 * <p/>
 * 支付重试任务
 */
class PayRetryTask implements Runnable {
    final PayActivity activity;

    PayRetryTask(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestPayment();
    }

}
