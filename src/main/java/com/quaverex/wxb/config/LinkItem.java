/*
 * Gson-mapped picture URL and link strings, each returned as parsed, or null when its key is
 * missing.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

public class LinkItem {

	@SerializedName("pic_url")
	private String pic_url;
	
	@SerializedName("link")
	private String link;
	
	public String getPicUrl(){
		return pic_url;
	}
	
	public String getLink(){
		return link;
	}
}
