package com.quaverex.wxb.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Drives a one-second countdown on the Weixin result screen. Only message 1 is handled.
 */
class CountdownHandler extends Handler {

    private final WithdrawToWeixinSuccessActivity activity;

    CountdownHandler(WithdrawToWeixinSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Each tick shows the value after decrementing. A countdown of 3 shows 2s, 1s,
                // then 0s.
                activity.countdown--;
                activity.countdownText.setText(activity.countdown + "s");
                if (activity.countdown > 0) {
                    Message message = activity.handler.obtainMessage(1);
                    activity.handler.sendMessageDelayed(message, 1000);
                } else if (activity.countdown == 0) {
                    // canDrawToWx picks the success layout or the fail views. The countdown row is
                    // hidden either way.
                    if (activity.canDrawToWx) {
                        activity.successLayout.setVisibility(View.VISIBLE);
                        activity.failImage.setVisibility(View.GONE);
                        activity.failTitleText.setVisibility(View.GONE);
                        activity.failHintText.setVisibility(View.GONE);
                        activity.countdownLayout.setVisibility(View.GONE);
                    } else {
                        activity.successLayout.setVisibility(View.GONE);
                        activity.failImage.setVisibility(View.VISIBLE);
                        activity.failTitleText.setVisibility(View.VISIBLE);
                        activity.failHintText.setVisibility(View.VISIBLE);
                        activity.countdownLayout.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
