/*
 * On click, sends a dislike vote (false) for the activity's comment through the activity's request
 * queue. The result goes to DislikeCountSuccessListener or DislikeErrorToastListener.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.SetLikeRequest;
import com.quaverex.wxb.util.ToastUtil;

class DislikeClickListener implements View.OnClickListener{
	DislikeClickListener(TopicOneCommentActivity activity) {
		this.activity = activity;
	}

	final TopicOneCommentActivity activity;

	@Override
	public void onClick(View v) {
		// When the user is not logged in, a toast is shown and no request is sent.
		if (!AccountManager.getInstance().isLoggedIn()) {
			ToastUtil.show(activity.context , "您还没有登录，请登录后进行操作");
			return;
		}
		SetLikeRequest dislike = new SetLikeRequest(activity.context,
				activity.commentId, false, new DislikeCountSuccessListener(this),
				new DislikeErrorToastListener(this));
		// The tag is this listener, so cancelAll with it cancels these vote requests.
		dislike.setTag(this);
		activity.requestQueue.add(dislike);
	}

}
