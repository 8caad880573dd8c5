/*
 * Taps the about screen's rows and logo and checks what each does: the phone row starts a dial
 * intent, while the QQ row and five logo taps put text on the clipboard.
 */
package com.quaverex.wxb.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.quaverex.wxb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void theRowsDialOrCopyTheIdsAndFiveTapsOnTheLogoCopyTheDeviceId() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);

        about.findViewById(R.id.phone_layout).performClick();
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number is the about_phone string without its dashes.
        assertEquals("tel:" + about.getString(R.string.about_phone).replace("-", ""), dial.getDataString());

        about.findViewById(R.id.qq_layout).performClick();
        assertEquals(about.getString(R.string.about_qq), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // ANDROID_ID is set before the taps so the copied id is known.
        Settings.Secure.putString(about.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        for (int i = 0; i < 5; i++) {
            about.findViewById(R.id.logo).performClick();
        }
        // The device id replaces the QQ number on the clipboard.
        assertEquals("a1b2c3d4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
