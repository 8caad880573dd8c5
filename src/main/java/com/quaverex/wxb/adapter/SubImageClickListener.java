/*
 * Opens FullScreenImageActivity for the first image of a quoted block. It passes that URL as
 * "extra_image_url" and starts the activity from the FeedAdapter's context.
 */
package com.quaverex.wxb.adapter;

import android.content.Intent;
import android.view.View;

import com.quaverex.wxb.ui.FullScreenImageActivity;

class SubImageClickListener implements View.OnClickListener {
	
	final FeedAdapter outer;
	final String imageUrl;
	
	SubImageClickListener(FeedAdapter outer, String imageUrl) {
		this.outer = outer;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(outer.context, FullScreenImageActivity.class);
		intent.putExtra("extra_image_url", imageUrl);
		outer.context.startActivity(intent);
	}
}
