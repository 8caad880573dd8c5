/*
 * Checks which screen the push receiver opens when a notification is tapped. It sends the
 * opened-notification broadcast under Robolectric and reads the activities that were started. The
 * open helper drains every started intent and keeps the last, so each call starts from an empty
 * queue and sees the screen on top.
 */
package com.quaverex.wxb.Receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quaverex.wxb.config.AppConstants;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyJPushReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void openedNotificationOpensThePageItsUrlNames() {
        // A URL under the server host's news path must open the web view on that exact URL;
        // NEW_TASK is checked because a receiver starts the activity from outside any activity.
        String page = "http://m." + AppConstants.serverHost + "/zhuanche/news?id=3";
        Intent web = open("{\"url\":\"" + page + "\"}");
        assertEquals("com.quaverex.wxb.ui.WebViewActivity", web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("extra_url"));
        assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The user-centre URL opens the main screen on tab 2 instead, and a payload without a url
        // opens it on tab 0; the default of -1 makes a missing extra fail.
        Intent user = open("{\"url\":\"http://m." + AppConstants.serverHost + "/zhuanche/user/center\"}");
        assertEquals("com.quaverex.wxb.ui.MainActivity", user.getComponent().getClassName());
        assertEquals(2, user.getIntExtra("extra_tab", -1));

        Intent map = open("{\"msg\":\"hi\"}");
        assertEquals("com.quaverex.wxb.ui.MainActivity", map.getComponent().getClassName());
        assertEquals(0, map.getIntExtra("extra_tab", -1));
    }

    /** One tap starts one screen, though the notification's text (the SDK's EXTRA_ALERT) and id come beside the payload. */
    @Test
    public void oneTapOnANotificationStartsOneScreen() {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.ALERT", "hi").putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"url\":\"http://m." + AppConstants.serverHost + "/zhuanche/news?id=3\"}"));
        // Idling the main looper runs the receiver, and anything it posts, before the queue is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(app).getNextStartedActivity());
        // Null on the second read proves there was exactly one start.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Sends the broadcast the push service sends when the user taps a notification; returns the screen left on top. */
    private Intent open(String extras) {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7).putExtra(JPushInterface.EXTRA_EXTRA, extras));
        shadowOf(Looper.getMainLooper()).idle();
        Intent last = null;
        // getNextStartedActivity removes what it returns, so the loop also empties the queue.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }
}
