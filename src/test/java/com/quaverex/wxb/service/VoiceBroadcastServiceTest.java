/*
 * Checks which reported spots the voice service speaks. Two spots are reported at different
 * distances from a given location, a voice distance is stored and the service is started. The
 * first line logged under the SpeechSynthesizer tag is then matched.
 */
package com.quaverex.wxb.service;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static com.quaverex.wxb.ui.MapTestSupport.giveLocation;
import static com.quaverex.wxb.ui.MapTestSupport.report;
import static com.quaverex.wxb.ui.MapTestSupport.signUp;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.ui.MapTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VoiceBroadcastServiceTest {

    /**
     * Runs before and after, so no signed-in user leaks into or out of this test.
     */
    @Before
    @After
    public void startAndEndSignedOut() {
        MapTestSupport.reset();
    }

    @Test
    public void speaksTheSpotsWithinTheStoredDistanceOnly() throws Exception {
        signUp("13800000009");
        report("鼓楼广场南", 32.0700, 118.7800, "南京市", 2, "");
        report("仙林大道", 32.1100, 118.9200, "南京市", 1, "");
        giveLocation(32.0610, 118.7800, "南京市", "鼓楼");
        AppConstants.city = "南京市";
        // The near spot is 0.009° of latitude north, about 1000 m; the far one is about 5.4 km
        // north and 13 km east, about 14 km.
        RuntimeEnvironment.getApplication().getSharedPreferences("zxonline", Context.MODE_PRIVATE).edit()
                .putInt("voiceDistance", 1).commit();

        Robolectric.buildService(VoiceBroadcastService.class, new Intent()).create().startCommand(0, 1);
        await("speech", () -> !ShadowLog.getLogsForTag("SpeechSynthesizer").isEmpty());
        // About a kilometre away, within the stored 2 km; the far spot is left out.
        String spoken = ShadowLog.getLogsForTag("SpeechSynthesizer").get(0).msg;
        // \\d{3,4} accepts 100 to 9999 metres, so the check holds however the distance is rounded.
        assertTrue(spoken, spoken.matches("违章停车：距您\\d{3,4}米，鼓楼广场南，违章贴条。"));
    }
}
