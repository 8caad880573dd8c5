/*
 * Gson fills activities from the JSON field "list"; when that field is absent, getActivities
 * returns null.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the result of yue/app_get_yue_list: the dinner meet-ups.
 */
public class ActivityListResponse {

	@SerializedName("list")
	private List<DinnerOrder> activities;

	public List<DinnerOrder> getActivities() {
		return activities;
	}
}
