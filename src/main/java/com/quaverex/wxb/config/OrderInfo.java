/*
 * Gson-mapped order record with a string id, a long time and an int status; it is Serializable, so
 * it can be passed in intents or written with Java serialization.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderInfo implements Serializable {

	@SerializedName("order_id")
	private String mOrderId;
	
	@SerializedName("order_T")
	private long mOrderTime;
	
	@SerializedName("status")
	int mStatus;
	
	public String getOrderId(){
		return mOrderId;
	}

	/**
	 * @return the mStatus
	 */
	public int getStatus() {
		return mStatus;
	}
}
