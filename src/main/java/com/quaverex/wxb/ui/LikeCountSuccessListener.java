/*
 * After a like vote succeeds, marks the like control as selected and the dislike control as
 * unselected, then writes both counts from the server result.
 */
package com.quaverex.wxb.ui;

import android.graphics.Color;

import com.android.volley.Response;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.VoteResult;

class LikeCountSuccessListener implements Response.Listener<VoteResult> {
	LikeCountSuccessListener(LikeClickListener likeHolder) {
		this.likeHolder = likeHolder;
	}

	final LikeClickListener likeHolder;

	@Override
	public void onResponse(VoteResult response) {
		likeHolder.activity.agreeIcon.setImageResource(R.drawable.icon_like_sel);
		likeHolder.activity.agreeCount.setTextColor(Color.parseColor("#ee7354"));
		likeHolder.activity.viewIcon
				.setImageResource(R.drawable.icon_dislike);
		likeHolder.activity.viewCount.setTextColor(Color
				.parseColor("#999999"));
		// Both labels come from the response. For example, 2 dislikes and 9 likes show 鄙视(2) and
		// 同感(9).
		likeHolder.activity.viewCount.setText(String.format(
				"鄙视(%s)",
				response.getDislikeCount()));
		likeHolder.activity.agreeCount.setText(String.format(
				"同感(%s)",
				response.getLikeCount()));
	}

}
