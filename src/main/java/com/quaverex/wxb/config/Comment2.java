/*
 * Gson fills every field except top, which is transient and so is neither read from nor written to
 * JSON. Callers set top afterwards with setTop and read it back through isHighlighted.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of a comment in a plan's comment feed, with the comment it quotes, if any. The top
 * flag is set on the client for the pinned comments and makes the row highlighted.
 */
public class Comment2 {

	/**
	 * Held as a string, so an id sent as a number is converted to text by Gson.
	 */
	@SerializedName("cmt_id")
	private String cmtId;
	@SerializedName("portrait_URL")
	private String avatar;
	@SerializedName("nickname")
	private String nickname;
	@SerializedName("tag")
	private String tag;
	@SerializedName("is_vip")
	private boolean vip;
	@SerializedName("content")
	private String content;
	/**
	 * Unix seconds.
	 */
	@SerializedName("create_time")
	private long createTime;
	/**
	 * Null when the JSON has no cmt_pic array, so callers must check for null before iterating.
	 */
	@SerializedName("cmt_pic")
	private ArrayList<String> images;
	@SerializedName("quote_nickname")
	private String quoteNickname;
	@SerializedName("quote_content")
	private String quoteContent;
	@SerializedName("quote_pic")
	private ArrayList<String> quoteImages;
	private transient boolean top;

	public String getCmtId() {
		return cmtId;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getNickname() {
		return nickname;
	}

	public String getTag() {
		return tag;
	}

	public boolean isVip() {
		return vip;
	}

	public String getContent() {
		return content;
	}

	public long getCreateTime() {
		return createTime;
	}

	public ArrayList<String> getImages() {
		return images;
	}

	public boolean hasQuote() {
		// A quote counts as present if either its nickname or its content arrived; quote images
		// alone do not make hasQuote true.
		return quoteNickname != null || quoteContent != null;
	}

	public String getQuoteNickname() {
		return quoteNickname;
	}

	public String getQuoteContent() {
		return quoteContent;
	}

	public ArrayList<String> getQuoteImages() {
		return quoteImages;
	}

	public void setTop(boolean top) {
		this.top = top;
	}

	public boolean isHighlighted() {
		return top;
	}
}
