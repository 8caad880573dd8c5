package com.quaverex.wxb.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaverex.wxb.JsBridge;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProtectionFragmentTest {

    @Test
    public void thePlansPageShowsInTheSecondTabAndItsLinksOpenWhereTheyBelong() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("extra_tab", 6)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ProtectionFragment) {
                web = (WebView) tab.getView().findViewById(R.id.wv_main);
            }
        }
        assertEquals(AppConstants.mobileBaseUrl + "/plan/plan_list", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().endsWith(" didi_zxonline_v1.0"));

        WebViewClient links = shadowOf(web).getWebViewClient();
        assertTrue(links.shouldOverrideUrlLoading(web, AppConstants.mobileBaseUrl + "/ins/detail?iid=1001"));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppConstants.mobileBaseUrl + "/ins/detail?iid=1001", page.getStringExtra("extra_url"));
        links.shouldOverrideUrlLoading(web, "http://m." + AppConstants.domain + "/zhuanche/car_punish_page?_page=map");
        assertEquals(0, shadowOf(main).getNextStartedActivity().getIntExtra("extra_tab", -1));

        // the tab page's bridge answers too
        ((JsBridge) shadowOf(web).getJavascriptInterface("wxbApp")).exec("getVersion", "v1", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:Js2app.callbackSuccess('v1', {'message':{'version':'1.0'}});", shadowOf(web).getLastLoadedUrl());
    }
}
