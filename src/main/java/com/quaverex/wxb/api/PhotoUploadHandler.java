/*
 * Turns the upload library's callbacks into a code, message and URL in the PhotoUploadResult it
 * shares with PhotoUploadTask, using the task's parseResponse to read a successful body.
 */
package com.quaverex.wxb.api;

import com.android.volley.Response;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 用于图片上传
 *
 */
class PhotoUploadHandler extends AsyncHttpResponseHandler {
    final PhotoUploadTask task;
    final PhotoUploadResult result;

    PhotoUploadHandler(PhotoUploadTask task, PhotoUploadResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {
        // A status of 0 means no HTTP response arrived, so it counts as a network failure; any
        // HTTP error status counts as a server error.
        if (statusCode == 0) {
            result.setCode(PhotoUploadResult.NETWORK_FAIL);
        } else {
            result.setCode(PhotoUploadResult.SERVER_ERROR);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Response<String> response = task.parseResponse(responseBody);
        // parseResponse returns null when the body could not be decoded or parsed.
        if (response == null) {
            result.setCode(PhotoUploadResult.ERROR);
        } else {
            if (!response.isSuccess()) {
                result.setCode(PhotoUploadResult.ERROR);
                result.setMessage(((ErrorInfo) response.error).getErrorMessage());
            } else {
                result.setCode(PhotoUploadResult.SUCCEED);
                result.setUrl(response.result);
            }
        }
    }
}
