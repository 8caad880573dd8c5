/*
 * Button that requests an SMS verification code for a phone number and watches incoming messages
 * for it. requestVerifyCode disables the button, saves its label and sets the countdown to 60. It
 * then registers an SMS receiver with this button as callback, queues a VerifyCodeRequest on the
 * application's Volley queue, and posts VerifySmsCountdownTask one second later. When a message
 * matches the configured captcha pattern, the label comes back, the countdown and receiver are
 * torn down, and the first capture group goes to the listener. Detaching performs the same
 * teardown.
 */
package com.quaverex.wxb.view;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.Receiver.SMSBroadcastReceiver;
import com.quaverex.wxb.Receiver.SmsReceivedCallback;
import com.quaverex.wxb.api.VerifyCodeRequest;
import com.quaverex.wxb.config.AppConfig2;
import com.quaverex.wxb.config.AppConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GetVerifySmsButton extends Button implements SmsReceivedCallback {

    public GetVerifySmsButton(Context context) {
		super(context);
	}

	public GetVerifySmsButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GetVerifySmsButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Bound to the looper of the thread that constructs the view, so the countdown runnable runs
	 * on that thread.
	 */
	Handler handler = new Handler();
    Runnable countDownRunnable;
    private StringResultListener verifyCodeListener;
    private com.android.volley.RequestQueue requestQueue;
	{
		requestQueue = MyApplication.getRequestQueue();
	}

    public void setVerifyCodeListener(StringResultListener l) {
        verifyCodeListener = l;
    }

    /**
     * Label captured before the countdown starts and restored once a code is read.
     */
    String originalText;
    int countDown;

    public void requestVerifyCode(String phone) {
        setEnabled(false);
        countDown = 60;
        originalText = getText().toString();
        // Tearing down any earlier receiver and countdown first means repeated requests never
        // leave two receivers registered or two runnables posted.
        unregisterSmsReceiver();
        stopCountDown();

        // register SMS receiver
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        smsReceiver = new SMSBroadcastReceiver();
        smsReceiver.setSmsCallback(this);
        getContext().registerReceiver(smsReceiver, intentFilter);

        VerifyCodeRequest request = new VerifyCodeRequest(getContext(), phone, AppConstants.SEND_VERIFY_CODE,
                new VerifySmsResponseListener(this),
                new VerifySmsErrorListener(this, phone));
        request.attachContext(getContext());
        requestQueue.add(request);

        countDownRunnable = new VerifySmsCountdownTask(this);
        handler.postDelayed(countDownRunnable, 1000);
    }

    final void stopCountDown() {
        if (countDownRunnable != null) {
            handler.removeCallbacks(countDownRunnable);
            countDownRunnable = null;
        }
    }

    private SMSBroadcastReceiver smsReceiver;

    final void unregisterSmsReceiver() {
        if (smsReceiver != null) {
            getContext().unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Teardown runs before super so the receiver is unregistered while the context is still
        // reachable through this view.
        stopCountDown();
        unregisterSmsReceiver();
        super.onDetachedFromWindow();
    }

    @Override
    public void onSmsReceived(String address, String body, long date) {
		// Empty bodies and an empty configured pattern are ignored, and the receiver stays
		// registered.
		if (TextUtils.isEmpty(body))
			return;
		String pattern = AppConfig2.getInstance().getCaptchaPattern();
		if (TextUtils.isEmpty(pattern))
			return;
        // The pattern is compiled on every message. It must have at least one capture group, or
        // group(1) throws.
        Matcher m = Pattern.compile(pattern).matcher(body);
		if (m.find()) {
			setEnabled(true);
			setText(originalText);
			stopCountDown();
			unregisterSmsReceiver();
			String code = m.group(1);
			if (verifyCodeListener != null)
				verifyCodeListener.onResult(code);
		}
    }

}
