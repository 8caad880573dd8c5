/*
 * Both counts arrive as strings and are returned as given, with no conversion. getLikeNum and
 * getLikeCount return the same field, as do the two dislike getters.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the like and dislike counts after a vote (topic/set_like). The callers read each
 * count under two names.
 */
public class VoteResult {

	@SerializedName("like_num")
	private String likeNum;
	@SerializedName("dislike_num")
	private String dislikeNum;

	public String getLikeNum() {
		return likeNum;
	}

	public String getLikeCount() {
		return likeNum;
	}

	public String getDislikeNum() {
		return dislikeNum;
	}

	public String getDislikeCount() {
		return dislikeNum;
	}
}
