/*
 * Holds the update offer that Gson fills from the online config: version name and code, download
 * link, whether the update is forced, and the notes. Keys missing from the JSON leave the strings
 * null, versionCode 0 and forceUpdate false.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the app update offered by the online config (updateInfo), despite its name. The
 * callers read the version name also as getVersion() and the update notes also as getMessage().
 */
public class PayInfo {

	@SerializedName("version_name")
	private String versionName;
	@SerializedName("version_code")
	private int versionCode;
	@SerializedName("download_url")
	private String downloadUrl;
	@SerializedName("force_update")
	private boolean forceUpdate;
	@SerializedName("description")
	private String description;

	public String getVersionName() {
		return versionName;
	}

	public String getVersion() {
		return versionName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	/**
	 * False unless the JSON carries force_update as true.
	 */
	public boolean isForceUpdate() {
		return forceUpdate;
	}

	public String getDescription() {
		return description;
	}

	public String getMessage() {
		return description;
	}
}
