/*
 * Gson fills the fields from the reply JSON through their SerializedName keys, and the object
 * offers only getters afterwards.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a reply to the user (the "@me" list). Type "1" is a reply in a topic, which
 * opens cmt_id; otherwise it is a reply to the comment reply_id. An id of 0 means the comment
 * was deleted.
 */
public class AtMeMessage {

	/**
	 * A missing cmt_id also stays 0, which reads the same as a deleted comment.
	 */
	@SerializedName("cmt_id")
	private int cmtId;
	/**
	 * The JSON key reply_id lands in commentId, which getCommentId returns.
	 */
	@SerializedName("reply_id")
	private int commentId;
	@SerializedName("type")
	private String type;
	@SerializedName("nickname")
	private String nickname;
	@SerializedName("portrait_URL")
	private String avatar;
	/**
	 * Read as a JSON boolean; when the key is absent, the field stays false.
	 */
	@SerializedName("is_vip")
	private boolean vip;
	/**
	 * Unix seconds.
	 */
	@SerializedName("create_time")
	private long createTime;
	@SerializedName("content")
	private String content;

	public int getCmtId() {
		return cmtId;
	}

	public int getCommentId() {
		return commentId;
	}

	public String getType() {
		return type;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public boolean isVip() {
		return vip;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getContent() {
		return content;
	}
}
