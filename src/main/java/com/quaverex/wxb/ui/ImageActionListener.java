/*
 * Routes the image adapter's add-button callback to SelectImageActivity.openCamera.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.adapter.OnAddClickListener;

class ImageActionListener implements OnAddClickListener{
	final SelectImageActivity activity;
	
	ImageActionListener(SelectImageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onAddClick() {
		activity.openCamera();
	}

}
