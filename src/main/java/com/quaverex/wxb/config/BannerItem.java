/*
 * Gson fills the fields by key. When the flags are absent they stay false, so such a banner
 * requires no login and is not limited to the shake channel.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a banner of the online config (banners, topicBanners).
 */
public class BannerItem {

	@SerializedName("imageUrl")
	private String imageUrl;
	@SerializedName("linkUrl")
	private String linkUrl;
	@SerializedName("loginRequired")
	private boolean loginRequired;
	/**
	 * Set for banners that only the "c360_shake" channel shows.
	 */
	@SerializedName("shakeChannelOnly")
	private boolean shakeChannelOnly;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public boolean isLoginRequired() {
		return loginRequired;
	}

	public boolean isShakeChannelOnly() {
		return shakeChannelOnly;
	}
}
