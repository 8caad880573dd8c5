/*
 * Gson-mapped icon, content and url strings for the shortcut_l0 entry of HomeButtons; getters
 * expose icon and url.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

public class ShortcutLeft {

	public ShortcutLeft() {
		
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
