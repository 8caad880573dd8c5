/*
 * Follows a gallery photo through SelectImageActivity and UploadImageActivity to the address the
 * server serves it at. Gallery is a content provider registered under the "media" authority,
 * answering every query with one row that describes the static photo file, which each test writes
 * before building the picker. The first test uploads the picked file as it is and compares the
 * bytes served back. The second starts from a web page's bridge call asking for a head photo, goes
 * through the crop view, and requires the served image to be square.
 */
package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.net.Uri;
import android.provider.MediaStore;

import com.quaverex.wxb.JsBridge2;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SelectImageActivityTest {
    /**
     * Static, so the Gallery instance Robolectric creates can read the file the test has just set;
     * each test sets it before registering the provider.
     */
    static File photo;

    /** The device's gallery: one photo in DCIM/Camera. */
    public static class Gallery extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DISPLAY_NAME});
            cursor.addRow(new Object[]{photo.getPath(), photo.length(), photo.getName()});
            return cursor;
        }

        /**
         * Returning true marks the provider as loaded; the write methods change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aPickedPhotoIsUploadedAndComesBackAsTheAddressTheServerServesItAt() throws Exception {
        // Places the photo in a DCIM/Camera folder under the app's files directory, the folder the
        // Gallery class comment describes.
        File camera = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM/Camera");
        camera.mkdirs();
        photo = new File(camera, "ride.jpg");
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 2, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), jpeg);
        // Registers Gallery under "media", the authority of MediaStore content URIs, so the
        // picker's gallery query reaches it.
        Robolectric.setupContentProvider(Gallery.class, "media");

        // as the bridge's getPhoto opens it
        SelectImageActivity picker = Robolectric.buildActivity(SelectImageActivity.class,
                new Intent().putExtra("extra_uploaded_image", true)).setup().get();
        // folders is filled once the picker has read the gallery, which happens after setup
        // returns.
        await("the gallery", () -> picker.folders != null);
        // cell 0 is the camera, cell 1 the photo
        picker.imageAdapter.getView(1, null, picker.imageGrid).findViewById(R.id.imageView).performClick();
        // Picking a photo starts a screen for result that carries the photo's path as
        // extra_image_path.
        ShadowActivity.IntentForResult next = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(photo.getPath(), next.intent.getStringExtra("extra_image_path"));

        UploadImageActivity upload = Robolectric.buildActivity(UploadImageActivity.class, next.intent).setup().get();
        // Confirming uploads the file; the screen then finishes with RESULT_OK and the address in
        // uploaded_image_url.
        upload.findViewById(R.id.confirm).performClick();
        await("the upload", upload::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        String url = shadowOf(upload).getResultIntent().getStringExtra("uploaded_image_url");
        // Fetching the returned address and comparing bytes shows the server holds the file
        // unchanged.
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(jpeg, readAll(served));
        }

        // Handing the upload's result to the picker makes the picker pass the same address on as
        // its own result.
        shadowOf(picker).receiveResult(next.intent, Activity.RESULT_OK, shadowOf(upload).getResultIntent());
        assertEquals(url, shadowOf(picker).getResultIntent().getStringExtra("uploaded_image_url"));
    }

    /** A page asks for a head photo: a 1200x1600 photo is cropped square, uploaded, and the page gets its address. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aHeadPhotoIsCroppedSquareAndThePageGetsItsAddress() throws Exception {
        // Resets shared state before the web page is opened.
        MapTestSupport.reset();
        File camera = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM/Camera");
        camera.mkdirs();
        photo = new File(camera, "head.jpg");
        // A 1200x1600 solid-colour bitmap saved as a quality-90 JPEG gives the crop view a real,
        // non-square image.
        Bitmap taken = Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888);
        taken.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            taken.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
        // The profile page's bridge, JsBridge2, is what receives the getPhoto call.
        WebViewActivity page = WebViewActivityTest.open(AppConstants.mobileBaseUrl + "/user/profile", null);
        ((JsBridge2) shadowOf(page.webView).getJavascriptInterface("wxbApp"))
                .exec("getPhoto", "h1", "{\"allow_select\":true,\"upload_head\":true}");
        // The bridge starts the picker from main-thread work, so the looper must run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        SelectImageActivity picker = Robolectric.buildActivity(SelectImageActivity.class, pick.intent).setup().get();
        await("the gallery", () -> picker.folders != null);
        // Runs the looper so the grid lays out its cells; getChildAt only returns views that are
        // laid out, which makes the isShown check meaningful.
        shadowOf(Looper.getMainLooper()).idle();
        View cell = picker.imageGrid.getChildAt(1).findViewById(R.id.imageView);
        assertTrue(cell.isShown());
        cell.performClick();
        // With upload_head set, picking the photo starts the crop and upload screen.
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();

        // the photo arrives after the screen's first layout, as on a device
        ImageLoader.getInstance().pause();
        UploadImageActivity upload = Robolectric.buildActivity(UploadImageActivity.class, crop.intent).setup().get();
        // The loader must be resumed after setup, or the image would stay held and the await below
        // would time out.
        ImageLoader.getInstance().resume();
        // The crop view shows the photo in the cropper library's own ImageView.
        ImageView shown = (ImageView) upload.cropView.findViewById(com.edmodo.cropper.R.id.ImageView_image);
        await("the photo", () -> shown.getDrawable() != null);
        View confirm = upload.findViewById(R.id.confirm);
        assertTrue(confirm.isShown());
        confirm.performClick();
        await("the upload", upload::isFinishing);
        // Results are passed back in stack order: upload to picker, then picker to page, which in
        // turn answers the bridge.
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(upload).getResultIntent());
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        String answer = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:Js2app.callbackSuccess('h1', {'message':{'url':'"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // Takes the address between 'url':' and the next quote in the callback URL and reads only
        // the image bounds; inJustDecodeBounds fills outWidth and outHeight without decoding
        // pixels.
        try (InputStream served = new URL(answer.split("'url':'")[1].split("'")[0]).openStream()) {
            BitmapFactory.decodeStream(served, null, size);
        }
        assertEquals(size.outWidth, size.outHeight);
        // The cropped image must be square and at least 400 pixels on a side.
        assertTrue(size.outWidth >= 400);
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at the end of the stream; with a 4096-byte buffer it never returns 0, so
        // the loop stops only at the end.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
