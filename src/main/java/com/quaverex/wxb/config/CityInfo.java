/*
 * Gson sets only the name; no other city data is read from the JSON.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a city of the online config (yueFanCitys); "全国" stands for every city.
 */
public class CityInfo {

	@SerializedName("name")
	private String name;

	public String getName() {
		return name;
	}
}
