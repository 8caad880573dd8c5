package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.quaverex.wxb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SelectImageActivityTest {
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

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aPickedPhotoIsUploadedAndComesBackAsTheAddressTheServerServesItAt() throws Exception {
        File camera = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM/Camera");
        camera.mkdirs();
        photo = new File(camera, "ride.jpg");
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 2, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), jpeg);
        Robolectric.setupContentProvider(Gallery.class, "media");

        // as the bridge's getPhoto opens it
        SelectImageActivity picker = Robolectric.buildActivity(SelectImageActivity.class,
                new Intent().putExtra("extra_uploaded_image", true)).setup().get();
        await("the gallery", () -> picker.folders != null);
        // cell 0 is the camera, cell 1 the photo
        picker.imageAdapter.getView(1, null, picker.imageGrid).findViewById(R.id.imageView).performClick();
        ShadowActivity.IntentForResult next = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(photo.getPath(), next.intent.getStringExtra("extra_image_path"));

        UploadImageActivity upload = Robolectric.buildActivity(UploadImageActivity.class, next.intent).setup().get();
        upload.findViewById(R.id.confirm).performClick();
        await("the upload", upload::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        String url = shadowOf(upload).getResultIntent().getStringExtra("uploaded_image_url");
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(jpeg, readAll(served));
        }

        shadowOf(picker).receiveResult(next.intent, Activity.RESULT_OK, shadowOf(upload).getResultIntent());
        assertEquals(url, shadowOf(picker).getResultIntent().getStringExtra("uploaded_image_url"));
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
