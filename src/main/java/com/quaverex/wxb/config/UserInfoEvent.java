/*
 * Wraps the user_info object so one parsed response can be handed straight to EventBus
 * subscribers; userInfo is null if the key is missing.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the result of zhuanche/app_user, also posted on the EventBus for the user centre.
 */
public class UserInfoEvent {

	@SerializedName("user_info")
	private UserInfoDetail userInfo;

	public UserInfoDetail getUserInfo() {
		return userInfo;
	}
}
