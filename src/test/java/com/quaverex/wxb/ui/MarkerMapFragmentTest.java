/*
 * Tests the map tab of MainActivity end to end, with MapTestSupport seeding locations, reports and
 * sign-ups against the backend. Each test builds MainActivity, finds the MarkerMapFragment through
 * mapOf, then polls with await until asynchronous loading brings markers, dialogs or texts.
 * Markers are found by position through marker, dialogs are read from ShadowDialog's latest
 * dialog, and opened pages from the intent that started. Static AppConstants fields carry city,
 * login and feature flags between the app and the tests, which is why reset runs on both sides of
 * every test.
 */
package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static com.quaverex.wxb.ui.MapTestSupport.feed;
import static com.quaverex.wxb.ui.MapTestSupport.giveLocation;
import static com.quaverex.wxb.ui.MapTestSupport.report;
import static com.quaverex.wxb.ui.MapTestSupport.signUp;
import static com.quaverex.wxb.ui.MapTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MarkerMapFragmentTest {

    /**
     * Running reset both before and after means a test neither inherits nor leaves a signed-in
     * user or other static state.
     */
    @Before
    @After
    public void startAndEndSignedOut() {
        MapTestSupport.reset();
    }

    @Test
    public void spotsReportedInTheDriversCityShowAsMarkersThatStayAfterTheListAndEachOpensItsOwnReport() throws Exception {
        // The location is given before MainActivity is built, so the map's first fix names the
        // city the reports were filed in.
        giveLocation(30.2741, 120.1551, "杭州市", "武林广场");
        report("武林广场东侧", 30.2750, 120.1560, "杭州市", 2, "");
        report("湖滨路口", 30.2600, 120.1640, "杭州市", 3, "");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MarkerMapFragment map = mapOf(main.get());
        // Both markers are awaited in one condition because the reports load asynchronously and
        // may arrive in separate updates.
        await("the spots' markers", () -> marker(map, 30.2750, 120.1560) != null && marker(map, 30.2600, 120.1640) != null);
        // The city from the location fix ends up in AppConstants.city and as the only push tag.
        assertEquals("杭州市", AppConstants.city);
        assertEquals(Collections.singleton("杭州市"), JPushInterface.getTags());
        // String.valueOf turns a still-null pendingTags into "null", so the await keeps polling
        // instead of throwing.
        await("the tip", () -> String.valueOf(map.pendingTags).contains("违章停车】\n武林广场东侧"));

        // to the list screen and back: the map loads again, meet-up answers included
        View list = map.getView().findViewById(R.id.yueListLayout);
        // View.performClick does not check visibility, so the entry is asserted shown before it is
        // clicked.
        assertTrue(list.isShown());
        list.performClick();
        Intent listIntent = started(MarkerMapOfListModeActivity.class);
        // The lifecycle runs in the order Android uses: main is paused and stopped, the list
        // screen built from the started intent runs through to destroy, then main is restarted,
        // started and resumed.
        main.pause().stop();
        Robolectric.buildActivity(MarkerMapOfListModeActivity.class, listIntent).setup().pause().stop().destroy();
        main.restart().start().resume();
        // Forty rounds of idle plus 50 ms make about two seconds for the reload; both markers are
        // asserted on every round, so a reload that clears them even briefly fails the test.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            assertNotNull(marker(map, 30.2750, 120.1560));
            assertNotNull(marker(map, 30.2600, 120.1640));
        }

        // onMarkerClick is called directly; each call must show a dialog holding that marker's own
        // report in tv_detail.
        map.onMarkerClick(marker(map, 30.2750, 120.1560));
        assertEquals("武林广场东侧", text(ShadowDialog.getLatestDialog(), R.id.tv_detail));
        map.onMarkerClick(marker(map, 30.2600, 120.1640));
        assertEquals("湖滨路口", text(ShadowDialog.getLatestDialog(), R.id.tv_detail));
    }

    @Test
    public void aTappedMarkerShowsItsReportWhichTakesAUsefulVoteAndTheSpeakerSaysItsDistanceInMetres() throws Exception {
        // The driver signs up so the useful vote later is sent as this user.
        signUp("13800000005");
        giveLocation(29.8683, 121.5440, "宁波市", "天一广场");
        String photo = AppConstants.mobileBaseUrl + "/files/spot.jpg";
        report("天一广场北门", 29.8690, 121.5440, "宁波市", 1, photo);
        MarkerMapFragment map = openMap();
        await("the spot's marker", () -> marker(map, 29.8690, 121.5440) != null);

        // onMarkerClick returns true, which the map takes as the tap being handled.
        assertTrue(map.onMarkerClick(marker(map, 29.8690, 121.5440)));
        final Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof ReportDetailDialog);
        assertEquals("天一广场北门", text(detail, R.id.tv_detail));
        assertEquals("【高危地点】", text(detail, R.id.tv_risklabel));
        // The spot lies 0.0007 degrees of latitude north of the driver, about 0.0007 × 111 km ≈ 78
        // m, which the dialog shows as 0.08 km.
        assertEquals("距您0.08km", text(detail, R.id.tv_distance));
        detail.findViewById(R.id.iv_photo).performClick();
        Intent viewer = started(FullScreenImageActivity.class);
        assertEquals(photo, viewer.getStringExtra("extra_image_url"));

        detail.findViewById(R.id.btn_useful).performClick();
        // The vote's answer closes the dialog, so waiting for it to close waits for the server;
        // the city feed then shows a use count of 1.
        await("the vote", () -> !detail.isShowing());
        assertEquals("反馈信息成功，感谢您的配合", ShadowToast.getTextOfLatestToast());
        assertEquals(1, feed("宁波市").getList().get(0).getUseCount());

        // 3 s on, the tip scroller has moved to the city's list, whose tip the speaker speaks
        await("the city's tips", () -> map.pendingTags.size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View speaker = map.getView().findViewById(R.id.settingsIcon);
        assertTrue(speaker.isShown());
        speaker.performClick();
        // The spoken text is read from the log under the SpeechSynthesizer tag; the pattern
        // accepts 70 to 79 metres, covering the roughly 78 m traced above.
        String spoken = ShadowLog.getLogsForTag("SpeechSynthesizer").get(0).msg;
        assertTrue(spoken, spoken.matches("查车点：距您7\\d米，天一广场北门，有情况。"));
    }

    @Test
    public void theMeetUpModeShowsTheCitysMeetUpsWhoseMarkerOpensTheirDetail() throws Exception {
        signUp("13800000008");
        giveLocation(39.9087, 116.3975, "北京市", "王府井");
        MarkerMapFragment map = openMap();
        // AppConstants.logEnabled turning true is taken as the sign-in signal before the
        // connectivity broadcast is sent.
        await("signed in", () -> AppConstants.logEnabled);
        // the system tells of the network; the main screen then asks for the online config again
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        final View toggle = map.getView().findViewById(R.id.modeToggleIcon);
        // The toggle is polled until shown; its click switches to meet-up mode, whose markers
        // include one at the driver's location and a second at 39.9150, 116.4040.
        await("the mode toggle", toggle::isShown);
        toggle.performClick();
        await("the meet-ups and places", () -> marker(map, 39.9087, 116.3975) != null && marker(map, 39.9150, 116.4040) != null);

        // The two markers open different dialog types: the meet-up an OrderDetailDialog, the other
        // a MerchantInfoDialog.
        map.onMarkerClick(marker(map, 39.9087, 116.3975));
        Dialog order = ShadowDialog.getLatestDialog();
        assertTrue(order instanceof OrderDetailDialog);
        assertEquals("老张发起约饭", text(order, R.id.title_text));
        map.onMarkerClick(marker(map, 39.9150, 116.4040));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MerchantInfoDialog);
    }

    @Test
    public void aSignedInDriverWithoutVoiceIsOfferedItAndTheOfferOpensSettings() throws Exception {
        signUp("13800000010");
        giveLocation(31.8206, 117.2272, "合肥市", "天鹅湖");
        MarkerMapFragment map = openMap();
        final Button remind = (Button) map.getView().findViewById(R.id.remindButton);
        // Both conditions are awaited together, AppConstants.crashReportEnabled and the button's
        // offer text, since each turns true asynchronously.
        await("the voice offer", () -> AppConstants.crashReportEnabled && "立即开启".contentEquals(remind.getText()));
        remind.performClick();
        await("settings", () -> started(SettingsActivity.class) != null);
    }

    @Test
    public void theHeaderShortcutsOpenTheirPagesAndFiveTapsOnTheCityShowTheVersion() throws Exception {
        giveLocation(32.0603, 118.7969, "南京市", "新街口");
        MarkerMapFragment map = openMap();
        // homeConfig turning non-null means the header config has arrived; one more idle lets the
        // views it drives settle.
        await("the home buttons", () -> map.homeConfig != null);
        shadowOf(Looper.getMainLooper()).idle();
        String m = AppConstants.mobileBaseUrl;
        // pages and entries are parallel arrays, entries[i] must open pages[i]; the fourth page
        // goes through login with its destination path URL-encoded, %2F for each slash.
        String[] pages = {m + "/plan/plan_list", m + "/yue/yue_list", m + "/zhuanche/topic",
                m + "/login?dest_url=%2Fzhuanche%2Fuser", m + "/zhuanche/share_invitation"};
        int[] entries = {R.id.newsIcon, R.id.leftIcon, R.id.rightIcon, R.id.messageIcon, R.id.shareButton};
        for (int i = 0; i < entries.length; i++) {
            // uncovered fails the test if the view is hidden or overlapped by the lower panel, so
            // only a view a driver could tap is clicked.
            uncovered(map, entries[i]).performClick();
            Intent page = started(WebViewActivity.class);
            assertNotNull(page);
            assertEquals(pages[i], page.getStringExtra("extra_url"));
        }

        for (int i = 0; i < 5; i++) {
            uncovered(map, R.id.cityText).performClick();
        }
        // Only the toast's prefix is checked, so the version text itself can change freely.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("当前版本"));
    }

    @Test
    public void aWebLoginOnThePlansTabSignsTheMapIn() throws Exception {
        giveLocation(30.5928, 114.3055, "武汉市", "江汉路");
        MarkerMapFragment map = openMap();
        final Button remind = (Button) map.getView().findViewById(R.id.remindButton);
        // Signed out, the remind button offers to join; its text changing away later marks the
        // sign-in.
        await("the offer to join", () -> "立即加入".contentEquals(remind.getText()));

        // The plans page logs the driver in on the web: its session cookie is saved.
        String token = UserTestSupport.newUser("13800000011").token;
        CookieManager.getInstance().setCookie(AppConstants.mobileBaseUrl, "sid=" + token);
        // The plans tab is found by type among the activity's fragments, and onPageFinished is
        // called on its WebViewClient as if the plans page had just loaded with the session cookie
        // set.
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
        // voiceStatus starts true, so a change to false can only come from the hidden page's load.
        prefs.edit().putBoolean("voiceStatus", true).commit();
        MarkerMapFragment map = openMap();
        WebView hidden = (WebView) map.getView().findViewById(R.id.usa);
        // This cookie carries no sid, so the load on the hidden usa WebView has no web login
        // behind it.
        CookieManager.getInstance().setCookie(AppConstants.mobileBaseUrl, "gv=1");
        shadowOf(hidden).getWebViewClient().onPageFinished(hidden, AppConstants.mobileBaseUrl + "/zhuanche/user");
        await("the voice off", () -> !prefs.getBoolean("voiceStatus", true));
    }

    /** The map tab of the main screen, opened as the program opens it. */
    static MarkerMapFragment openMap() throws Exception {
        return mapOf(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private static MarkerMapFragment mapOf(final MainActivity main) throws Exception {
        // A one-element array lets the lambda store the fragment it finds, since a lambda cannot
        // assign to a local variable.
        final MarkerMapFragment[] map = {null};
        await("the map tab", () -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // Only a fragment with a view counts, because callers look up views in it straight
                // away.
                if (fragment instanceof MarkerMapFragment && fragment.getView() != null) {
                    map[0] = (MarkerMapFragment) fragment;
                }
            }
            return map[0] != null;
        });
        return map[0];
    }

    /** A header view that shows and that the lower panel does not cover. */
    private static View uncovered(MarkerMapFragment map, int id) {
        View view = map.getView().findViewById(id);
        Rect shown = new Rect();
        Rect panel = new Rect();
        assertTrue(view.isShown() && view.getGlobalVisibleRect(shown));
        map.getView().findViewById(R.id.lowerPanel).getGlobalVisibleRect(panel);
        // Both rects come from getGlobalVisibleRect in the same coordinates, so any intersection
        // means the panel covers part of the view.
        assertFalse(Rect.intersects(shown, panel));
        return view;
    }

    static Marker marker(MarkerMapFragment map, double lat, double lng) {
        for (Marker marker : map.aMap.getMapScreenMarkers()) {
            // Matching within 1e-6 degrees, about 0.1 m, absorbs floating-point rounding, while
            // the spots used in these tests lie far enough apart never to match each other.
            if (Math.abs(marker.getPosition().latitude - lat) < 1e-6 && Math.abs(marker.getPosition().longitude - lng) < 1e-6) {
                return marker;
            }
        }
        // Returning null when no marker matches lets await conditions keep polling.
        return null;
    }

    private static String text(Dialog dialog, int id) {
        // The view with the given id must be a TextView, otherwise the cast throws.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
