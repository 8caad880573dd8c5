/*
 * Checks what the online config and the guide flag look like after the process restarts. restart
 * nulls the AppConfig2 singleton, builds it again and loads what was stored. The first restart
 * shows defaults; then a config answer goes through ConfigSuccessListener and the retry count is
 * set. A second restart must read each value back through its getter.
 */
package com.quaverex.wxb.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.quaverex.wxb.config.AppConfig;
import com.quaverex.wxb.config.AppConfig2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigSuccessListenerTest {

    /** A new process: the singleton is built again and reads what the last one kept. */
    private static AppConfig2 restart() throws Exception {
        Field instance = AppConfig2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppConfig2 config = AppConfig2.getInstance();
        config.init(RuntimeEnvironment.getApplication());
        config.loadConfig();
        return config;
    }

    @Test
    public void onlineConfigAndGuideStateAreReadUnderTheirReadersNamesAfterARestart() throws Exception {
        AppConfig2 config = restart();
        assertEquals(0, config.getRetryCount());
        assertNull(config.getSplashUrl());

        // The Java literal \\\\w+ is \\w+ in the JSON, which Gson reads as \w+, the same string as
        // the assertion's \\w+ below.
        AppConfig online = new Gson().fromJson("{'splash_image_url':'http://m.wxb.test/s.gif',"
                + "'splash_image_time_start':'2016-01-01 00:00:00','urlUserCenterRegex':'/zhuanche/user',"
                + "'urlPayRegex':'recharge_id=(\\\\w+)','loginUrl':'http://m.wxb.test/login'}", AppConfig.class);
        new ConfigSuccessListener().onResponse(online);
        // the guide's last page: shown once
        config.setRetryCount(1);
        // Called before the restart; the assertions below need the values written by then.
        config.scheduleRefresh();

        config = restart();
        assertEquals(1, config.getRetryCount());
        assertEquals("http://m.wxb.test/s.gif", config.getSplashUrl());
        // getAccountToken is expected to return the splash image URL too.
        assertEquals("http://m.wxb.test/s.gif", config.getAccountToken());
        assertEquals("2016-01-01 00:00:00", config.getSplashStartTime());
        assertEquals("/zhuanche/user", config.getThirdTabPattern());
        assertEquals("recharge_id=(\\w+)", config.getTransferPaymentPattern());
        assertEquals("http://m.wxb.test/login", config.getLoginUrl());
    }
}
