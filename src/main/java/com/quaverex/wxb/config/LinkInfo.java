/*
 * Gson fills link from the JSON key of the same name; it is null when that key is absent.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the page that the home screen opens (app/FrontApi/get_index_webview).
 */
public class LinkInfo {

	@SerializedName("link")
	private String link;

	public String getLink() {
		return link;
	}
}
