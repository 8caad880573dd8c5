package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static com.quaverex.wxb.ui.MapTestSupport.feed;
import static com.quaverex.wxb.ui.MapTestSupport.giveLocation;
import static com.quaverex.wxb.ui.MapTestSupport.report;
import static com.quaverex.wxb.ui.MapTestSupport.signUp;
import static com.quaverex.wxb.ui.MapTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MarkerMapFragmentTest {

    @Before
    @After
    public void startAndEndSignedOut() {
        MapTestSupport.reset();
    }

    @Test
    public void spotsReportedInTheDriversCityShowAsMarkersAndTipsAndTheCityTagsThePush() throws Exception {
        giveLocation(30.2741, 120.1551, "杭州市", "武林广场");
        report("武林广场东侧", 30.2750, 120.1560, "杭州市", 2, "");
        MarkerMapFragment map = openMap();
        awaitMarker(map, 30.2750, 120.1560);
        assertEquals("杭州市", AppConstants.city);
        assertEquals(Collections.singleton("杭州市"), JPushInterface.getTags());
        await("the tip", () -> String.valueOf(map.pendingTags).contains("违章停车】\n武林广场东侧"));
    }

    @Test
    public void aTappedMarkerShowsItsReportWhichTakesAUsefulVote() throws Exception {
        signUp("13800000005");
        giveLocation(29.8683, 121.5440, "宁波市", "天一广场");
        String photo = AppConstants.mobileBaseUrl + "/files/spot.jpg";
        report("天一广场北门", 29.8690, 121.5440, "宁波市", 1, photo);
        MarkerMapFragment map = openMap();
        awaitMarker(map, 29.8690, 121.5440);

        assertTrue(map.onMarkerClick(marker(map, 29.8690, 121.5440)));
        final Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof ReportDetailDialog);
        assertEquals("天一广场北门", text(detail, R.id.tv_detail));
        assertEquals("【高危地点】", text(detail, R.id.tv_risklabel));
        assertEquals("距您0.08km", text(detail, R.id.tv_distance));
        detail.findViewById(R.id.iv_photo).performClick();
        Intent viewer = started(FullScreenImageActivity.class);
        assertEquals(photo, viewer.getStringExtra("extra_image_url"));

        detail.findViewById(R.id.btn_useful).performClick();
        await("the vote", () -> !detail.isShowing());
        assertEquals("反馈信息成功，感谢您的配合", ShadowToast.getTextOfLatestToast());
        assertEquals(1, feed("宁波市").getList().get(0).getUseCount());
    }

    @Test
    public void theMeetUpModeShowsTheCitysMeetUpsWhoseMarkerOpensTheirDetail() throws Exception {
        signUp("13800000008");
        giveLocation(39.9087, 116.3975, "北京市", "王府井");
        MarkerMapFragment map = openMap();
        await("signed in", () -> AppConstants.logEnabled);
        map.getView().findViewById(R.id.modeToggleIcon).performClick();
        await("the meet-ups and places", () -> marker(map, 39.9087, 116.3975) != null && !map.merchantList.isEmpty());

        map.onMarkerClick(marker(map, 39.9087, 116.3975));
        Dialog order = ShadowDialog.getLatestDialog();
        assertTrue(order instanceof OrderDetailDialog);
        assertEquals("老张发起约饭", text(order, R.id.title_text));
    }

    @Test
    public void aSignedInDriverWithoutVoiceIsOfferedItAndTheOfferOpensSettings() throws Exception {
        signUp("13800000010");
        giveLocation(31.8206, 117.2272, "合肥市", "天鹅湖");
        MarkerMapFragment map = openMap();
        final Button remind = (Button) map.getView().findViewById(R.id.remindButton);
        await("the voice offer", () -> AppConstants.crashReportEnabled && "立即开启".contentEquals(remind.getText()));
        remind.performClick();
        await("settings", () -> started(SettingsActivity.class) != null);
    }

    @Test
    public void theHeaderShortcutsOpenTheirPagesAndFiveTapsOnTheCityShowTheVersion() throws Exception {
        giveLocation(32.0603, 118.7969, "南京市", "新街口");
        MarkerMapFragment map = openMap();
        await("the home buttons", () -> map.homeConfig != null);
        map.getView().findViewById(R.id.newsIcon).performClick();
        Intent page = started(WebViewActivity.class);
        assertNotNull(page);
        assertEquals(AppConstants.mobileBaseUrl + "/plan/plan_list", page.getStringExtra("extra_url"));

        for (int i = 0; i < 5; i++) {
            map.getView().findViewById(R.id.cityText).performClick();
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("当前版本"));
    }

    @Test
    public void aWebLoginOnThePlansTabSignsTheMapIn() throws Exception {
        giveLocation(30.5928, 114.3055, "武汉市", "江汉路");
        MarkerMapFragment map = openMap();
        final Button remind = (Button) map.getView().findViewById(R.id.remindButton);
        await("the offer to join", () -> "立即加入".contentEquals(remind.getText()));

        // The plans page logs the driver in on the web: its session cookie is saved.
        String token = UserTestSupport.newUser("13800000011").token;
        CookieManager.getInstance().setCookie(AppConstants.mobileBaseUrl, "sid=" + token);
        for (Fragment tab : map.getActivity().getSupportFragmentManager().getFragments()) {
            if (tab instanceof ProtectionFragment) {
                WebView web = (WebView) tab.getView().findViewById(R.id.wv_main);
                shadowOf(web).getWebViewClient().onPageFinished(web, AppConstants.mobileBaseUrl + "/plan/plan_list");
            }
        }
        await("signed in on the map", () -> AppConstants.logEnabled && !"立即加入".contentEquals(remind.getText()));
    }

    @Test
    public void aCookieOfTheHiddenPageWithoutAWebLoginTurnsTheVoiceOff() throws Exception {
        final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("zxonline", 0);
        prefs.edit().putBoolean("voiceStatus", true).commit();
        MarkerMapFragment map = openMap();
        WebView hidden = (WebView) map.getView().findViewById(R.id.usa);
        CookieManager.getInstance().setCookie(AppConstants.mobileBaseUrl, "gv=1");
        shadowOf(hidden).getWebViewClient().onPageFinished(hidden, AppConstants.mobileBaseUrl + "/zhuanche/user");
        await("the voice off", () -> !prefs.getBoolean("voiceStatus", true));
    }

    /** The map tab of the main screen, opened as the program opens it. */
    static MarkerMapFragment openMap() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final MarkerMapFragment[] map = {null};
        await("the map tab", () -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MarkerMapFragment && fragment.getView() != null) {
                    map[0] = (MarkerMapFragment) fragment;
                }
            }
            return map[0] != null;
        });
        return map[0];
    }

    /**
     * The reported spot's marker, from the map's first load of its city; if an earlier test's
     * answers keep that load from showing it, the driver's refresh button loads it again.
     */
    private static void awaitMarker(final MarkerMapFragment map, final double lat, final double lng) throws Exception {
        for (int i = 0; i < 200 && marker(map, lat, lng) == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        if (marker(map, lat, lng) == null) {
            map.getView().findViewById(R.id.refreshLayout).performClick();
        }
        await("the spot's marker", () -> marker(map, lat, lng) != null);
    }

    static Marker marker(MarkerMapFragment map, double lat, double lng) {
        for (Marker marker : map.aMap.getMapScreenMarkers()) {
            if (Math.abs(marker.getPosition().latitude - lat) < 1e-6 && Math.abs(marker.getPosition().longitude - lng) < 1e-6) {
                return marker;
            }
        }
        return null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
