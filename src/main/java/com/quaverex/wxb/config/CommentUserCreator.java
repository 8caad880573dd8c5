/*
 * Creator behind CommentUser.CREATOR. createFromParcel runs the protected Parcel constructor and
 * newArray allocates an empty CommentUser array, each through a public helper method.
 */
package com.quaverex.wxb.config;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentUserCreator implements Parcelable.Creator { 
	
	@Override
    public CommentUser createFromParcel(final Parcel in) {
        return createCommentUser(in);
    }

    @Override
    public CommentUser[] newArray(final int size) {
        return newCommentUserArray(size);
    }

    public CommentUser createCommentUser(Parcel in) {
        return new CommentUser(in);
    }

    public CommentUser[] newCommentUserArray(int size) {
        return new CommentUser[size];
    }
}
