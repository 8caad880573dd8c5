/*
 * Gson fills the fields, and setTitle lets the client replace the title the server sent.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one balance movement (app/UserApi/get_money_detail); a positive amount is money
 * in.
 */
public class BalanceRecord {

	@SerializedName("title")
	private String title;
	/**
	 * A missing amount stays 0, which counts as neither money in nor money out.
	 */
	@SerializedName("amount")
	private float amount;
	/**
	 * Unix seconds.
	 */
	@SerializedName("time")
	private long time;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public float getAmount() {
		return amount;
	}

	public long getTime() {
		return time;
	}
}
