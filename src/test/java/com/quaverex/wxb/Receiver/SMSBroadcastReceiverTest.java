/*
 * Runs the verification-code flow against the backend replacement. It fetches the online config,
 * asks for a code for one phone, and reads the code the backend sent from a system property. It
 * then delivers an SMS carrying that code and checks that the listener filled the input. The steps
 * must run in this order: the SMS is only useful once a pattern is loaded and a code has been
 * sent.
 */
package com.quaverex.wxb.Receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.api.ConfigRequest;
import com.quaverex.wxb.config.AppConfig2;
import com.quaverex.wxb.view.GetVerifySmsButton;
import com.quaverex.wxb.view.StringResultListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SMSBroadcastReceiverTest {

    private static final String PHONE = "13912345678";

    @Test
    public void codeInTheSmsFillsTheInput() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the online config carries the pattern the code is read with
        MyApplication.getRequestQueue().add(new ConfigRequest(app));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !TextUtils.isEmpty(AppConfig2.getInstance().getCaptchaPattern());
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final EditText input = new EditText(activity);
        GetVerifySmsButton button = new GetVerifySmsButton(activity);
        // Cleared first so the wait below only sees a code sent for this request, not one left by
        // an earlier test.
        System.clearProperty("wxb.sms." + PHONE);
        button.requestVerifyCode(PHONE);
        // The listener is set before the SMS arrives; the code reaches the input only through it.
        button.setVerifyCodeListener(new StringResultListener() {
            public void onResult(String code) {
                input.setText(code);
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return System.getProperty("wxb.sms." + PHONE) != null;
            }
        });
        String code = System.getProperty("wxb.sms." + PHONE);

        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{deliverPdu("10690000", "您的验证码是" + code + "，10分钟内有效")}));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(code, input.getText().toString());
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls at most 300 times with 100 ms sleeps, about 30 s, idling the main looper each
        // round so answers delivered there run; on timeout it returns quietly and the next step
        // fails instead.
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /** A GSM SMS-DELIVER PDU as the radio hands it over: no SMSC, sender, UCS-2 text. */
    private static byte[] deliverPdu(String sender, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        // The address length counts digits, 8 for 10690000, not bytes.
        pdu.write(sender.length());
        pdu.write(0x81);
        // Digits go two per byte with each pair swapped, and an odd count is padded with F:
        // 10690000 becomes the bytes 0x01, 0x96, 0x00, 0x00.
        String digits = sender.length() % 2 == 0 ? sender : sender + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00);
        pdu.write(0x08);
        byte[] time = {0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00};
        pdu.write(time, 0, time.length);
        byte[] body = text.getBytes(Charset.forName("UTF-16BE"));
        // The body length is a single byte, so the text must stay at most 127 UTF-16 characters
        // (254 bytes).
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }
}
