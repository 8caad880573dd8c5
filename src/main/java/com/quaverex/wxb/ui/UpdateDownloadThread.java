/*
 * Downloads the file at a URL on its own thread into the app's files directory, named by
 * ToastUtil.toFileName of the URL. It writes to a .part file first and renames that file on
 * success. A missing URL, an existing file or a non-200 reply ends the run quietly, and any
 * exception is logged and the partial file deleted.
 */
package com.quaverex.wxb.ui;

import android.text.TextUtils;
import android.util.Log;

import com.quaverex.wxb.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the splash image that the online config names into the files directory, under the
 * name SplashActivity looks for, so that the next start can show it. An image already there is
 * not fetched again.
 */
class UpdateDownloadThread extends Thread {
    private static final String TAG = UpdateDownloadThread.class.getSimpleName();

    final MainActivity activity;
    private final String url;

    UpdateDownloadThread(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        File file = new File(activity.getFilesDir(), ToastUtil.toFileName(url));
        // A name already present means an earlier run finished, so nothing is fetched.
        if (file.exists()) {
            return;
        }
        File part = new File(file.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds to connect and ten between reads, so a stalled server ends the thread
            // instead of holding it.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            // Renamed only when complete, so the splash never shows half an image.
            part.renameTo(file);
        } catch (Exception e) {
            Log.d(TAG, "splash image not downloaded: " + e);
            part.delete();
        } finally {
            if (connection != null) {
                // Runs on every path, including the early return for a non-200 reply.
                connection.disconnect();
            }
        }
    }
}
