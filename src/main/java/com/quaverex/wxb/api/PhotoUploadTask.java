/*
 * Uploads one image file in the background. Files over 80 KB are first compressed into a temporary
 * JPEG, then the file and the shared client parameters are posted synchronously to
 * AppConstants.uploadPhotoUrl. PhotoUploadHandler fills in the PhotoUploadResult that
 * doInBackground returns, calling back into parseResponse to read the reply. The temporary file is
 * deleted when the task finishes or is cancelled, and the caller's original file is left alone.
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

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.http.message.BasicNameValuePair;

public class PhotoUploadTask extends ParallelAsyncTask<Void, Void, PhotoUploadResult> {
    protected final String TAG = getClass().getSimpleName();
    /**
     * True when uploadPath is a temporary copy made by compression, which the task owns and
     * deletes.
     */
    private boolean isCompressed = true;

    private Context context;
    private String filePath;
    private String uploadPath;

    private RequestParams requestParams;
    private AsyncHttpClient httpClient;

    public PhotoUploadTask(Context context, String filePath) {
        this.context = context;
        this.filePath = filePath;

        // compress files larger than 80 KB
        isCompressed = FileUtil.getFileSize(filePath) > 81920L;
        // 81920 bytes is 80 × 1024. A 100 KB file (102400 bytes) is compressed, while one of
        // exactly 81920 bytes is sent as it is.
        if(isCompressed) {
            uploadPath = createTempPath();
        }else {
            uploadPath = filePath;
        }

        // The file is not added here because, when compressing, it does not exist until
        // doInBackground writes it.
        requestParams = buildParams(uploadPath);
    }

    private String createTempPath() {
        // The formatted second plus the millisecond clock keeps two temp names made in the same
        // second apart.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + System.currentTimeMillis();
        return PhotoUtils.getPhotoDir(context) + File.separatorChar + "photo_" + time + "_tmp.jpg";
    }

    @Override
    protected void onCancelled() {
        if(isCompressed) {
            FileUtils.deleteQuietly(new File(uploadPath));
        }

        super.onCancelled();
    }

    @Override
    protected void onPostExecute(PhotoUploadResult photoUploadResult) {
        if(isCompressed) {
            FileUtils.deleteQuietly(new File(uploadPath));
        }

        super.onPostExecute(photoUploadResult);
    }

    @Override
    protected PhotoUploadResult doInBackground(Void... voids) {
        PhotoUploadResult result = null;

        // When compression fails, the upload is skipped and COMPRESS_FAIL is returned; a cancelled
        // task returns null.
        if (isCompressed && !prepareFile(filePath, uploadPath)) {
            result = new PhotoUploadResult(PhotoUploadResult.COMPRESS_FAIL);
        } else if (isCancelled()) {
            // do nothing
        } else {
            try {
                requestParams.put("userfile", new File(uploadPath));

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // The result starts as SUCCEED and the handler overwrites it. SyncHttpClient runs the
            // post and its callbacks on this thread, so the result is settled by the time it is
            // returned.
            result = new PhotoUploadResult(PhotoUploadResult.SUCCEED);
            httpClient = new SyncHttpClient();
            httpClient.post(AppConstants.uploadPhotoUrl, requestParams,
                    new PhotoUploadHandler(this, result));
        }

        return result;
    }

    /**
     * Writes the compressed image to uploadPath and copies the EXIF data across; any exception
     * makes it return false.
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
     * Decodes as UTF-8 whatever the headers say and expects {"result":{"url":...}} on success. Any
     * exception, including a missing field, gives null, which the handler maps to ERROR.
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
