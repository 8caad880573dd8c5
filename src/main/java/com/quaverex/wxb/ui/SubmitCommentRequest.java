/*
 * Uploads a comment's photo and then posts the comment. A nonzero result code ends the flow with
 * loading hidden and the error toasted. Code 0 passes the text and the returned URL to
 * postComment, and loading is not hidden on that path.
 */
package com.quaverex.wxb.ui;

import android.content.Context;

import com.quaverex.wxb.api.PhotoUploadResult;
import com.quaverex.wxb.api.PhotoUploadTask;
import com.quaverex.wxb.util.ToastUtil;

class SubmitCommentRequest extends PhotoUploadTask {
    final SubmitCommentActivity activity;
    final String content;

    SubmitCommentRequest(SubmitCommentActivity activity, Context context, String fileName, String content) {
        super(context, fileName);
        this.activity = activity;
        this.content = content;
    }

    @Override
    protected void onPostExecute(PhotoUploadResult result) {
        // The base task's post-execute step runs before the result is checked.
        super.onPostExecute(result);
        if (result.getCode() != 0) {
            activity.hideLoading();
            ToastUtil.showToast(activity.context, result.getMessage());
        } else {
            activity.postComment(content, result.getUrl());
        }
    }
}
