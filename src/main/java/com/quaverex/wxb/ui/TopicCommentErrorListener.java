/*
 * Handles a failed topic comment request by hiding loading and toasting the message of the API
 * error built from the Volley error; the screen stays open.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class TopicCommentErrorListener implements com.android.volley.Response.ErrorListener {
    final SubmitTopicCommentActivity activity;

    TopicCommentErrorListener(SubmitTopicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.hideLoading();
        ToastUtil.showToast(activity.context, ApiHelper.toApiError(error).getMessage());
    }
}
