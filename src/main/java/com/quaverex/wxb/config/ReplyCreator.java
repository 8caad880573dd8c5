/*
 * Creator behind Reply.CREATOR, which is what Comment's readList resolves when it rebuilds the
 * reply list. It builds a Reply from a Parcel or allocates a Reply array of the given size.
 */
package com.quaverex.wxb.config;

import android.os.Parcel;
import android.os.Parcelable;

final class ReplyCreator implements Parcelable.Creator { 
	
	@Override
    public Reply createFromParcel(final Parcel in) {
        return createReply(in);
    }

    @Override
    public Reply[] newArray(final int size) {
        return newReplyArray(size);
    }

    public Reply createReply(Parcel in) {
        return new Reply(in);
    }

    public Reply[] newReplyArray(int size) {
        return new Reply[size];
    }
}
