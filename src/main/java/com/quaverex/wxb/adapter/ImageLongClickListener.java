/*
 * On a long press of a feed image, shows a one-item dialog offering to save the image to the
 * phone. Returning true consumes the long press, so no click follows.
 */
package com.quaverex.wxb.adapter;

import android.app.AlertDialog;
import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {
	final FeedAdapter outer;
	final String imageUrl;
	
	ImageLongClickListener(FeedAdapter outer, String imageUrl) {
		this.outer = outer;
		this.imageUrl = imageUrl;
	}

	@Override
	public boolean onLongClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(outer.context);
		String[] items = {"保存图片到手机"};
		builder.setItems(items, new SaveImageDialogListener(this));
		builder.show();
		return true;
	}
}
