/*
 * Uploads one video file in the background. The file, the shared client parameters and a token
 * derived with ToastUtil.getMd5 from the file are posted synchronously to
 * AppConstants.uploadVideoUrl. VideoUploadHandler writes the outcome into the VideoUploadResult
 * that doInBackground returns, calling back into parseResponse to read the reply. The constructor
 * always sets isCompressed to false, so the original file is sent and the task never deletes it.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.task.ParallelAsyncTask;
import com.quaverex.wxb.util.FileUtil;
import com.quaverex.wxb.util.PhotoUtils;
import com.quaverex.wxb.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.http.message.BasicNameValuePair;

public class VideoUploadTask extends ParallelAsyncTask<Void, Void, VideoUploadResult> {
    protected final String TAG = getClass().getSimpleName();
    private boolean isCompressed = true;

    private Context context;
    private String filePath;
    private String uploadPath;

    private RequestParams requestParams;
    private AsyncHttpClient httpClient;

    public VideoUploadTask(Context context, String filePath) {
        this.context = context;
        this.filePath = filePath;

        FileUtil.getFileSize(filePath);
        // videos are uploaded as they are
        isCompressed = false;
        // With isCompressed false, uploadPath is the caller's file, and the temp-path, compression
        // and deletion branches below are not taken.
        if(isCompressed) {
            uploadPath = createTempPath();
        }else {
            uploadPath = filePath;
        }

        // Only text parameters are set here; the file and token are added in doInBackground, off
        // the constructing thread.
        requestParams = buildParams(uploadPath);
    }

    private String createTempPath() {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + System.currentTimeMillis();
        // Same naming scheme as PhotoUploadTask: the formatted second plus the millisecond clock,
        // with a .mp4 suffix.
        return PhotoUtils.getPhotoDir(context) + File.separatorChar + "video_" + time + "_tmp.mp4";
    }

    @Override
    protected void onCancelled() {
        if(isCompressed) {
            FileUtils.deleteQuietly(new File(uploadPath));
        }

        super.onCancelled();
    }

    @Override
    protected void onPostExecute(VideoUploadResult photoUploadResult) {
        if(isCompressed) {
            FileUtils.deleteQuietly(new File(uploadPath));
        }

        super.onPostExecute(photoUploadResult);
    }

    @Override
    protected VideoUploadResult doInBackground(Void... voids) {
        VideoUploadResult result = null;

        // A task cancelled before the upload returns null instead of a result.
        if (isCompressed && !prepareFile(filePath, uploadPath)) {
            result = new VideoUploadResult(VideoUploadResult.COMPRESS_FAIL);
        } else if (isCancelled()) {
            // do nothing
        } else {
            try {
                File file = new File(uploadPath);
                requestParams.put("userfile", file);
                // The token is ToastUtil.getMd5 of the file's ToastUtil.getMd5 result joined with
                // a fixed suffix, and it is sent under the name token.
                String pathmd5 = ToastUtil.getMd5(file);
                String token = ToastUtil.getMd5(pathmd5 + "UPLOAD_TOKEN_SALT");
                requestParams.put("token", token);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // Starts as SUCCEED and is overwritten by VideoUploadHandler. SyncHttpClient runs the
            // post and its callbacks on this thread, so the result is settled before the return.
            result = new VideoUploadResult(VideoUploadResult.SUCCEED);
            httpClient = new SyncHttpClient();
            httpClient.post(AppConstants.uploadVideoUrl, requestParams,
                    new VideoUploadHandler(this, result));
        }

        return result;
    }

    /**
     * Writes a compressed copy with PhotoUtils' image routines and copies the EXIF data; any
     * exception makes it return false. Reached only when isCompressed is true.
     */
    private boolean prepareFile(String filePath, String uploadPath) {
        try {
            PhotoUtils.compressImage(filePath, uploadPath);
            PhotoUtils.copyExifData(filePath, uploadPath);
        } catch (Exception e) {
            if (e != null && e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            }

            return false;
        }

        return true;
    }

    /**
     * Turns the shared client name-value pairs into RequestParams entries and adds upload_key
     * app_upload.
     */
    private RequestParams buildParams(String uploadPath) {
        RequestParams params = new RequestParams();
        List<BasicNameValuePair> list = new LinkedList<BasicNameValuePair>();
        RequestUtils.addCommonParams(context, list);

        for (BasicNameValuePair p : list) {
            params.add(p.getName(), p.getValue());
        }

        params.add("upload_key", "app_upload");

        return params;
    }

    /**
     * Decodes as UTF-8, strips a BOM and expects {"result":{"url":...}} on success. An error code
     * gives an error Response, and any exception, such as a missing field, gives null, which the
     * handler reports as ERROR.
     */
    Response<String> parseResponse(byte[] responseBody) {
        Response<String> result = null;

        try {
            String json = new String(responseBody, "UTF-8");
            json = ApiHelper.trimLeadingBom(json);

            if (AppConstants.useMockData) {
                Log.d(TAG, json);
            }

            JsonParser parser = new JsonParser();
            JsonObject object = parser.parse(json).getAsJsonObject();

            ErrorInfo error = ApiHelper.parseResponseError(object);
            if (error.getErrorCode() != 0) {
                result = Response.error(error);
            } else {
                result = Response.success(object.getAsJsonObject("result").get("url").getAsString(), null);
            }
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            }
        }

        return result;
    }
}
