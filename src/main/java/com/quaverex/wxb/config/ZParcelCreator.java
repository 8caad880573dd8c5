/*
 * Parcelable.Creator for InsuranceProduct: through typed helpers, createFromParcel hands the
 * parcel to InsuranceProduct's parcel constructor, and newArray returns a sized array of null
 * slots.
 */
package com.quaverex.wxb.config;

import android.os.Parcel;
import android.os.Parcelable;

final class ZParcelCreator implements Parcelable.Creator {
    public InsuranceProduct[] newArrayOf(int size) {
        return new InsuranceProduct[size];
    }

    public InsuranceProduct readFromParcel(Parcel source) {
        return new InsuranceProduct(source);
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
