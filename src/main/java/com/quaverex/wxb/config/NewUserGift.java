/*
 * Gson-mapped holder for an integer gift id and a destination URL string.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

public class NewUserGift {

	@SerializedName("giftId")
	private int mGiftId;
	
	@SerializedName("destUrl")
	private String mDestUrl;

}
