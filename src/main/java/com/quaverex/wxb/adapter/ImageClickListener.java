/*
 * When one cell of a multi-image view is tapped, stores that cell's measured width and height in a
 * static ImagePagerActivity field. It then starts the pager over the whole image list at the
 * tapped position.
 */
package com.quaverex.wxb.adapter;

import android.view.View;

import com.quaverex.wxb.ui.ImagePagerActivity;
import com.quaverex.wxb.view.OnViewItemClickListener;

import java.util.List;

class ImageClickListener implements OnViewItemClickListener {
	
	final CommentAdapter2 outer;
	final List images;

	ImageClickListener(CommentAdapter2 outer, List images) {
		this.outer = outer;
		this.images = images;
	}

	@Override
	public void onItemClick(View itemView, int pos) {
		ImagePagerActivity.imageLoader = new com.nostra13.universalimageloader.core.assist.ImageSize(itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
		ImagePagerActivity.start(outer.context, images, pos);
	}
}
