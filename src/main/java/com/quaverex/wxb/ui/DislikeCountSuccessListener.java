/*
 * After a dislike vote succeeds, marks the dislike control as selected and the like control as
 * unselected, then writes both counts from the server result.
 */
package com.quaverex.wxb.ui;

import android.graphics.Color;

import com.android.volley.Response;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.VoteResult;

class DislikeCountSuccessListener implements Response.Listener<VoteResult> {
	DislikeCountSuccessListener(DislikeClickListener dislikeHolder) {
		this.dislikeHolder = dislikeHolder;
	}

	final DislikeClickListener dislikeHolder;

	@Override
	public void onResponse(VoteResult response) {
		dislikeHolder.activity.agreeIcon
				.setImageResource(R.drawable.icon_like);
		dislikeHolder.activity.agreeCount.setTextColor(Color
				.parseColor("#999999"));
		dislikeHolder.activity.viewIcon
				.setImageResource(R.drawable.icon_dislike_sel);
		dislikeHolder.activity.viewCount.setTextColor(Color
				.parseColor("#ee7354"));
		// Both labels are rebuilt from the response. For example, a result with 3 dislikes and 7
		// likes shows 鄙视(3) and 同感(7).
		dislikeHolder.activity.viewCount.setText(String.format(
				"鄙视(%s)", response.getDislikeCount()));
		dislikeHolder.activity.agreeCount.setText(String.format(
				"同感(%s)", response.getLikeCount()));
	}

}
