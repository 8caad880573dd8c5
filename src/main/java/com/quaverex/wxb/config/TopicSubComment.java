/*
 * Gson fills the reply from its JSON, with a nested Author object for cmt_user. getUser and
 * getReplyUser return the same Author, and Author's getName and getUserName return the same
 * nickname, so callers may use either name. Missing keys stay null, and createTime stays 0.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a reply under a topic comment (topic/get_sub_cmt). Its author is shown in the
 * row and is also the user that a reply to this row goes to.
 */
public class TopicSubComment {

	@SerializedName("cmt_id")
	private String cmtId;
	@SerializedName("topic_id")
	private String topicId;
	@SerializedName("content")
	private String content;
	/**
	 * Unix seconds.
	 */
	@SerializedName("create_time")
	private long createTime;
	/**
	 * Nickname of the user this reply answers, shown as "@name".
	 */
	@SerializedName("quote_nickname")
	private String atName;
	/**
	 * Null when the JSON has no cmt_user, so callers must check getUser() before reading the name
	 * or id.
	 */
	@SerializedName("cmt_user")
	private Author user;

	public String getCmtId() {
		return cmtId;
	}

	public String getTopicId() {
		return topicId;
	}

	public String getContent() {
		return content;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getAtName() {
		return atName;
	}

	public Author getUser() {
		return user;
	}

	/**
	 * Returns the same object as getUser: the target of a reply to this row is the row's own
	 * author.
	 */
	public Author getReplyUser() {
		return user;
	}

	/**
	 * The author of a reply.
	 */
	public static class Author {
		@SerializedName("uid")
		private String uid;
		@SerializedName("nickname")
		private String nickname;
		@SerializedName("portrait_URL")
		private String avatarUrl;

		public String getName() {
			return nickname;
		}

		public String getUserName() {
			return nickname;
		}

		public String getUserId() {
			return uid;
		}

		public String getAvatarUrl() {
			return avatarUrl;
		}
	}
}
