/*
 * Uploads one image chosen on the topic comment screen and, once done, hides loading and updates
 * the activity's image lists. Code 0 means success and also stores the returned URL as
 * lastSubmittedText. Any other code also redraws the grid and toasts the server message.
 */
package com.quaverex.wxb.ui;

import android.content.Context;

import com.quaverex.wxb.api.PhotoUploadResult;
import com.quaverex.wxb.api.PhotoUploadTask;
import com.quaverex.wxb.util.ToastUtil;

class SubmitTopicCommentRequest extends PhotoUploadTask {
    final SubmitTopicCommentActivity activity;
    final String filePath;

    SubmitTopicCommentRequest(SubmitTopicCommentActivity activity, Context context, String filePath) {
        super(context, filePath);
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    protected void onPostExecute(PhotoUploadResult result) {
        super.onPostExecute(result);
        // On success the URL is appended to uploadedImages, so its order follows imagePaths. On
        // failure the path is removed from imagePaths.
        activity.hideLoading();
        if (result.getCode() == 0) {
            activity.lastSubmittedText = result.getUrl();
            activity.uploadedImages.add(activity.lastSubmittedText);
        } else {
            // Removing by value drops only the first equal entry, so if the same file was added
            // twice, one copy remains.
            activity.imagePaths.remove(filePath);
            activity.imageAdapter.notifyDataSetChanged();
            ToastUtil.showToast(activity.context, result.getMessage());
        }
    }
}
