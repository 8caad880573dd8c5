/*
 * Gson model for a user's nickname and portrait URL, parsed from nickname and portrait_URL and
 * exposed through two getters.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

/**
 * 用户简略信息
 */
public class UserBrief {
	
	@SerializedName("nickname")
	private String nickname;
	@SerializedName("portrait_URL")
    private String portrait_URL;
	
	public String getNickname() {
		return nickname;
	}
	public String getPortraitURL() {
		return portrait_URL;
	}
}
