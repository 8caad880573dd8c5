/*
 * Gson-mapped icon, content and url strings for a service button, each returned as parsed, or null
 * when its JSON key is absent.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

public class ServiceButton {

	public ServiceButton() {
		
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
