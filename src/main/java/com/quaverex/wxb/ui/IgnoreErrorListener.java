/*
 * An error callback that does nothing, so a failed request shows no message and changes no view.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class IgnoreErrorListener implements Response.ErrorListener {
	IgnoreErrorListener(CommentReplyClickListener outter) {
		this.outter = outter;
	}

	final CommentReplyClickListener outter;

	@Override
	public void onErrorResponse(VolleyError error) {

	}

}
