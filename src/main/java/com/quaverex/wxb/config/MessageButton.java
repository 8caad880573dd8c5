/*
 * Gson-mapped icon, content and url strings for a message button; the getters cover icon and url,
 * each returning null when its key is absent.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

public class MessageButton {

	public MessageButton() {
		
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
