/*
 * Drives the one-second countdown on WithdrawToWeixinSuccessActivity, reading and writing that
 * activity's fields directly. Each message with what 1 decrements countdownSeconds, shows it, and
 * schedules the next tick through activity.timerHandler until the count reaches zero. At zero the
 * result panels are switched according to canDrawToWx.
 */
package com.quaverex.wxb.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CountdownHandler extends Handler {

    private final WithdrawToWeixinSuccessActivity activity;

    CountdownHandler(WithdrawToWeixinSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.countdownSeconds--;
                activity.countdownText.setText(activity.countdownSeconds + "s");
                // Starting from 3, the screen shows 2s, 1s, then 0s, and only the tick that lands
                // exactly on 0 changes panels. A count that goes below zero shows its value once
                // and stops rescheduling.
                if (activity.countdownSeconds > 0) {
                    Message message = activity.timerHandler.obtainMessage(1);
                    activity.timerHandler.sendMessageDelayed(message, 1000);
                } else if (activity.countdownSeconds == 0) {
                    if (activity.canDrawToWx) {
                        activity.successPanel.setVisibility(View.VISIBLE);
                        activity.failPanel.setVisibility(View.GONE);
                        activity.waitPanel.setVisibility(View.GONE);
                        activity.retryPanel.setVisibility(View.GONE);
                        activity.donePanel.setVisibility(View.GONE);
                    } else {
                        activity.successPanel.setVisibility(View.GONE);
                        activity.failPanel.setVisibility(View.VISIBLE);
                        activity.waitPanel.setVisibility(View.VISIBLE);
                        activity.retryPanel.setVisibility(View.VISIBLE);
                        activity.donePanel.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
