/*
 * Gson fills addresses from the JSON field "list"; when that field is absent, the getter returns
 * null.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the merchant list result of yue/app_get_yue_list.
 */
public class AddressListResponse {

	@SerializedName("list")
	private List<AddressInfo> addresses;

	public List<AddressInfo> getAddresses() {
		return addresses;
	}
}
