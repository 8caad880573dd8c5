/*
 * Receives the clicked view with its position, as MultiImageClickListener passes a child and its
 * tag index.
 */
package com.quaverex.wxb.view;

import android.view.View;

public interface OnViewItemClickListener {
	public void onItemClick(View view, int index);
}
