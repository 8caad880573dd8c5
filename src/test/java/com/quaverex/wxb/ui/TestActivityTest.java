/*
 * Clicks TestActivity's scan button, checks that it starts ScanQrCodeActivity, and hands back a
 * ZXing-style scan result that the screen must echo in a toast. It then adds both test fragments
 * to the activity's support fragment manager and checks that both are there.
 */
package com.quaverex.wxb.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.client.android.Intents;
import com.quaverex.wxb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The debug screen: its scan button scans, the scanned text is shown, and it hosts its two pages. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void theScanButtonScansAndShowsTheResult() {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        screen.findViewById(R.id.click_me).performClick();
        Intent scan = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScanQrCodeActivity.class.getName(), scan.getComponent().getClassName());

        // The result carries the scanned text "wxb-123" and its format; the screen must show the
        // text after "Scanned: ".
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "wxb-123").putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
        assertEquals("Scanned: wxb-123", ShadowToast.getTextOfLatestToast());

        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TestFragment())
                .add(android.R.id.content, new TestFragment2()).commit();
        // Executing the pending transactions at once makes both fragments present before the count
        // is checked.
        screen.getSupportFragmentManager().executePendingTransactions();
        assertEquals(2, screen.getSupportFragmentManager().getFragments().size());
    }
}
