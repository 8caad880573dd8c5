/*
 * Gson-mapped icon, content and url strings for the shortcut_r0 entry of HomeButtons; the getters
 * return icon and url.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

public class ShortcutRightFirst {

	public ShortcutRightFirst() {
		
	}

	public String getIcon() {
		return this.icon;
	}
	
	public String getUrl() {
		return this.url;
	}
	
	@SerializedName("icon")
	private String icon;
	
	@SerializedName("content")
	private String content;
	
	@SerializedName("url")
	private String url;
}
