/*
 * TabClickListener calls this with the index of a tab tapped while already selected.
 */
package com.quaverex.wxb.view;

/**
 * 重选标签tab事件回调
 */
public interface OnIndexSelectedListener {
	
	public void onIndexSelected(int index);
}
