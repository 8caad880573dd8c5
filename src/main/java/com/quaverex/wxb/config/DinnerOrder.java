/*
 * A read-only holder that Gson fills from the meet-up JSON; its URLs are kept as plain strings,
 * exactly as the server sent them.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a dinner meet-up ("yue") shown as a hot marker on the map.
 */
public class DinnerOrder {

	/**
	 * Missing coordinates stay at 0.0 instead of failing the parse.
	 */
	@SerializedName("latitude")
	private double latitude;
	@SerializedName("longitude")
	private double longitude;
	@SerializedName("address")
	private String address;
	/**
	 * The JSON key nickname lands in the field nickName.
	 */
	@SerializedName("nickname")
	private String nickName;
	@SerializedName("portrait_URL")
	private String avatarUrl;
	/**
	 * Unix seconds.
	 */
	@SerializedName("start_time")
	private long startTime;
	@SerializedName("description")
	private String description;
	/**
	 * Either URL is null when its key is missing from the JSON.
	 */
	@SerializedName("detail_url")
	private String detailUrl;
	@SerializedName("contact_url")
	private String contactUrl;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getAddress() {
		return address;
	}

	public String getNickName() {
		return nickName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public long getStartTime() {
		return startTime;
	}

	public String getDescription() {
		return description;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public String getContactUrl() {
		return contactUrl;
	}
}
