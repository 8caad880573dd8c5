/*
 * Gson-mapped list of name/value limits plus an HTML content string, made Parcelable so it can be
 * passed between Android components.
 */
package com.quaverex.wxb.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LimitDescription implements Parcelable{
	
	public static final Parcelable.Creator<LimitDescription> CREATOR
						= new LimitDescriptionCreator();

	@SerializedName("limit")
	private ArrayList<NameValuePair> mLimits = new ArrayList<NameValuePair>();
	@SerializedName("content")
	String mDescriptionHtml;
	
	/**
	 * The field initializer runs before this body, so readTypedList fills an existing list; the
	 * list is read first and the string second, matching writeToParcel.
	 */
	protected LimitDescription(Parcel in) {
        in.readTypedList(mLimits, NameValuePair.CREATOR);
        mDescriptionHtml = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeTypedList(mLimits);
    	dest.writeString(mDescriptionHtml);
    }

    @Override
    public int describeContents() {
        return 0;
    }

	public ArrayList<NameValuePair> getLimits() {
		return mLimits;
	}
	
}
