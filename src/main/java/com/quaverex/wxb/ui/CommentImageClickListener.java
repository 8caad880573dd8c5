/*
 * On an image click, stores the clicked view's measured size in a static field of
 * ImagePagerActivity, then opens that pager on the URL list at the clicked position.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.quaverex.wxb.view.OnViewItemClickListener;

import java.util.List;

class CommentImageClickListener implements OnViewItemClickListener {
	CommentImageClickListener(TopicOneCommentActivity activity, List imageUrls) {
		this.activity = activity;
		this.imageUrls = imageUrls;
	}

	final TopicOneCommentActivity activity;
	final List imageUrls;

	@Override
	public void onItemClick(View view, int position) {
		com.nostra13.universalimageloader.core.assist.ImageSize imageSize = new com.nostra13.universalimageloader.core.assist.ImageSize(
				view.getMeasuredWidth(), view.getMeasuredHeight());
		// This is set before start, so the size is already stored when the pager is launched.
		ImagePagerActivity.imageLoader = imageSize;

		ImagePagerActivity.start(activity.context, imageUrls, position);
	}

}
