/*
 * Author details for a Reply, with the same three fields and Parcel order as CommentUser but only
 * a nickname getter. Fields go out and come back as uid, nickname, portrait URL, so changing one
 * side alone misaligns them.
 */
package com.quaverex.wxb.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReplyUser implements Parcelable{
	
	@SerializedName("uid")
	private String uid;
	@SerializedName("nickname")
	private String nickname;
	@SerializedName("portrait_URL")
    private String portrait_URL;
	
	public String getNickname() {
		return nickname;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(portrait_URL);
	}
	
	public static final Creator<ReplyUser> CREATOR = new ReplyUserCreator();
	
	public ReplyUser() {}

    protected ReplyUser(Parcel in) {
    	uid = in.readString();
    	nickname = in.readString();
    	portrait_URL = in.readString();
    }
}
