/*
 * Covers reporting a traffic spot. A signed-in driver opens the report screen from the map tab,
 * attaches a photo or a video recorded by holding a button, picks a type and submits. The spot
 * must then appear first in its city's feed and as a marker on a freshly opened map at the located
 * point. MapTestSupport supplies sign-up, a fixed location with city and place name, the feed
 * query and the lookup of started activities. A third test makes the geocoder fail and checks that
 * the error toast is shown and the screen stays open.
 */
package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static com.quaverex.wxb.ui.MapTestSupport.feed;
import static com.quaverex.wxb.ui.MapTestSupport.giveLocation;
import static com.quaverex.wxb.ui.MapTestSupport.signUp;
import static com.quaverex.wxb.ui.MapTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.services.core.SearchTask;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.SceneInfo;
import com.quaverex.wxb.view.MovieRecorderView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReportTrafficActivityTest {

    @Before
    @After
    public void startAndEndSignedOut() {
        // Runs before and after every test, so sign-in, location and map state never pass from one
        // test to the next.
        MapTestSupport.reset();
    }

    @Test
    public void aSpotReportedWithAPhotoIsStoredAtTheMapCentreAndTheSuccessScreenFollows() throws Exception {
        signUp("13800000006");
        giveLocation(31.5490, 120.2990, "无锡市", "三阳广场");
        // Without a resolver for ACTION_IMAGE_CAPTURE, the photo button would find no camera to
        // start.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        final ReportTrafficActivity screen = openReport();

        // The thumbnail opens the recording view. The camera writes the photo, the upload screen returns its address.
        shown(screen, R.id.thumbnail).performClick();
        shown(screen, R.id.photo_button).performClick();
        // The capture intent carries image_path, the file the camera is meant to write; the test
        // writes that file itself.
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        FileOutputStream photo = new FileOutputStream(new File(capture.intent.getStringExtra("image_path")));
        photo.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        photo.close();
        // The result carries no data: the screen goes by the path it chose, then starts
        // UploadImageActivity with that same path in extra_image_path.
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult upload = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UploadImageActivity.class.getName(), upload.intent.getComponent().getClassName());
        assertEquals(capture.intent.getStringExtra("image_path"), upload.intent.getStringExtra("extra_image_path"));
        String url = AppConstants.mobileBaseUrl + "/files/sanyang.jpg";
        // The uploaded_image_url returned here becomes both the uploadUrl of the success screen
        // and the stored scenePic.
        shadowOf(screen).receiveResult(upload.intent, Activity.RESULT_OK, new Intent().putExtra("uploaded_image_url", url));

        // type_two is what yields type 2 in the success intent and in the stored spot.
        shown(screen, R.id.type_two).performClick();
        shown(screen, R.id.type_submit).performClick();
        // Submitting runs off the main thread, so the test waits for the screen to finish before
        // it looks for the success screen.
        await("the success screen", () -> screen.isFinishing());
        Intent success = started(ReportTrafficSuccessActivity.class);
        assertEquals(2, success.getIntExtra("type", 0));
        assertEquals("三阳广场", success.getStringExtra("reportAddress"));
        assertEquals(url, success.getStringExtra("uploadUrl"));

        // Because every test starts from a reset state, the first entry in the feed for 无锡市 is
        // this report.
        SceneInfo stored = feed("无锡市").getList().get(0);
        assertEquals("三阳广场", stored.getAddr());
        assertEquals(url, stored.getScenePic());
        assertEquals(2, stored.getType());
        // Compares coordinates within 1e-6 degrees, since they are doubles that pass through the
        // server.
        assertTrue(Math.abs(stored.getLatitude() - 31.5490) < 1e-6 && Math.abs(stored.getLongitude() - 120.2990) < 1e-6);
        // A newly opened map must load the stored spot and put a marker at its coordinates.
        MarkerMapFragment map = MarkerMapFragmentTest.openMap();
        await("the spot on the map", () -> MarkerMapFragmentTest.marker(map, 31.5490, 120.2990) != null);
    }

    @Test
    public void aSpotReportedWithAVideoHeldOnTheRecordButtonIsStoredWithTheUploadedVideo() throws Exception {
        signUp("13800000007");
        giveLocation(30.6570, 104.0660, "成都市", "天府广场");
        final ReportTrafficActivity screen = openReport();
        shown(screen, R.id.thumbnail).performClick();

        // A hold of two seconds records; the recorder writes the clip to the file it was given.
        View record = shown(screen, R.id.record_btn);
        // The same down time is reused for ACTION_UP, so both events belong to one gesture.
        long down = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Lets 500 ms of main-looper time pass after the press so the recorder's scheduled work
        // runs before its output file is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        FileOutputStream clip = new FileOutputStream(((MovieRecorderView) screen.findViewById(R.id.record_view)).getOutputFile());
        clip.write("....ftypmp42".getBytes("US-ASCII"));
        clip.close();
        // Waits two seconds of real time with the button still held before releasing it.
        Thread.sleep(2000);
        record.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The play overlay is shown only once the screen has taken the clip as recorded.
        assertTrue(screen.findViewById(R.id.play_overlay).isShown());

        shown(screen, R.id.type_three).performClick();
        shown(screen, R.id.type_submit).performClick();
        await("the success screen", () -> screen.isFinishing());
        SceneInfo stored = feed("成都市").getList().get(0);
        assertEquals("天府广场", stored.getAddr());
        assertEquals(3, stored.getType());
        // The stored video is an address ending in .mp4, not the local file path.
        assertTrue(stored.getVideo().endsWith(".mp4"));
        MarkerMapFragment map = MarkerMapFragmentTest.openMap();
        await("the spot on the map", () -> MarkerMapFragmentTest.marker(map, 30.6570, 104.0660) != null);
    }

    /** The geocoding service fails when the locate button's camera move stops: the screen shows the error and stays. */
    @Test
    public void aFailedLookUpOfThePlaceAtTheMapCentreIsShownAndTheScreenStays() throws Exception {
        signUp("13800000012");
        giveLocation(31.5490, 120.2990, "无锡市", "三阳广场");
        ReportTrafficActivity screen = openReport();
        // The shadow geocoder answers the next search with this error; the toast shows the app's
        // own text for it, not the raw message.
        shadowOf(SearchTask.geocoder(screen)).setErrorMessage("network unreachable");

        shown(screen, R.id.send_by_text_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("IO 操作异常 - IOException", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    /** The report screen, opened by the map tab's report button as a signed-in driver opens it. */
    private static ReportTrafficActivity openReport() throws Exception {
        // The report button lives on the map tab, so the map opens first.
        MarkerMapFragment map = MarkerMapFragmentTest.openMap();
        // Waits for AppConstants.logEnabled, which these tests treat as the signal that sign-in
        // has finished.
        await("signed in", () -> AppConstants.logEnabled);
        shown(map.getActivity(), R.id.createLunchLayout).performClick();
        // The map's report button only records an intent; building it here is what creates the
        // report screen.
        final ReportTrafficActivity screen = Robolectric.buildActivity(ReportTrafficActivity.class,
                started(ReportTrafficActivity.class)).setup().get();
        // currentPoi is set once the place at the map centre has been looked up; the address
        // checks later rely on it.
        await("the place at the map centre", () -> screen.currentPoi != null);
        return screen;
    }

    /** A view that the driver sees. */
    private static View shown(Activity screen, int id) {
        View view = screen.findViewById(id);
        // The failure message uses the resource entry name, so a hidden view is named in the
        // report; an unknown id would return null and fail on isShown.
        assertTrue(view.getResources().getResourceEntryName(id) + " is shown", view.isShown());
        return view;
    }
}
