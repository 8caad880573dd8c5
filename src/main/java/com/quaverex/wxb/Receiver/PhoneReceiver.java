/*
 * Reacts to call broadcasts by preparing a shared overlay view. For incoming calls it also
 * registers a PhoneStateCallListener, which shows the overlay on ringing and asks the handler to
 * remove it on idle or off-hook. The static isFirst flag is shared with the listener, the handler
 * and the close button. True means the overlay is not attached, so setup may run; false means it
 * is on screen, and onReceive then does nothing.
 */
package com.quaverex.wxb.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quaverex.wxb.R;

public class PhoneReceiver extends BroadcastReceiver {
    Context context;
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    /**
     * Inflated once from the application context and reused by every receiver instance, so the
     * same view is added and removed on each call.
     */
    static View overlayView;
    TextView messageView;
    private Button closeButton;

    /**
     * Bound to the thread that builds the receiver. The listener posts to it so that handleMessage
     * removes the overlay.
     */
    Handler handler = new PhoneReceiverHandler(this);
    static final String logTag = PhoneReceiver.class.getSimpleName();
    public static boolean isFirst =true;
    /**
     * Static, so the listener from an earlier broadcast can be unregistered before a new one is
     * registered, leaving at most one active.
     */
    private static PhoneStateListener activeCallListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if(isFirst) {
            this.context = context;

            windowManager = (WindowManager) context.getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            if (overlayView == null)
                overlayView = View.inflate(context.getApplicationContext(),
                        R.layout.phone_call_overlay_layout, null);
            messageView = (TextView) overlayView.findViewById(R.id.success_message);

            closeButton = (Button) overlayView.findViewById(R.id.close_button);

            // The click listener is replaced at each setup so that it refers to this receiver's
            // windowManager.
            closeButton.setOnClickListener(new PhoneOverlayClickListener(this));

            overlayView.setVisibility(View.VISIBLE);

            Log.d(logTag, "action" + intent.getAction());

            // 如果是去电（这里需要添加权限：android.permission.PROCESS_OUTGOING_CALLS）
            if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {

                // 去电号码
                String phoneNumber = intent
                        .getStringExtra(Intent.EXTRA_PHONE_NUMBER);

                // Outgoing calls are only logged; no listener is registered and no overlay is
                // shown.
                Log.d(logTag, "call OUT:" + phoneNumber);

            }
            else { // 如果是来电

                TelephonyManager tManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);

                // Unregistering the earlier listener keeps it from also receiving call-state
                // changes alongside the new one.
                if (activeCallListener != null)
                    tManager.listen(activeCallListener, PhoneStateListener.LISTEN_NONE);
                PhoneStateCallListener customPhoneCallListener = new PhoneStateCallListener(this);
                activeCallListener = customPhoneCallListener;
                tManager.listen(customPhoneCallListener,
                        PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    }
}
