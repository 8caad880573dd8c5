/*
 * Runs the app's start through the Start helper, which begins a fresh process before each test and
 * ends it after; the Config line installs Start's RealTabHost and RealTabSpec as shadows. The
 * tests cover a first run (guide, then the main screen), the guide's last page saving its choices
 * into the "app_config" preferences, a later run that skips the guide, and the main screen filling
 * AppConfig2 from the online config. Start.launch returns the first activity and Start.follow
 * returns the one an activity starts next.
 */
package com.quaverex.wxb.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TabHost;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaverex.wxb.R;
import com.quaverex.wxb.Start;
import com.quaverex.wxb.config.AppConfig2;
import com.quaverex.wxb.config.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Start.RealTabHost.class, Start.RealTabSpec.class})
public class StartFlowTest {

    @Before
    public void freshInstall() throws Exception {
        // Paired with Start.end in leave, so each test begins as a new install.
        Start.newProcess();
    }

    @After
    public void leave() {
        Start.end();
    }

    @Test
    public void firstRunShowsTheGuideWhoseButtonOpensTheMainScreen() throws Exception {
        Activity guide = Start.launch();
        assertEquals(GuideActivity.class, guide.getClass());

        guide.findViewById(R.id.next_button).performClick();
        // Following the guide must yield MainActivity and destroy the guide behind it.
        Activity main = Start.follow(guide);
        assertTrue(main instanceof MainActivity);
        assertTrue(guide.isDestroyed());
        // The main screen's tab host must hold three tabs.
        assertEquals(3, ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());
    }

    @Test
    public void firstRunsLastGuidePageStoresTheNotificationChoice() throws Exception {
        Activity guide = Start.launch();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.view_pager);
        // Jumps straight to the last page without animation; the idle lets the pager lay that page
        // out.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The page is fetched through Start.pageInView because the pager's child index need not
        // match the page index.
        View page = Start.pageInView(pager);
        CheckBox box = (CheckBox) page.findViewById(R.id.agree_checkbox);
        assertTrue(box.isShown() && box.isChecked());
        // The box starts checked; this click unchecks it, which must be stored as autoLogin false,
        // while guideShown becomes true.
        box.performClick();
        page.findViewById(R.id.next_button).performClick();
        Start.follow(guide);

        // The app keeps its config as one JSON string under "config" in the "app_config"
        // preferences.
        JsonObject kept = new JsonParser().parse(guide.getSharedPreferences("app_config", 0).getString("config", null))
                .getAsJsonObject();
        assertFalse(kept.get("autoLogin").getAsBoolean());
        assertTrue(kept.get("guideShown").getAsBoolean());
    }

    @Test
    public void laterRunShowsTheMainScreen() throws Exception {
        // what the guide keeps when it has been shown
        AppConfig2.getInstance().setRetryCount(1);
        AppConfig2.getInstance().saveConfig();
        // A new process makes the next launch read the saved config, which must take it straight
        // to the main screen.
        Start.newProcess();

        assertTrue(Start.launch() instanceof MainActivity);
    }

    @Test
    public void mainScreenFillsAppConfig2FromTheOnlineConfig() throws Exception {
        AppConfig2.getInstance().setRetryCount(1);
        Start.launch();
        // Runs the app's clock in steps of Start.run(100), at most 300 of them, stopping as soon
        // as the login address has arrived.
        for (int i = 0; i < 300 && AppConfig2.getInstance().getLoginUrl() == null; i++) {
            Start.run(100);
        }

        // The same online config is fetched here directly, so each stored value can be compared
        // with its source: loginUrl, urlHomeRegex as the home pattern, urlUserCenterRegex as the
        // user page pattern, and bannerShowTime as the refresh interval.
        JsonObject online = new JsonParser().parse(new InputStreamReader(
                new URL(AppConstants.onlineConfigUrl).openStream(), "UTF-8")).getAsJsonObject();
        AppConfig2 config = AppConfig2.getInstance();
        assertEquals(online.get("loginUrl").getAsString(), config.getLoginUrl());
        assertEquals(online.get("urlHomeRegex").getAsString(), config.getHomePattern());
        assertEquals(online.get("urlUserCenterRegex").getAsString(), config.getUserPagePattern());
        assertEquals(online.get("bannerShowTime").getAsLong(), config.getRefreshInterval());
    }
}
