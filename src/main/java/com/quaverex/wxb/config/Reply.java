/*
 * One reply to a comment, parsed by Gson and made Parcelable so Comment can carry a list of them.
 * Its fields largely mirror Comment, but here cmt_pic is a single string, update_time is a long
 * and reply_cmt_num is a String. writeToParcel and the Parcel constructor list the sixteen fields
 * in the same order and with the same types. ReplyCreator supplies CREATOR, and the nested
 * ReplyUser parcels itself.
 */
package com.quaverex.wxb.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Reply implements Parcelable{
	
	@SerializedName("cmt_id")
	private String cmt_id;
	@SerializedName("uid")
	private String uid;
	@SerializedName("topic_id")
	private String topic_id;
	@SerializedName("group_id")
	private String group_id;
	@SerializedName("reply_id")
	private String reply_id;
	@SerializedName("quote_uid")
	private String quote_uid;
	@SerializedName("quote_nickname")
	private String quote_nickname;
	@SerializedName("content")
	private String content;
	/**
	 * Held as a single string here, while Comment holds a list of picture strings under the same
	 * key.
	 */
	@SerializedName("cmt_pic")
	private String cmt_pic;
	@SerializedName("create_time")
	private long create_time;
	@SerializedName("update_time")
	private long update_time;
	@SerializedName("priority")
	private String priority;
	@SerializedName("like_num")
	private String like_num;
	@SerializedName("dislike_num")
	private String dislike_num;
	@SerializedName("reply_cmt_num")
	private String reply_cmt_num;
	@SerializedName("cmt_user")
	private ReplyUser cmt_user;
	
	public String getQuoteNickname() {
		return quote_nickname;
	}
	
	public String getContent() {
		return content;
	}
	
	public long getCreateTime() {
		return create_time;
	}
	
	public ReplyUser getCmtUser() {
		return cmt_user;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order must match the constructor: the two writeLong calls for create_time and
		// update_time sit between cmt_pic and priority, and moving either one shifts every later
		// read.
		dest.writeString(cmt_id);
        dest.writeString(uid);
        dest.writeString(topic_id);
        dest.writeString(group_id);
        dest.writeString(reply_id);
        dest.writeString(quote_uid);
        dest.writeString(quote_nickname);
        dest.writeString(content);
        dest.writeString(cmt_pic);
        dest.writeLong(create_time);
        dest.writeLong(update_time);
        dest.writeString(priority);
        dest.writeString(like_num);
        dest.writeString(dislike_num);
        dest.writeString(reply_cmt_num);
        // Written with its class name so readParcelable can locate ReplyUser.CREATOR; a null user
        // round-trips as null.
        dest.writeParcelable(cmt_user, flags);
	}
	
	public static final Creator<Reply> CREATOR = new ReplyCreator();
	
	public Reply() {}
	
	protected Reply(Parcel in) {
		cmt_id = in.readString();
        uid = in.readString();
        topic_id = in.readString();
        group_id = in.readString();
        reply_id = in.readString();
        quote_uid = in.readString();
        quote_nickname = in.readString();
        content = in.readString();
        cmt_pic = in.readString();
        create_time = in.readLong();
        update_time = in.readLong();
        priority = in.readString();
        like_num = in.readString();
        dislike_num = in.readString();
        reply_cmt_num = in.readString();
        cmt_user = in.readParcelable(ReplyUser.class.getClassLoader());
    }
}
