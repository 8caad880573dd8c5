/*
 * Restores full window opacity when the folder popup closes. This undoes the 0.3 alpha that
 * PopupToggleClickListener sets.
 */
package com.quaverex.wxb.ui;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener{
	final SelectImageActivity activity;
	
	PopupDismissListener(SelectImageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
        WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
        wl.alpha = 1f;
        activity.getWindow().setAttributes(wl);
	}

}
