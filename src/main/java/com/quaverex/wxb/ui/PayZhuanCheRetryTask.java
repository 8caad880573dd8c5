/*
 * Runnable whose run() calls requestPayment on the PayZhuanCheActivity it was built with.
 */
package com.quaverex.wxb.ui;

/**
 * <p/>
 * 转车重试任务
 */
class PayZhuanCheRetryTask implements Runnable {
    final PayZhuanCheActivity activity;

    PayZhuanCheRetryTask(PayZhuanCheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestPayment();
    }
}
