/*
 * Receives each decoded SMS part from SMSBroadcastReceiver.
 */
package com.quaverex.wxb.Receiver;

public interface SmsReceivedCallback {
    public void onSmsReceived(String sender, String body, long timestamp);
}
