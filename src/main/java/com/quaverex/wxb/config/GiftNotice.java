/*
 * Gson-mapped notice with an integer notify_id plus icon, content and url strings; a missing
 * notify_id reads as 0 and missing strings as null.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

public class GiftNotice {

	public GiftNotice() {

	}
	
	public int getNotifyId() {
		return this.notify_id;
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
	
	@SerializedName("notify_id")
	private int notify_id;
	
	@SerializedName("icon")
	private String icon;
	
	@SerializedName("content")
	private String content;
	
	@SerializedName("url")
	private String url;
}
