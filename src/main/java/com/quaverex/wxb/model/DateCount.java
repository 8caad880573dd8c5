/*
 * A read-only holder that Gson fills from title, time and count. time is in seconds, so multiply
 * it by 1000 before building a java.util.Date.
 */
package com.quaverex.wxb.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a dated count, such as one entry of the coin detail.
 */
public class DateCount {

	@SerializedName("title")
	private String title;
	/**
	 * Unix seconds.
	 */
	@SerializedName("time")
	private long time;
	@SerializedName("count")
	private int count;

	public String getTitle() {
		return title;
	}

	public long getTime() {
		return time;
	}

	public int getCount() {
		return count;
	}
}
