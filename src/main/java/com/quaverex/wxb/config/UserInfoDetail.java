/*
 * Gson maps each summary key onto one field. There are no setters, so values change only when a
 * new response is parsed. Absent keys leave the strings null and balance and couponCount at 0.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the driver's user-centre summary (zhuanche/app_user).
 */
public class UserInfoDetail {

	@SerializedName("name")
	private String name;
	@SerializedName("portrait_URL")
	private String avatarUrl;
	@SerializedName("summary")
	private String summary;
	@SerializedName("secondary")
	private String secondary;
	@SerializedName("tertiary")
	private String tertiary;
	/**
	 * Text of the cash entry; empty while no cash account was added.
	 */
	@SerializedName("cash_text")
	private String cashText;
	/**
	 * Parsed as a float from the balance key; 0 when the key is absent.
	 */
	@SerializedName("balance")
	private float balance;
	@SerializedName("coupon_count")
	private int couponCount;
	@SerializedName("channel")
	private String channel;

	public float getBalance() {
		return balance;
	}

	/**
	 * Number of coupons, 0 when coupon_count is missing.
	 */
	public int getCouponCount() {
		return couponCount;
	}

	public String getChannel() {
		return channel;
	}

	/** The secondary line. */
	public String getSecondary() {
		return secondary;
	}

	/** The tertiary line. */
	public String getTertiary() {
		return tertiary;
	}

	/** The summary line. */
	public String getSummary() {
		return summary;
	}

	/** The name. */
	public String getName() {
		return name;
	}

	/** The avatar URL. */
	public String getAvatarUrl() {
		return avatarUrl;
	}

	/** The cash text. */
	public String getCashText() {
		return cashText;
	}
}
