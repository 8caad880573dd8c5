/*
 * Author details attached to a Comment, parsed by Gson and passed through Parcels when the
 * enclosing Comment is parceled. The three strings are written and read back in the same order
 * (uid, then nickname, then portrait URL) via CommentUserCreator.
 */
package com.quaverex.wxb.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CommentUser implements Parcelable{
	
	@SerializedName("uid")
	private String uid;
	@SerializedName("nickname")
	private String nickname;
	@SerializedName("portrait_URL")
    private String portrait_URL;
	
	public String getNickname() {
		return nickname;
	}
	/**
	 * Returns the portrait_URL value under the avatar name.
	 */
	public String getAvatar() {
		return portrait_URL;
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
	
	public static final Creator<CommentUser> CREATOR = new CommentUserCreator();
	
	public CommentUser() {}

    protected CommentUser(Parcel in) {
    	uid = in.readString();
    	nickname = in.readString();
    	portrait_URL = in.readString();
    }
}
