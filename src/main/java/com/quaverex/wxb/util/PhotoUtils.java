/*
 * Provides photo helpers: a photos folder under the public Pictures directory, a camera launch
 * that writes to a given path, a half-size JPEG re-encode, copying chosen EXIF tags between files,
 * and saving a Bitmap as JPEG. The methods share no state. Re-encoding through Bitmap writes no
 * EXIF, so calling copyExifData after compressImage restores the copied tags on the smaller file.
 */
package com.quaverex.wxb.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Photo utilities.
 */

public class PhotoUtils {

    private static final String TAG = PhotoUtils.class.getSimpleName();

    public static String getPhotoDir(Context context) {
        File base = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File photoDir = new File(base, "photos");
        // This creates Pictures if it is missing, although mkdirs below would also do so; the path
        // is returned even when creation fails.
        base.mkdir();
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        return photoDir.getAbsolutePath();
    }

    public static void startCamera(Activity act, Fragment fragment, String photoPath, int reqCode) {
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app to handle the capture intent, the method returns without starting anything,
        // so no result arrives for reqCode.
        if (camera.resolveActivity(act.getPackageManager()) != null) {
            File file = new File(photoPath);
            file.setWritable(true, false);
            // EXTRA_OUTPUT asks the camera app to write the full-size image to photoPath instead
            // of returning a small thumbnail.
            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            camera.putExtra("image_path", photoPath);
            // Starting through the fragment delivers the result to the fragment's onActivityResult
            // instead of the activity's.
            if (fragment != null) {
                fragment.startActivityForResult(camera, reqCode);
            } else {
                act.startActivityForResult(camera, reqCode);
            }
        }
    }

    public static void compressImage(String src, String target) {
        try {
            FileInputStream fis = new FileInputStream(src);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // An inSampleSize of 2 halves each side, so a 4000x3000 photo decodes as 2000x1500, a
            // quarter of the pixels.
            options.inSampleSize = 2;//2分之一。

            OutputStream os = new FileOutputStream(target);
            Bitmap thumb = BitmapFactory.decodeStream(fis, null, options);
            // Re-encodes at JPEG quality 70; the source's EXIF is not carried over.
            thumb.compress(Bitmap.CompressFormat.JPEG, 70, os);
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void copyExifAttribute(ExifInterface src, ExifInterface target, String key) {
        String value = src.getAttribute(key);
        // Null or empty values are skipped, so the target keeps what it already had for that tag.
        if (!TextUtils.isEmpty(value)) {
            target.setAttribute(key, value);
        }
    }

    public static void copyExifData(String src, String target) {
        try {
            ExifInterface oldexif = new ExifInterface(src);
            ExifInterface newexif = new ExifInterface(target);

            copyExifAttribute(oldexif, newexif, ExifInterface.TAG_DATETIME);
            copyExifAttribute(oldexif, newexif, ExifInterface.TAG_FLASH);
            copyExifAttribute(oldexif, newexif, ExifInterface.TAG_GPS_LATITUDE);
            copyExifAttribute(oldexif, newexif, ExifInterface.TAG_GPS_LATITUDE_REF);
            copyExifAttribute(oldexif, newexif, ExifInterface.TAG_GPS_LONGITUDE);
            copyExifAttribute(oldexif, newexif, ExifInterface.TAG_GPS_LONGITUDE_REF);
            copyExifAttribute(oldexif, newexif, ExifInterface.TAG_MAKE);
            copyExifAttribute(oldexif, newexif, ExifInterface.TAG_MODEL);
            // Orientation is copied so viewers rotate the re-encoded image the same way as the
            // source.
            copyExifAttribute(oldexif, newexif, ExifInterface.TAG_ORIENTATION);

            // The user comment is always set to a fixed string, whatever the source held.
            newexif.setAttribute(ExifInterface.TAG_USER_COMMENT, "taiyanggong");
            // None of the changes reach the target file until saveAttributes rewrites it.
            newexif.saveAttributes();
        } catch (Exception e) {
            // Any failure, including a missing source or target, is logged and not rethrown.
            Log.e(TAG, e.toString());
        }
    }

    public static void saveBitmap(Bitmap bitmap, String file) throws IOException {
        File f = new File(file);
        FileOutputStream outStream = null;

        try {
            outStream = new FileOutputStream(f);
            // Encodes at quality 100 and flushes only when compress reports success; close runs
            // either way.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)) {
                outStream.flush();
            }
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    // A close failure is only printed, while errors from opening or flushing reach
                    // the caller as IOException.
                    e.printStackTrace();
                }
            }
        }
    }
}
