/*
 * Handles a successful comment submission by hiding loading and setting RESULT_OK. It then either
 * shows an auto-dismissing success dialog and finishes when that closes, or finishes at once when
 * showSuccessDialog is false.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;

class CommentSubmitSuccessListener implements com.android.volley.Response.Listener<Void> {
    final SubmitCommentActivity activity;

    CommentSubmitSuccessListener(SubmitCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Void result) {
        activity.hideLoading();
        activity.setResult(Activity.RESULT_OK);
        if (activity.showSuccessDialog) {
            final AutoDismissDialog dialog = new AutoDismissDialog(activity.context);
            dialog.show();
            dialog.setMessage("发送成功");
            // In the dialog path, this dismiss listener is what finishes the activity.
            dialog.setOnDismissListener(new CommentDismissListener(this));
        } else {
            activity.finish();
        }
    }
}
