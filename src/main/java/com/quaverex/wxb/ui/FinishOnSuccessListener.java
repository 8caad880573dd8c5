/*
 * Closes the activity held by the given CommentReplyClickListener once a request with a Void
 * response succeeds.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;

class FinishOnSuccessListener implements Response.Listener<Void> {
	FinishOnSuccessListener(CommentReplyClickListener outter) {
		this.outter = outter;
	}

	final CommentReplyClickListener outter;

	@Override
	public void onResponse(Void response) {
		outter.activity.finish();
	}

}
