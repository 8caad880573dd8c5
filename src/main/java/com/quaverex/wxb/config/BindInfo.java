/*
 * Gson-mapped bind record holding a bind time, a bound flag, numeric and string market ids, a name
 * and a phone number; a missing bind key reads as false.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

public class BindInfo {

	@SerializedName("bind_T")
	private long mBindTime;
	
	@SerializedName("bind")
	private boolean mBinded;
	
	@SerializedName("market_uid")
	private long mMarketUid;
	
	@SerializedName("name")
	private String mRealName;
	
	@SerializedName("phone")
	private String mPhoneNumber;
	
	@SerializedName("market_id")
	private String mMarketId;

	public boolean isBinded() {
		return mBinded;
	}
	
	public String getMarketId(){
		return mMarketId;
	}
}
