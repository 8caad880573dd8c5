/*
 * Opens the in-app browser on site pages and checks how it treats them. It checks the session
 * values appended to the first load, the title taken from the page, the finish intent started on
 * back, and links that the online config routes to native screens. Pages that are not routed load
 * in place. The recharge tests fetch the config first, because the recharge and withdraw patterns
 * arrive with it. Robolectric's WebView runs no page, so page events and script results are fed in
 * by hand.
 */
package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static com.quaverex.wxb.ui.MapTestSupport.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.ConfigRequest;
import com.quaverex.wxb.config.AppConfig2;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.UserInfo2;
import com.quaverex.wxb.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Before
    public void startAfresh() {
        MapTestSupport.reset();
    }

    /**
     * The finish intent is optional and is put into the extras only when it is given.
     */
    static WebViewActivity open(String url, Intent finishIntent) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("extra_url", url);
        if (finishIntent != null) {
            intent.putExtra("extra_finish_intent", finishIntent);
        }
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void aPageLoadsWithTheSessionShowsItsTitleAndBackOpensTheFinishIntent() throws Exception {
        signUp("13800000101");
        UserInfo2 user = AccountManager.getInstance().getUserInfo();
        Intent after = new Intent(RuntimeEnvironment.getApplication(), ShakeActivity.class);
        WebViewActivity screen = open(AppConstants.mobileBaseUrl + "/plan/plan_list?from=app", after);

        // The URL already has a query, so the token, uid and device are appended with "&".
        assertEquals(AppConstants.mobileBaseUrl + "/plan/plan_list?from=app&hybird_token=" + user.getToken()
                + "&hybird_uid=" + user.getUserId() + "&hybird_device=android", shadowOf(screen.webView).getLastLoadedUrl());
        // the page has loaded
        shadowOf(screen.webView).getWebViewClient().onPageFinished(screen.webView, shadowOf(screen.webView).getLastLoadedUrl());
        // evaluateJavascript results come back JSON-encoded, so the quoted string must have its
        // quotes removed before it becomes the title.
        shadowOf(screen.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"我的保障\"");
        assertEquals("我的保障", screen.titleView.getText().toString());

        screen.findViewById(com.quaverex.wxb.R.id.tv_title_back).performClick();
        assertEquals(ShakeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Back starts the finish intent and then closes the web screen.
        assertTrue(screen.isFinishing());
    }

    /** Each link that the online config names opens its screen instead of loading. */
    @Test
    public void linksMatchingTheConfigPatternsOpenTheirScreens() throws Exception {
        signUp("13800000102");
        MyApplication.getRequestQueue().add(new ConfigRequest(RuntimeEnvironment.getApplication()));
        // The config loads asynchronously, and the routing below depends on the patterns it
        // brings.
        await("the online config", () -> AppConfig2.getInstance().getWithdrawPattern() != null);
        WebViewActivity screen = open(AppConstants.mobileBaseUrl + "/plan/plan_list", null);
        WebView web = screen.webView;

        // The money page is routed to another web screen carrying the check-in URL, rather than
        // being loaded here.
        assertEquals(AppConstants.checkinUrl, route(screen, "/user/money").getStringExtra("extra_url"));
        assertEquals(BindBankCardActivity.class.getName(), route(screen, "/user/withdraw").getComponent().getClassName());
        // tabs that MainActivity keeps under "my"
        assertEquals(2, route(screen, "/plan/my_plan_list").getIntExtra("extra_tab", -1));
        assertEquals(2, route(screen, "/user/zh_sys_msg").getIntExtra("extra_tab", -1));
        assertEquals(SettingsActivity.class.getName(), route(screen, "/zhuanche/map_setting").getComponent().getClassName());
        // a page of the site loads in place
        assertTrue(!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppConstants.mobileBaseUrl + "/ins/detail?iid=1001"));
    }

    /** The recharge link pays the order through WeChat; a cancelled payment leaves the page as it was. */
    @Test
    public void aRechargeLinkAsksWeChatToPayTheOrder() throws Exception {
        signUp("13800000104");
        MyApplication.getRequestQueue().add(new ConfigRequest(RuntimeEnvironment.getApplication()));
        await("the online config", () -> AppConfig2.getInstance().getRechargePattern() != null);
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.tencent.mm";
        // A package named com.tencent.mm is registered with the shadow package manager, so the app
        // finds WeChat installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        WebViewActivity screen = open(AppConstants.mobileBaseUrl + "/plan/plan_list", null);

        WebView web = screen.webView;
        String order = JsBridgeTest.order("1002");
        // The recharge link is taken over, and the order it names is created through the bridge
        // test's helper.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppConstants.mobileBaseUrl + "/recharge/pay?recharge_id=" + order));
        await("WeChat asked to pay", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent weChat = shadowOf(screen).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), weChat.getComponent().getClassName());
        // The payment entry screen runs on the intent it was given, and the web screen must stay
        // open afterwards.
        Robolectric.buildActivity(WXPayEntryActivity.class, weChat).setup();
        assertTrue(!screen.isFinishing());
    }

    /** A free plan's order is settled as soon as it is asked for: the loading gives way to the paid dialog. */
    @Test
    public void aRechargeLinkForAFreePlanEndsWithThePaidDialog() throws Exception {
        signUp("13800000105");
        MyApplication.getRequestQueue().add(new ConfigRequest(RuntimeEnvironment.getApplication()));
        await("the online config", () -> AppConfig2.getInstance().getRechargePattern() != null);
        WebViewActivity screen = open(AppConstants.mobileBaseUrl + "/plan/plan_list", null);

        route(screen, "/recharge/pay?recharge_id=" + JsBridgeTest.order("1001"));
        // The latest dialog becomes the paid dialog only after the order is settled. The loop
        // after it requires every loading dialog shown on the way to be closed by then.
        await("the paid dialog", () -> ShadowDialog.getLatestDialog() instanceof PayLoadingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertTrue("the loading still shows", !(shown instanceof LoadingProgressDialog) || !shown.isShowing());
        }
    }

    /**
     * Asserts that the link is taken over, using the path as the failure message, and returns the
     * intent that the screen started for it.
     */
    private static Intent route(WebViewActivity screen, String path) {
        WebView web = screen.webView;
        assertTrue(path, shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppConstants.mobileBaseUrl + path));
        return shadowOf(screen).getNextStartedActivity();
    }
}
