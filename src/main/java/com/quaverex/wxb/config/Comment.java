/*
 * Holds one comment as parsed by Gson from the JSON keys in @SerializedName, and lets it travel
 * between Android components as a Parcelable. writeToParcel writes every field in a fixed order
 * and the Parcel constructor reads them back in that same order. The nested CommentUser and the
 * list of Reply objects go through their own Parcelable code. CREATOR delegates to CommentCreator,
 * which calls the protected Parcel constructor. Only getters are exposed, so fields are filled
 * either by Gson or by unparceling.
 */
package com.quaverex.wxb.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Comment implements Parcelable{
	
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
	 * create_time is a long while update_time stays a String, so the two timestamps are parceled
	 * with different calls.
	 */
	@SerializedName("create_time")
	private long create_time;
	@SerializedName("update_time")
	private String update_time;
	@SerializedName("priority")
	private String priority;
	@SerializedName("like_num")
	private String like_num;
	@SerializedName("dislike_num")
	private String dislike_num;
	/**
	 * reply_cmt_num is an int here, unlike the String counters around it, and is parceled with
	 * writeInt/readInt.
	 */
	@SerializedName("reply_cmt_num")
	private int reply_cmt_num;
	@SerializedName("like_it")
	private String like_it;
	@SerializedName("cmt_user")
	private CommentUser cmt_user;
	@SerializedName("cmt_pic")
	private List<String> cmt_pic;
	@SerializedName("cmt_pic_thumbr")
	private List<String> cmt_pic_thumbr;
	@SerializedName("reply_list")
	private List<Reply> reply_list;
	
	public String getCmtId() {
		return cmt_id;
	}
	
	public String getTopicId() {
		return topic_id;
	}
	
	public String getContent() {
		return content;
	}
	
	public long getCreateTime() {
		return create_time;
	}
	
	public String getUpdateTime() {
		return update_time;
	}
	
	public String getPriority() {
		return priority;
	}
	
	public String getLikeNum() {
		return like_num;
	}
	
	public String getDislikeNum() {
		return dislike_num;
	}
	
	public int getReplyCmtNum() {
		return reply_cmt_num;
	}
	
	public String getLikeIt() {
		return like_it;
	}
	
	public CommentUser getCmtUser() {
		return cmt_user;
	}
	
	public List<String> getCmtPic() {
		return cmt_pic;
	}
	
	public List<String> getCmtPicThumbr() {
		return cmt_pic_thumbr;
	}
	
	public List<Reply> getReplyList() {
		return reply_list;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match the Parcel constructor exactly. A Parcel stores no field names,
		// so swapping two writes would shift every later value, and reading a string where a long
		// or int was written would corrupt the rest.
		dest.writeString(cmt_id);
        dest.writeString(uid);
        dest.writeString(topic_id);
        dest.writeString(group_id);
        dest.writeString(reply_id);
        dest.writeString(quote_uid);
        dest.writeString(quote_nickname);
        dest.writeString(content);
        dest.writeLong(create_time);
        dest.writeString(update_time);
        dest.writeString(priority);
        dest.writeString(like_num);
        dest.writeString(dislike_num);
        dest.writeInt(reply_cmt_num);
        dest.writeString(like_it);
        // writeParcelable records the CommentUser class name before its data so the reader can
        // find its CREATOR; a null user is written as null.
        dest.writeParcelable(cmt_user, flags);
        dest.writeStringList(cmt_pic);
        dest.writeStringList(cmt_pic_thumbr);
        // writeList tags each Reply with its type so readList can rebuild it with Reply's class
        // loader.
        dest.writeList(reply_list);
	}
	
	public static final Creator<Comment> CREATOR = new CommentCreator();
	
	/**
	 * No-arg constructor that lets Gson create the instance before filling fields by reflection.
	 */
	public Comment() {}

    protected Comment(Parcel in) {
    	cmt_id = in.readString();
        uid = in.readString();
        topic_id = in.readString();
        group_id = in.readString();
        reply_id = in.readString();
        quote_uid = in.readString();
        quote_nickname = in.readString();
        content = in.readString();
        create_time = in.readLong();
        update_time = in.readString();
        priority = in.readString();
        like_num = in.readString();
        dislike_num = in.readString();
        reply_cmt_num = in.readInt();
        like_it = in.readString();
        // CommentUser's class loader is passed so readParcelable can resolve the nested class and
        // its CREATOR.
        cmt_user = in.readParcelable(CommentUser.class.getClassLoader());
        cmt_pic = in.createStringArrayList();
        cmt_pic_thumbr = in.createStringArrayList();
        // readList fills an existing list rather than returning one, so an empty ArrayList is
        // created first.
        reply_list = new ArrayList<Reply>();
        in.readList(reply_list, Reply.class.getClassLoader());
    }
}
