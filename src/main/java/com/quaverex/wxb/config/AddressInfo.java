/*
 * A read-only holder that Gson fills through the SerializedName keys; there are no setters.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a merchant address shown as a risk marker on the map.
 */
public class AddressInfo {

	/**
	 * Missing coordinates stay at 0.0 instead of failing the parse, which would put the marker at
	 * latitude 0, longitude 0.
	 */
	@SerializedName("latitude")
	private double latitude;
	@SerializedName("longitude")
	private double longitude;
	@SerializedName("addr_name")
	private String addrName;
	@SerializedName("address")
	private String address;
	/**
	 * The JSON key is spelled with upper-case URL; a key cased any other way leaves this field
	 * null.
	 */
	@SerializedName("portrait_URL")
	private String portraitUrl;
	@SerializedName("use_url")
	private String useUrl;
	@SerializedName("look_all")
	private String lookAll;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getAddrName() {
		return addrName;
	}

	public String getAddress() {
		return address;
	}

	public String getPortraitUrl() {
		return portraitUrl;
	}

	public String getUseUrl() {
		return useUrl;
	}

	public String getLookAll() {
		return lookAll;
	}
}
