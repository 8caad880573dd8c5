/*
 * Gson-mapped icon, content and url strings for a gift button; each getter returns the parsed
 * string, or null when its key is absent.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

public class GiftButton {
	
	public GiftButton() {
		
	}

	public String getIcon() {
		return this.icon;
	}
	
	public String getContent() {
		return this.content;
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
