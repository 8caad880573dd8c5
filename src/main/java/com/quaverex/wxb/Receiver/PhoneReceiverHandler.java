/*
 * Removes the call overlay from the window when any message arrives, whatever its what value.
 */
package com.quaverex.wxb.Receiver;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class PhoneReceiverHandler extends Handler {

    final PhoneReceiver phoneReceiver;

    PhoneReceiverHandler(PhoneReceiver phoneReceiver) {
        this.phoneReceiver = phoneReceiver;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.d(PhoneReceiver.logTag, "接收到消息");
        Log.d(PhoneReceiver.logTag, "接收到消息后" + PhoneReceiver.isFirst);
        // Removes the view only when it is attached, then marks it detached so that the next
        // broadcast sets it up again.
        if ( !PhoneReceiver.isFirst) {
            phoneReceiver.windowManager.removeViewImmediate( PhoneReceiver.overlayView);
            Log.d(PhoneReceiver.logTag, "接收到消息并移除");
            PhoneReceiver.isFirst = true;
        }
        Log.d(PhoneReceiver.logTag,"---------------------------------------------------------");
    }
}
