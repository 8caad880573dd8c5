/*
 * Checks the plans web page in a MainActivity tab: the URL it loads, its user-agent suffix, how
 * its links are routed, and the JavaScript bridge registered under "wxbApp". Bridge calls that
 * open another screen are completed by returns, which drains the main looper, takes the next
 * activity started for result and feeds a RESULT_OK answer back. After each call the test reads
 * the javascript: callback URL last loaded into the web view, which carries the callback id and
 * the result.
 */
package com.quaverex.wxb.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;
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
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ProtectionFragmentTest {

    @Test
    public void thePlansPageShowsInTheSecondTabAndItsLinksOpenWhereTheyBelong() {
        // Starts MainActivity with extra_tab 6; the loop below finds the ProtectionFragment among
        // the attached fragments instead of assuming its position.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("extra_tab", 6)).setup().get();
        // Drains queued main-thread work so the fragments attach and the web view receives its
        // first URL.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = null;
        // If no ProtectionFragment is attached, web stays null and the next assertion fails with a
        // NullPointerException.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ProtectionFragment) {
                web = (WebView) tab.getView().findViewById(R.id.wv_main);
            }
        }
        assertEquals(AppConstants.mobileBaseUrl + "/plan/plan_list", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().endsWith(" didi_zxonline_v1.0"));

        WebViewClient links = shadowOf(web).getWebViewClient();
        // true means the app takes over the link; a detail link opens WebViewActivity with the
        // same URL in extra_url.
        assertTrue(links.shouldOverrideUrlLoading(web, AppConstants.mobileBaseUrl + "/ins/detail?iid=1001"));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppConstants.mobileBaseUrl + "/ins/detail?iid=1001", page.getStringExtra("extra_url"));
        // A map-page link restarts the main screen on tab 0; the -1 default makes a missing extra
        // fail the check.
        links.shouldOverrideUrlLoading(web, "http://m." + AppConstants.domain + "/zhuanche/car_punish_page?_page=map");
        assertEquals(0, shadowOf(main).getNextStartedActivity().getIntExtra("extra_tab", -1));

        // the tab page's bridge answers too, also with what the scanner and the picker return
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("wxbApp");
        // exec takes the action, the callback id and a JSON argument string; the answer is loaded
        // only after the looper runs, hence the idle.
        bridge.exec("getVersion", "v1", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:Js2app.callbackSuccess('v1', {'message':{'version':'1.0'}});", shadowOf(web).getLastLoadedUrl());
        // getQrCode starts the scanner; the SCAN_RESULT handed back returns to the page as qrtext
        // under the same id q1.
        bridge.exec("getQrCode", "q1", "{}");
        Intent scanner = returns(main, new Intent().putExtra("SCAN_RESULT", "WXB-1001"));
        assertEquals(ScanQrCodeActivity.class.getName(), scanner.getComponent().getClassName());
        assertEquals("javascript:Js2app.callbackSuccess('q1', {'message':{'qrtext':'WXB-1001'}});", shadowOf(web).getLastLoadedUrl());
        // With allow_select true, getPhoto opens the gallery picker, and its uploaded_image_url
        // becomes the page's url.
        bridge.exec("getPhoto", "f1", "{\"allow_select\":true}");
        Intent picker = returns(main, new Intent().putExtra("uploaded_image_url", "http://x/files/1.jpg"));
        assertEquals(SelectImageActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("javascript:Js2app.callbackSuccess('f1', {'message':{'url':'http://x/files/1.jpg'}});", shadowOf(web).getLastLoadedUrl());
        // a photo taken with the camera goes through the upload screen first
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        // Once an app resolves ACTION_IMAGE_CAPTURE, getPhoto without allow_select starts the
        // camera first.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        bridge.exec("getPhoto", "f2", "{}");
        // The camera returns no data; only after that does the bridge start the upload screen,
        // whose result holds the address.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, returns(main, null).getAction());
        Intent upload = returns(main, new Intent().putExtra("uploaded_image_url", "http://x/files/2.jpg"));
        assertEquals(UploadImageActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("javascript:Js2app.callbackSuccess('f2', {'message':{'url':'http://x/files/2.jpg'}});", shadowOf(web).getLastLoadedUrl());
    }

    /** The screen the bridge started returns its result, as Android hands it back. */
    private static Intent returns(MainActivity main, Intent result) {
        // The bridge starts screens from main-thread work, so the looper is drained before the
        // started intent is read; if nothing was started, the next line fails on null.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // receiveResult routes the result to the activity's onActivityResult with the original
        // request, just as the system would.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
        // Drains again so the bridge's callback URL is loaded before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return started.intent;
    }
}
