/*
 * Holds what the pager needs to build one tab's fragment: the fragment class and the arguments
 * bundle, along with the tab's tag.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;

final class TabInfo {
	final MainPagerAdapter adapter;
	private final String tag;
	final Class<?> clss;
	final Bundle args;

	TabInfo(MainPagerAdapter adapter,String tag, Class<?> clss, Bundle args) {
		this.adapter=adapter;
		this.tag = tag;
		this.clss = clss;
		this.args = args;
	}
	
}
