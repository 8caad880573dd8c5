/*
 * Forwards a click on one of MultiImageView's children to its item listener, if set; each child's
 * tag must hold its Integer index.
 */
package com.quaverex.wxb.view;

import android.view.View;

class MultiImageClickListener implements View.OnClickListener {
	
	final MultiImageView imageView;

	MultiImageClickListener(MultiImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		if (imageView.itemClickListener != null) {
			imageView.itemClickListener.onItemClick(v, (Integer) v.getTag());
		}
	}
}
