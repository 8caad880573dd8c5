/*
 * Toggles the image-folder popup. When showing is allowed, it dims the activity window and shows
 * the popup; otherwise it dismisses any popup.
 */
package com.quaverex.wxb.ui;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.quaverex.wxb.util.DensityUtil;

class PopupToggleClickListener implements View.OnClickListener{
	final SelectImageActivity activity;
	
	PopupToggleClickListener(SelectImageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// Shows the popup only when the static pendingFlag is false and the popup exists; every
		// other case falls through to dismissal.
		if(!SelectImageActivity.pendingFlag && activity.folderPopup != null){
			activity.pageNumber = activity.getWindow().getDecorView().getHeight();
			WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
			//设置透明度
			wl.alpha = 0.3f;
			activity.getWindow().setAttributes(wl);
			// pageNumber holds the decor view height in pixels, so the popup's top sits 448 dp
			// above the window's bottom. With a 1920-pixel view where 448 dp is 1344 px, y is 576.
			activity.folderPopup.showAtLocation(
					(View) activity.findViewById(android.R.id.content),
					Gravity.NO_GRAVITY, 0, activity.pageNumber-DensityUtil.dip2px(activity, 448.0f));
		} else {
			if(activity.folderPopup != null){
				activity.folderPopup.dismiss();
			}
		}
	}

}
