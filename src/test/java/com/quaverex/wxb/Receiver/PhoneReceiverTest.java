/*
 * Drives the incoming-call overlay and counts the views added to the window manager. A number
 * saved in the zxonline preferences rings, and the receiver gets the phone-state broadcast. The
 * test checks that the overlay names the number and goes away both when the call returns to idle
 * and when its close button is tapped.
 */
package com.quaverex.wxb.Receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.quaverex.wxb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneReceiverTest {

    private static final String NUMBER = "13800138000";

    @Test
    public void storedNumberRingsUpTheOverlayUntilHangUpOrClose() {
        Application app = RuntimeEnvironment.getApplication();
        // commit, unlike apply, is done before it returns, so the set is there when the receiver
        // reads it.
        app.getSharedPreferences("zxonline", Context.MODE_PRIVATE).edit()
                .putStringSet("setphoneNumber", new HashSet<String>(Collections.singleton(NUMBER))).commit();
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));

        ring(app, phone);
        List<View> shown = windows.getViews();
        assertEquals(1, shown.size());
        // The message must end with the full-width colon, 异常号码 and the number, e.g.
        // …：异常号码13800138000.
        assertTrue(((TextView) shown.get(0).findViewById(R.id.success_message)).getText().toString()
                .endsWith("：异常号码" + NUMBER));

        // Setting the shadow back to idle and idling the looper must be enough to remove the
        // overlay; no broadcast is sent for it.
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(windows.getViews().isEmpty());

        ring(app, phone);
        assertEquals(1, windows.getViews().size());
        windows.getViews().get(0).findViewById(R.id.close_button).performClick();
        assertTrue(windows.getViews().isEmpty());
    }

    /** The phone starts ringing, and the system tells the app so. */
    private static void ring(Application app, ShadowTelephonyManager phone) {
        // The shadow's state is set before the broadcast, so anything the receiver asks or listens
        // to already reports ringing with this number.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, NUMBER);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, NUMBER));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
