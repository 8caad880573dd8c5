/*
 * Parcelable.Creator behind Comment.CREATOR. createFromParcel and newArray delegate to helpers
 * that call Comment's protected Parcel constructor or allocate a Comment array of the given size.
 */
package com.quaverex.wxb.config;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentCreator implements Parcelable.Creator { 
	
	@Override
    public Comment createFromParcel(final Parcel in) {
        return createComment(in);
    }

    @Override
    public Comment[] newArray(final int size) {
        return newCommentArray(size);
    }

    public Comment createComment(Parcel in) {
        return new Comment(in);
    }

    public Comment[] newCommentArray(int size) {
        return new Comment[size];
    }
}
