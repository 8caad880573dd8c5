/*
 * Gson fills the four text fields and the comment list from the topic JSON, and Parcelable lets a
 * topic travel inside a TopicGroup through a Bundle or Intent. writeToParcel and CREATOR must
 * handle the four strings in the same order. cmtList is left out of the parcel, so a topic rebuilt
 * from one has a null comment list.
 */
package com.quaverex.wxb.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of a topic: a group's current topic (TopicGroup.group_cur_topic) or one of its past
 * topics (topic/get_topic_list), with its latest comments. Parcelled inside TopicGroup; the
 * comments are not parcelled.
 */
public class TopicDetail implements Parcelable {

	@SerializedName("topic_id")
	private String topicId;
	@SerializedName("topic_name")
	private String topicName;
	@SerializedName("topic_desc")
	private String topicDesc;
	/**
	 * The count is kept as the text the server sends and is never parsed to a number here.
	 */
	@SerializedName("topic_cmt_num")
	private String topicCmtNum;
	@SerializedName("cmt_list")
	private ArrayList<TopicSubComment> cmtList;

	public TopicDetail() {}

	public String getTopicId() {
		return topicId;
	}

	public String getTopicName() {
		return topicName;
	}

	public String getTopicDesc() {
		return topicDesc;
	}

	public String getTopicCmtNum() {
		return topicCmtNum;
	}

	/**
	 * Null for a topic rebuilt from a parcel, and also when the JSON has no cmt_list key.
	 */
	public ArrayList<TopicSubComment> getCmtList() {
		return cmtList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order (id, name, desc, count) must match the reads in createFromParcel. A new
		// parcelled field has to be added at the same position in both places.
		dest.writeString(topicId);
		dest.writeString(topicName);
		dest.writeString(topicDesc);
		dest.writeString(topicCmtNum);
	}

	public static final Creator<TopicDetail> CREATOR = new Creator<TopicDetail>() {
		@Override
		public TopicDetail createFromParcel(Parcel in) {
			// Starts from the no-arg constructor, then sets the private fields directly, which the
			// nested class is allowed to do.
			TopicDetail t = new TopicDetail();
			t.topicId = in.readString();
			t.topicName = in.readString();
			t.topicDesc = in.readString();
			t.topicCmtNum = in.readString();
			return t;
		}

		@Override
		public TopicDetail[] newArray(int size) {
			return new TopicDetail[size];
		}
	};
}
