/*
 * Gson model for a nearby-scenes response: the scene list, marker image strings, a RefreshTip and
 * an integer upCarStatus, all exposed only through getters.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NearbyResponse {
	
	@SerializedName("uid")
	private String uid;
	/**
	 * Each element is parsed into a SceneInfo, and getList returns this list itself.
	 */
	@SerializedName("list")
    private List<SceneInfo> list;
    @SerializedName("markerImg")
    private List<String> markerImg;
    @SerializedName("refresh_tip")
    private RefreshTip refresh_tip;
    @SerializedName("upCarStatus")
    private int upCarStatus;
	
	public int getUpCarStatus() {
		return upCarStatus;
	}

	public List<String> getMarkerImg() {
		return markerImg;
	}
	
	public String getUid() {
		return uid;
	}

	public List<SceneInfo> getList() {
		return list;
	}
	
	public RefreshTip getRefreshTip() {
		return refresh_tip;
	}
}
