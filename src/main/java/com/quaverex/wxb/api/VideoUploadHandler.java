/*
 * Maps the upload library's callbacks onto the VideoUploadResult it shares with VideoUploadTask,
 * reading successful bodies with the task's parseResponse.
 */
package com.quaverex.wxb.api;

import com.android.volley.Response;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 用于视频上传
 *
 */
class VideoUploadHandler extends AsyncHttpResponseHandler {
    final VideoUploadTask task;
    final VideoUploadResult result;

    VideoUploadHandler(VideoUploadTask task, VideoUploadResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {
        // Status 0 means no HTTP response was received and counts as a network failure; any real
        // HTTP error status counts as a server error.
        if (statusCode == 0) {
            result.setCode(VideoUploadResult.NETWORK_FAIL);
        } else {
            result.setCode(VideoUploadResult.SERVER_ERROR);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Response<String> response = task.parseResponse(responseBody);
        if (response == null) {
            result.setCode(VideoUploadResult.ERROR);
        } else {
            // A parsed reply with an error code carries the server's message, which getMessage
            // then prefers over the default text.
            if (!response.isSuccess()) {
                result.setCode(VideoUploadResult.ERROR);
                result.setMessage(((ErrorInfo) response.error).getErrorMessage());
            } else {
                result.setCode(VideoUploadResult.SUCCEED);
                result.setUrl(response.result);
            }
        }
    }
}
