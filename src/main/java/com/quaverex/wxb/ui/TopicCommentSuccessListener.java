/*
 * Ends the topic comment screen after a successful post. Loading is hidden, and the result's
 * redpack value is returned under the extra key redpack with RESULT_OK before the activity
 * finishes.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.content.Intent;

import com.quaverex.wxb.api.TopicCommentResult;

class TopicCommentSuccessListener implements com.android.volley.Response.Listener<TopicCommentResult> {
    final SubmitTopicCommentActivity activity;

    TopicCommentSuccessListener(SubmitTopicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(TopicCommentResult result) {
        activity.hideLoading();
        Intent intent = new Intent();
        intent.putExtra("redpack", result.getRedpack());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
