/*
 * Parcelable.Creator behind NameValuePair.CREATOR; the raw interface methods forward to typed
 * helpers that read one pair from a parcel or make a sized array of null slots.
 */
package com.quaverex.wxb.config;

import android.os.Parcel;
import android.os.Parcelable;

final class NameValuePairCreator implements Parcelable.Creator {

	public NameValuePair[] newArrayOf(int size) {
		return new NameValuePair[size];
	}

	public NameValuePair readFromParcel(Parcel source) {
		return new NameValuePair(source);
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newArrayOf(size);
	}
}
