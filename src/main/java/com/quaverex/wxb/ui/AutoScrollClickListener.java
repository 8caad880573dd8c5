/*
 * Reports a click on the scrolling text view as the index of the item now shown, but only when a
 * listener is set and an item is current.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class AutoScrollClickListener implements View.OnClickListener {
	final AutoScrollTextView view;

	AutoScrollClickListener(AutoScrollTextView view) {
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		if (view.itemClickListener != null) {
			if (view.textList.size() > 0 && view.currentIndex != -1) {
				// The running index wraps by modulo into the list's range; for example, an index
				// of 7 with 3 items reports 1.
				view.itemClickListener.onIndexSelected(view.currentIndex % view.textList.size());
			}
		}
	}
}
