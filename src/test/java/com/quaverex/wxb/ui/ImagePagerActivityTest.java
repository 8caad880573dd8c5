/*
 * Checks that a long press on the picture in the full-screen image pager saves that picture into
 * the app's image folder. The test writes a small JPEG into the cache, starts the pager the way a
 * comment's picture grid does, and waits for the image to load. It then holds a finger down long
 * enough for a long press, picks the first item of the dialog that appears, and waits for the
 * saved file to show up.
 */
package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.quaverex.wxb.R;
import com.quaverex.wxb.util.FileUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {

    @Test
    public void aLongPressSavesTheShownPictureToThePhone() throws Exception {
        // The file name matters: the saved copy is looked for under the same name "rank.jpg" in
        // the image folder.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rank.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8x8 bitmap compressed to JPEG gives the loader a real, non-empty picture to
            // decode.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // as a comment's picture grid opens it
        ImagePagerActivity.imageLoader = new ImageSize(100, 100);
        Activity comment = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePagerActivity.start(comment, Collections.singletonList(Uri.fromFile(picture).toString()), 0);
        // start only launches the pager from the given activity, so the test takes the recorded
        // intent and builds the screen from it.
        Intent intent = shadowOf(comment).getNextStartedActivity();
        ImagePagerActivity screen = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.vpContent);

        ImageView photo = (ImageView) pager.getChildAt(0).findViewById(R.id.image);
        // The picture loads off the main thread, so the test waits until the page's ImageView has
        // a drawable.
        await("the picture", () -> photo.getDrawable() != null);

        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with no ACTION_UP. Idling the main looper for two seconds then
        // lets the long-press timeout pass while the finger is still down.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 4, 4, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Item 0 of the newest alert dialog is the choice the test relies on to save the picture.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        File saved = new File(FileUtils2.getAppImageDir(), "rank.jpg");
        // Saving may finish after the click returns, so the test waits for the file and then
        // checks that it is not empty.
        await("the saved picture", saved::exists);
        assertTrue(saved.length() > 0);
    }
}
