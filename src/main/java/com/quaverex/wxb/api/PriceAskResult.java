/*
 * Carries the price reply fields that Gson maps from need_pay, use_rcoin and use_vcoin, exposed
 * through getters only.
 */
package com.quaverex.wxb.api;

import com.google.gson.annotations.SerializedName;

public class PriceAskResult {

	@SerializedName("need_pay")
	private float mTotalPrice;
	
	@SerializedName("use_rcoin")
	private float mAllowUseBalance;
	
	@SerializedName("use_vcoin")
	private int mAllowUseCoin;

	public int getTotalPrice() {
		// The cast drops the fraction, so a need_pay of 19.99 is reported as 19.
		return (int) mTotalPrice;
	}
	
	public float getAllowUseBalance() {
		return mAllowUseBalance;
	}
	
	public int getAllowUseCoin() {
		return mAllowUseCoin;
	}
}
