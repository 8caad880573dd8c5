/*
 * Makes the activity's search field show its text cursor; nothing in this listener ever hides the
 * cursor again.
 */
package com.quaverex.wxb.ui;

import android.view.View;

/**
 * 用户点击搜索输入框即将光标显示
 */
class LocationCursorClickListener implements View.OnClickListener {
	final LocationActivity activity;

	LocationCursorClickListener(LocationActivity locationActivity) {
		activity = locationActivity;
	}

	public void onClick(View view) {
		activity.searchInput.setCursorVisible(true);
	}
}
