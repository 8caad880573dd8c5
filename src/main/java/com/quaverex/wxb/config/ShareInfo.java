/*
 * Gson model for share content: an image URL, link, description and title, parsed from imgUrl,
 * link, desc and title and exposed through getters only.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

public class ShareInfo {
	@SerializedName("imgUrl")
    private String imgUrl;
	@SerializedName("link")
    private String link;
	@SerializedName("desc")
    private String desc;
	@SerializedName("title")
    private String title;
	
	public String getImgUrl() {
		return imgUrl;
	}
	
	public String getLink() {
		return link;
	}
	
	public String getDesc() {
		return desc;
	}
	
	public String getTitle() {
		return title;
	}
}
