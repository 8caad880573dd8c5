/*
 * Creator behind ReplyUser.CREATOR, used when a Reply unparcels its user. createFromParcel calls
 * ReplyUser's protected Parcel constructor and newArray allocates a ReplyUser array.
 */
package com.quaverex.wxb.config;

import android.os.Parcel;
import android.os.Parcelable;

final class ReplyUserCreator implements Parcelable.Creator { 
	
	@Override
    public ReplyUser createFromParcel(final Parcel in) {
        return createReplyUser(in);
    }

    @Override
    public ReplyUser[] newArray(final int size) {
        return newReplyUserArray(size);
    }

    public ReplyUser createReplyUser(Parcel in) {
        return new ReplyUser(in);
    }

    public ReplyUser[] newReplyUserArray(int size) {
        return new ReplyUser[size];
    }
}
