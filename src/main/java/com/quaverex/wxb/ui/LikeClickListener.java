/*
 * On click, sends a like vote (true) for the activity's comment through the activity's request
 * queue. The result goes to LikeCountSuccessListener or LikeErrorToastListener.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.SetLikeRequest;
import com.quaverex.wxb.util.ToastUtil;

class LikeClickListener implements View.OnClickListener {
	LikeClickListener(TopicOneCommentActivity activity) {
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
		SetLikeRequest like = new SetLikeRequest(activity.context,
				activity.commentId, true, new LikeCountSuccessListener(this),
				new LikeErrorToastListener(this));
		// The tag is this listener, so cancelAll with it cancels these vote requests.
		like.setTag(this);
		activity.requestQueue.add(like);
	}

}
