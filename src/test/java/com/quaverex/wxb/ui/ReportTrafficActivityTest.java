package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static com.quaverex.wxb.ui.MapTestSupport.feed;
import static com.quaverex.wxb.ui.MapTestSupport.giveLocation;
import static com.quaverex.wxb.ui.MapTestSupport.signUp;
import static com.quaverex.wxb.ui.MapTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.SceneInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ReportTrafficActivityTest {

    @Before
    @After
    public void startAndEndSignedOut() {
        MapTestSupport.reset();
    }

    @Test
    public void aSpotReportedWithAPhotoIsStoredAtTheMapCentreAndTheSuccessScreenFollows() throws Exception {
        signUp("13800000006");
        giveLocation(31.5490, 120.2990, "无锡市", "三阳广场");
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        final ReportTrafficActivity screen = Robolectric.buildActivity(ReportTrafficActivity.class).setup().get();
        await("the place at the map centre", () -> screen.currentPoi != null);

        // The camera writes the photo, the upload screen returns its address.
        screen.findViewById(R.id.photo_button).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        FileOutputStream photo = new FileOutputStream(new File(capture.intent.getStringExtra("image_path")));
        photo.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        photo.close();
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult upload = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UploadImageActivity.class.getName(), upload.intent.getComponent().getClassName());
        assertEquals(capture.intent.getStringExtra("image_path"), upload.intent.getStringExtra("extra_image_path"));
        String url = AppConstants.mobileBaseUrl + "/files/sanyang.jpg";
        shadowOf(screen).receiveResult(upload.intent, Activity.RESULT_OK, new Intent().putExtra("uploaded_image_url", url));

        screen.findViewById(R.id.type_two).performClick();
        screen.findViewById(R.id.type_submit).performClick();
        await("the success screen", () -> screen.isFinishing());
        Intent success = started(ReportTrafficSuccessActivity.class);
        assertEquals(2, success.getIntExtra("type", 0));
        assertEquals("三阳广场", success.getStringExtra("reportAddress"));
        assertEquals(url, success.getStringExtra("uploadUrl"));

        SceneInfo stored = feed("无锡市").getList().get(0);
        assertEquals("三阳广场", stored.getAddr());
        assertEquals(url, stored.getScenePic());
        assertEquals(2, stored.getType());
        assertTrue(Math.abs(stored.getLatitude() - 31.5490) < 1e-6 && Math.abs(stored.getLongitude() - 120.2990) < 1e-6);
    }
}
