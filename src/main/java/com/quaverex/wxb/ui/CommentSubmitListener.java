/*
 * After a comment is accepted, it hides the loading indicator, toasts success, closes the input
 * panel and reloads comments with the true flag.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.util.ToastUtil;

class CommentSubmitListener implements Response.Listener<Void> {

	final CommentListActivity activity;

	CommentSubmitListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Void t) {
		activity.hideLoading();
		ToastUtil.show(activity.context, "评论发送成功");
		activity.hideCommentInput();
		activity.loadComments(true);
	}
}
