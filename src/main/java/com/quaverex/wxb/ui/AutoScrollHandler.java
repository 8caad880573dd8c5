/*
 * Drives AutoScrollTextView's rotating text. Message 1001 shows the next entry of textList and
 * schedules itself again after scrollInterval, and message 1002 cancels any pending 1001 messages.
 */
package com.quaverex.wxb.ui;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
    final AutoScrollTextView textView;

    AutoScrollHandler(AutoScrollTextView textView) {
        this.textView = textView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                if (textView.textList.size() > 0) {
                    textView.currentIndex++;
                    // currentIndex keeps growing and the modulo wraps it into range; with three
                    // texts, index 4 shows entry 1. The static count records the position shown.
                    textView.setText(textView.textList.get(textView.currentIndex % textView.textList.size()));
                    AutoScrollTextView.count = textView.currentIndex % textView.textList.size();
                }
                // The reschedule also happens when textList is empty, so the loop keeps running
                // until a 1002 message arrives.
                textView.handler.sendEmptyMessageDelayed(1001, textView.scrollInterval);
                break;
            case 1002:
                textView.handler.removeMessages(1001);
                break;
            default:
                break;
        }
    }
}
