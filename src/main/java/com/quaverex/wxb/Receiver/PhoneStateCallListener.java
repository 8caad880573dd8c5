/*
 * Turns call-state changes into overlay actions. On ringing, it fills the text with whether the
 * caller is in a stored number set and attaches the overlay. On idle and off-hook, it posts a
 * message so PhoneReceiverHandler detaches it. Before any state is handled, it rewrites the
 * application-wide LayoutParams for a top-centered, wrap-content system alert window.
 */
package com.quaverex.wxb.Receiver;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import com.quaverex.wxb.MyApplication;

import java.util.HashSet;
import java.util.Set;

class PhoneStateCallListener extends PhoneStateListener {

    final PhoneReceiver phoneReceiver;

    PhoneStateCallListener(PhoneReceiver phoneReceiver) {
        this.phoneReceiver = phoneReceiver;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        // 获得LayoutParams
        phoneReceiver.layoutParams = ((MyApplication) phoneReceiver.context.getApplicationContext())
                .getLayoutParams();
        // The shared params are rewritten on every state change, including idle and off-hook,
        // though only ringing passes them to addView.
        phoneReceiver.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // Not focusable leaves key input with the window underneath, and not touch modal lets
        // touches outside the overlay reach other windows.
        phoneReceiver.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // 调整悬浮窗显示的停靠位置为顶部居中
        phoneReceiver.layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // 设置x、y初始值，相对于gravity
        phoneReceiver.layoutParams.x = 0;
        phoneReceiver.layoutParams.y = 0;
        // 设置悬浮窗口长宽数据
        phoneReceiver.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        phoneReceiver.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        phoneReceiver.layoutParams.format = 1;

        switch (state) {

            case TelephonyManager.CALL_STATE_IDLE: // 挂断

                Log.d(PhoneReceiver.logTag, "挂断");
                // Idle and off-hook both send message 0, which the handler treats the same way: it
                // detaches the overlay if it is attached.
                phoneReceiver.handler.sendEmptyMessage(0);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK: // 摘机
                phoneReceiver.handler.sendEmptyMessage(0);
                break;
            case TelephonyManager.CALL_STATE_RINGING: // 响铃:来电号码
                Log.d(PhoneReceiver.logTag, "响铃:来电号码" + incomingNumber
                        + " isFirst:" + PhoneReceiver.isFirst);

                // Numbers come from the "setphoneNumber" string set in the "zxonline" preferences.
                // A missing set defaults to empty, so no number matches.
                SharedPreferences preferences = phoneReceiver.context.getApplicationContext().getSharedPreferences("zxonline",
                        Context.MODE_PRIVATE);
                Set<String> information = preferences.
                        getStringSet("setphoneNumber", new HashSet<String>());


                // Membership is exact string equality with the number as the system reports it.
                if(information.contains(incomingNumber)){
                    phoneReceiver.messageView.setText("保吧提示：异常号码" + incomingNumber);
                }else{
                    phoneReceiver.messageView.setText("保吧提示：不是异常号码" + incomingNumber);
                }
                // The isFirst guard keeps the view from being added twice if ringing is reported
                // again, while the text above still updates.
                if (PhoneReceiver.isFirst) {
                    phoneReceiver.windowManager.addView(PhoneReceiver.overlayView, phoneReceiver.layoutParams);
                    PhoneReceiver.isFirst = false;
                }

                break;
            default:
                break;
        }
    }
}
