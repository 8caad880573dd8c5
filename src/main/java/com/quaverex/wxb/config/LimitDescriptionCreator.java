/*
 * Parcelable.Creator behind LimitDescription.CREATOR; the raw createFromParcel and newArray calls
 * delegate to typed helpers that build one instance from a parcel or a sized array of null slots.
 */
package com.quaverex.wxb.config;

import android.os.Parcel;
import android.os.Parcelable;

final class LimitDescriptionCreator implements Parcelable.Creator {

	public LimitDescription readFromParcel(Parcel source) {
		return new LimitDescription(source);
	}

	public LimitDescription[] newArrayOf(int size) {
		return new LimitDescription[size];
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
