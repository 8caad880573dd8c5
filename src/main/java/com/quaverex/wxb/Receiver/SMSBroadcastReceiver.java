/*
 * Decodes incoming SMS broadcasts and passes each message part's sender, body and timestamp to the
 * registered SmsReceivedCallback.
 */
package com.quaverex.wxb.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.util.Log;

import com.quaverex.wxb.config.AppConstants;

public class SMSBroadcastReceiver extends BroadcastReceiver {
    private static final String logTag = SMSBroadcastReceiver.class.getSimpleName();
    private SmsReceivedCallback smsCallback;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Other actions are ignored, and broadcasts without extras or without the pdus array
        // return silently.
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED"))
        {
            if (intent.getExtras() == null)
                return;
            if (intent.getExtras().get("pdus") == null)
                return;
            try {
                Object[] pduArray = (Object[]) intent.getExtras().get("pdus");
                SmsMessage[] messages = new SmsMessage[pduArray.length];

                for (int i = 0; i < messages.length; i++)
                {
                    // Each PDU is passed on as soon as it is decoded, so a message split over
                    // several PDUs reaches the callback as several calls.
                    messages[i] = SmsMessage.createFromPdu((byte[]) pduArray[i]);
                    String sender = messages[i].getDisplayOriginatingAddress();
                    String body = messages[i].getDisplayMessageBody();
                    long timestamp = messages[i].getTimestampMillis();

                    smsCallback.onSmsReceived(sender, body, timestamp);
                }
            }
            catch (Exception e)
            {
                // Any failure while decoding or in the callback stops the loop for the remaining
                // PDUs. It is logged only when useMockData is set.
                if (AppConstants.useMockData)
                    Log.e(logTag, e.toString());
            }
        }
    }

    /**
     * The callback must be set before a message arrives. With none set, the callback call throws
     * inside the try and the message is dropped.
     */
    public void setSmsCallback(SmsReceivedCallback smsCallback) {
        this.smsCallback = smsCallback;
    }
}
