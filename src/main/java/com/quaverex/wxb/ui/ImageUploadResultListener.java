/*
 * When an image in the grid is tapped, stores its path as the activity's photoPath and then calls
 * returnResult.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.adapter.OnItemClickListener;
import com.quaverex.wxb.config.ImageBean;

class ImageUploadResultListener implements OnItemClickListener{
	final SelectImageActivity activity;
	
	ImageUploadResultListener(SelectImageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(ImageBean bean) {
		activity.photoPath = bean.path;
        activity.returnResult();
	}

}
