/*
 * Gson-mapped name/value string pair that is also Parcelable, so LimitDescription can write a list
 * of them into a parcel and rebuild it.
 */
package com.quaverex.wxb.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NameValuePair implements Parcelable{
	
	/**
	 * LimitDescription passes this CREATOR to readTypedList to rebuild each element.
	 */
	public static final Parcelable.Creator<NameValuePair> CREATOR
						= new NameValuePairCreator();
	
	@SerializedName("name")
	String mName;
	@SerializedName("value")
	String mValue;
	
	/**
	 * Reads name, then value, in the same order writeToParcel writes them; swapping either side
	 * would mix up the two strings.
	 */
	protected NameValuePair(Parcel in) {
		mName = in.readString();
		mValue = in.readString();
    }
	
	@Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }
	
	/**
	 * @return the mName
	 */
	public String getName(){
		return mName;
	}
	/**
	 * @return the mValue
	 */
	public String getValue(){
		return mValue;
	}
}
