/*
 * Parcelable Gson model for a topic group: id, name, picture, creation time, comment and join
 * counts, priority and the group's current TopicDetail. writeToParcel and the Parcel constructor
 * handle the seven strings and then the nested TopicDetail in one fixed order. CREATOR comes from
 * TopicGroupCreator.
 */
package com.quaverex.wxb.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TopicGroup implements Parcelable{
	
	@SerializedName("group_id")
	private String group_id;
	@SerializedName("group_name")
	private String group_name;
	@SerializedName("group_pic")
    private String group_pic;
	@SerializedName("create_time")
    private String create_time;
	@SerializedName("group_cmt_num")
    private String group_cmt_num;
	@SerializedName("group_join_num")
    private String group_join_num;
	@SerializedName("priority")
    private String priority;
	@SerializedName("group_cur_topic")
	private TopicDetail group_cur_topic;
	
	public String getGroupId() {
		return group_id;
	}
	
	public String getGroupName() {
		return group_name;
	}
	
	public String getGroupPic() {
		return group_pic;
	}
	
	public String getGroupCmtNum() {
		return group_cmt_num;
	}
	
	public String getGroupJoinNum() {
		return group_join_num;
	}
	
	public TopicDetail getGroupCurTopic() {
		return group_cur_topic;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(group_id);
		dest.writeString(group_name);
		dest.writeString(group_pic);
		dest.writeString(create_time);
		dest.writeString(group_cmt_num);
		dest.writeString(group_join_num);
		dest.writeString(priority);
		// Passes 0 as flags instead of forwarding the caller's flags. The class name written first
		// lets readParcelable find the TopicDetail class.
		dest.writeParcelable(group_cur_topic, 0);
	}
	
	public TopicGroup() {}
	
	protected TopicGroup(Parcel in) {
		group_id = in.readString();
		group_name = in.readString();
		group_pic = in.readString();
		create_time = in.readString();
		group_cmt_num = in.readString();
		group_join_num = in.readString();
		priority = in.readString();
		// TopicDetail's class loader is passed so the nested object's CREATOR resolves. This read
		// must stay last to match the write order.
		group_cur_topic = in.readParcelable(TopicDetail.class.getClassLoader());
    }
	
	public static final Creator<TopicGroup> CREATOR = new TopicGroupCreator();
}
