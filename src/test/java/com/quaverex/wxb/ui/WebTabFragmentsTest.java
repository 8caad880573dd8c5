/*
 * Adds each older web tab to the main screen in turn and checks three things. It checks the page
 * the tab's WebView loaded, that the "wxbApp" JavaScript interface is attached, and that the
 * refresh button reloads exactly once. Home and News share the site's root page, while the topic
 * tab loads its own path under the same host.
 */
package com.quaverex.wxb.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The older web tabs, hosted by the main screen as the tab pages are: their page, bridge and refresh. */
@RunWith(RobolectricTestRunner.class)
public class WebTabFragmentsTest {

    @Test
    public void eachTabLoadsItsPageWithTheBridgeAndRefreshReloads() {
        MapTestSupport.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String m = "http://m." + AppConstants.serverHost;
        // The tabs and pages arrays are matched by index, so they must stay the same length and
        // order.
        Fragment[] tabs = {new HomeFragment(), new NewsFragment1(), new TopicFragment()};
        String[] pages = {m + "/", m + "/", m + "/zhuanche/topic"};
        for (int i = 0; i < tabs.length; i++) {
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs[i]).commit();
            // executePendingTransactions makes the commit run now, so the fragment's view and
            // WebView exist before they are read.
            main.getSupportFragmentManager().executePendingTransactions();
            ShadowWebView web = shadowOf((WebView) tabs[i].getView().findViewById(R.id.wv_main));
            assertEquals(pages[i], web.getLastLoadedUrl());
            assertNotNull(web.getJavascriptInterface("wxbApp"));
            tabs[i].getView().findViewById(R.id.tv_refresh).performClick();
            // The count is per WebView, so each tab's own refresh must give exactly 1.
            assertEquals(1, web.getReloadInvocations());
        }
    }
}
