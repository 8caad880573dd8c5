/*
 * Handles a failed comment load for TopicOneCommentActivity: it stops the pull-to-refresh
 * animation, switches to the no-network status only when the list is empty, and toasts the message
 * ApiHelper derives from the error.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.util.ToastUtil;

class CommentErrorListener implements Response.ErrorListener {
	final TopicOneCommentActivity activity;
	
	CommentErrorListener(TopicOneCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError e) {
		activity.pullRefreshList.onRefreshComplete();
		// With items already shown, an error leaves them visible and relies on the toast alone.
		if (activity.adapter.getCount() == 0)
			activity.showStatus(LoadStatus.STATUS_NO_NETWORK);
		
		ToastUtil.show(activity.context, ApiHelper.toApiError(e).getErrorMessage());
	}
}
