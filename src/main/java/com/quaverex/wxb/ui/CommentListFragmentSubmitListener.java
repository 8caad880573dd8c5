/*
 * After the server accepts a comment, it toasts success, closes the input panel and reloads
 * comments with the true flag.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.util.ToastUtil;

class CommentListFragmentSubmitListener implements Response.Listener<Void> {

	final CommentListFragment fragment;

	CommentListFragmentSubmitListener(CommentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Void t) {
		ToastUtil.show(fragment.context, "评论发送成功");
		fragment.hideCommentInput();
		fragment.loadComments(true);
	}
}
