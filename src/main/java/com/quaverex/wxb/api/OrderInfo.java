/*
 * Gson-mapped order record: order_id and the numeric status come from JSON. getOrderStatus
 * converts the status through OrderStatus.fromCode on every call.
 */
package com.quaverex.wxb.api;

import com.google.gson.annotations.SerializedName;
import com.quaverex.wxb.config.OrderStatus;

public class OrderInfo {

	@SerializedName("order_id")
	String mOrderId;
	
	@SerializedName("status")
	int mStatus;
	
	public String getOrderId() {
		return mOrderId;
	}
	
	public OrderStatus getOrderStatus() {
		return OrderStatus.fromCode(mStatus);
	}
}
