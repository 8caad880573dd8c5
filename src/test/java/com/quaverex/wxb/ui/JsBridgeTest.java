/*
 * Calls the in-app browser's JavaScript bridge the way a page script would, and checks what comes
 * back. Each action is sent with exec(action, callback id, JSON arguments). The answer reaches the
 * page as a javascript: URL that calls Js2app.callbackSuccess with the same id, and the test reads
 * it as the WebView's last loaded URL. Some actions start another screen for a result; returns
 * plays that screen's answer back, and the page is then checked for the callback.
 */
package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static com.quaverex.wxb.ui.MapTestSupport.giveLocation;
import static com.quaverex.wxb.ui.MapTestSupport.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.quaverex.wxb.JsBridge2;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.AppConstants;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** A page in the in-app browser calls the wxbApp bridge as its script would. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    /**
     * A fresh screen and bridge are built before every test, so what one test leaves on the page
     * never reaches the next.
     */
    private WebViewActivity screen;
    private JsBridge2 bridge;

    @Before
    public void openPage() {
        // Shared state is cleared first, so the page opens signed out, with no stored location and
        // a fresh event bus.
        MapTestSupport.reset();
        screen = WebViewActivityTest.open(AppConstants.mobileBaseUrl + "/plan/plan_list", null);
        // The bridge is the object the page registered under the name "wxbApp", taken back from
        // the WebView's shadow.
        bridge = (JsBridge2) shadowOf(screen.webView).getJavascriptInterface("wxbApp");
    }

    private String answer() {
        // Callbacks may be posted to the main thread, so the looper is idled before the last
        // loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen.webView).getLastLoadedUrl();
    }

    /** Starts the screen the action asks for and hands its result back, as Android does. */
    private Intent returns(String screenClass, Intent result) {
        // Idling first lets a start that was posted run. If no screen was started for a result,
        // started is null and the next line throws.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(screenClass, started.intent.getComponent().getClassName());
        // The started intent is returned so the caller can check the extras the bridge put on it.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, result);
        return started.intent;
    }

    @Test
    public void versionLocationPickedPlaceScanAndPhotoComeBackToThePage() throws Exception {
        bridge.exec("getVersion", "v1", "");
        // getVersion answers at once, with no wait.
        assertEquals("javascript:Js2app.callbackSuccess('v1', {'message':{'version':'1.0'}});", answer());
        assertEquals(1, bridge.getVersionCode());

        giveLocation(31.5490, 120.2990, "无锡市", "三阳广场");
        bridge.exec("getPOI", "p1", "");
        // The place lookup answers later, so the test waits for a callback carrying this action's
        // id "p1" before it checks the text.
        await("the place", () -> answer().contains("'p1'"));
        // The coordinates go longitude first and with six decimals: 31.5490 and 120.2990 become
        // '120.299000,31.549000'.
        assertEquals("javascript:Js2app.callbackSuccess('p1', {'message':{'poi' :'120.299000,31.549000'}});", answer());

        bridge.exec("getUserMapPoi", "m1", "");
        returns(LocationActivity.class.getName(), new Intent().putExtra("location_latitude", "31.549")
                .putExtra("location_longitude", "120.299").putExtra("location_city", "无锡市").putExtra("location_address", "无锡市三阳广场"));
        // Only the start of the answer is fixed, so more fields may follow the address. The lnglat
        // here is the picker's strings passed through unchanged, '120.299,31.549', not
        // reformatted.
        assertTrue(answer(), answer().startsWith("javascript:Js2app.callbackSuccess('m1', {'message':{'lnglat':'120.299,31.549','address':'无锡市三阳广场'"));

        bridge.exec("getQrCode", "q1", "{}");
        returns(ScanQrCodeActivity.class.getName(), new Intent().putExtra("SCAN_RESULT", "WXB-1001"));
        assertEquals("javascript:Js2app.callbackSuccess('q1', {'message':{'qrtext':'WXB-1001'}});", answer());

        bridge.exec("getPhoto", "f1", "{\"allow_select\":true,\"upload_head\":true}");
        Intent picker = returns(SelectImageActivity.class.getName(), new Intent().putExtra("uploaded_image_url", "http://x/files/1.jpg"));
        // Asking for upload_head makes the bridge ask the picker to crop.
        assertTrue(picker.getBooleanExtra("extra_enable_cropper", false));
        assertEquals("javascript:Js2app.callbackSuccess('f1', {'message':{'url':'http://x/files/1.jpg'}});", answer());
    }

    @Test
    public void actionsOpenTheirScreensAndSetTheirState() throws Exception {
        bridge.exec("startActivity", "s1", "{\"activity\":\"shake\",\"iid\":\"1002\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent shake = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShakeActivity.class.getName(), shake.getComponent().getClassName());
        // The iid from the page's arguments reaches the shake screen as the extra "extra_iid".
        assertEquals("1002", shake.getStringExtra("extra_iid"));
        bridge.exec("startActivity", "s2", "{\"activity\":\"comment\",\"iid\":\"1002\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CommentListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // the share button shows only while the page asks for it; back stays
        assertEquals(View.GONE, screen.shareButton.getVisibility());
        bridge.exec("needShare", "n1", "{\"showShare\":true}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.shareButton.getVisibility());
        bridge.exec("needShare", "n2", "{\"showShare\":false}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.shareButton.getVisibility());
        assertTrue(screen.findViewById(R.id.tv_title_back).isShown());

        bridge.exec("setUid", "u1", "{\"uid\":\"100234\"}");
        // setUid sets the push alias to the uid it is given.
        assertEquals("100234", JPushInterface.getAlias());

        bridge.exec("close", "c1", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    /** A plan that costs nothing is paid at once; the page hears of it when the server says so. */
    @Test
    public void aPaidOrderIsReportedToThePage() throws Exception {
        signUp("13800000103");
        String orderId = order("1001");

        bridge.exec("pay", "o1", "{\"orderId\":\"" + orderId + "\",\"need_pay\":\"0\",\"use_rcoin\":0,\"use_vcoin\":0,\"pay_type\":\"wechatpay\"}");
        // The payment's answer comes from the server, so the test waits for a callback with the id
        // "o1".
        await("the payment's answer", () -> answer().contains("'o1'"));
        assertEquals("javascript:Js2app.callbackSuccess('o1', {'message':{}});", answer());
    }

    /** A plan ordered as the join screen orders it; returns the order id. */
    static String order(String iid) throws Exception {
        // The order is created with the signed-in user's token, so signUp must already have run;
        // without a session, getUserInfo may not hold a token.
        HttpURLConnection create = (HttpURLConnection) new URL(AppConstants.passportBaseUrl + "/app/OrderApi/create_submit?iid="
                + iid + "&token=" + AccountManager.getInstance().getUserInfo().getToken()).openConnection();
        try (InputStream in = create.getInputStream(); Scanner body = new Scanner(in, "UTF-8")) {
            // The whole body is read as one string, and the digits of order_id are pulled out. For
            // example, {"order_id":"5521"} gives "5521". If there is no order_id, replaceAll
            // leaves the whole body unchanged.
            return body.useDelimiter("\\A").next().replaceAll("(?s).*\"order_id\":\"(\\d+)\".*", "$1");
        }
    }
}
