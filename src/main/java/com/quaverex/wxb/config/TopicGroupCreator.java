/*
 * Creator behind TopicGroup.CREATOR. createFromParcel builds a TopicGroup through its protected
 * Parcel constructor and newArray allocates a TopicGroup array, each via a public helper.
 */
package com.quaverex.wxb.config;

import android.os.Parcel;
import android.os.Parcelable;

final class TopicGroupCreator implements Parcelable.Creator { 
	
	@Override
    public TopicGroup createFromParcel(final Parcel in) {
        return createTopicGroup(in);
    }

    @Override
    public TopicGroup[] newArray(final int size) {
        return newTopicGroupArray(size);
    }

    public TopicGroup createTopicGroup(Parcel in) {
        return new TopicGroup(in);
    }

    public TopicGroup[] newTopicGroupArray(int size) {
        return new TopicGroup[size];
    }
}
