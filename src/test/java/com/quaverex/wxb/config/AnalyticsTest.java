/*
 * Replaces MobclickAgent's static onPageStart, onPageEnd and onEvent with a Robolectric shadow
 * that appends a line per call to a static list, then builds MainActivity and reads the list.
 */
package com.quaverex.wxb.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quaverex.wxb.ui.MainActivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** What the screens hand to the analytics service, seen where the service takes it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnalyticsTest.Recorder.class, instrumentedPackages = "com.umeng.analytics")
public class AnalyticsTest {

    /**
     * Robolectric only shadows instrumented classes, which is why the test config lists
     * com.umeng.analytics; the list is static, so it is cleared at the start of the test.
     */
    @Implements(MobclickAgent.class)
    public static class Recorder {
        static final List<String> seen = new ArrayList<String>();

        @Implementation
        protected static void onPageStart(String page) {
            seen.add("start " + page);
        }

        @Implementation
        protected static void onPageEnd(String page) {
            seen.add("end " + page);
        }

        @Implementation
        protected static void onEvent(Context context, String eventId) {
            seen.add("event " + eventId);
        }
    }

    @Test
    public void theMainScreenReportsItsPageAndTheMapTabsEvent() {
        Recorder.seen.clear();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Passing the list as the message shows everything recorded if the event or the page start
        // is missing.
        assertTrue(Recorder.seen.toString(), Recorder.seen.contains("event 42"));
        assertTrue(Recorder.seen.toString(), Recorder.seen.contains("start MainActivity"));
        main.pause();
        // Pausing must end the page as the last recorded call.
        assertEquals("end MainActivity", Recorder.seen.get(Recorder.seen.size() - 1));
    }
}
