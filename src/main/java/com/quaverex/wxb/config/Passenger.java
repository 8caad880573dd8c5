/*
 * Gson fills the four server fields. The Parcelable methods carry those plus the selection flag
 * between screens, and writeToParcel and createFromParcel must use the same field order. The
 * transient flag is skipped by Gson but preserved by the parcel.
 */
package com.quaverex.wxb.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An insured person ("customer") of the account, as the insured-person list sends it; the
 * selection flag is local to the screen and is not read from the server.
 */
public class Passenger implements Parcelable {

	@SerializedName("cipid")
	private long customerId;
	@SerializedName("cip_name")
	private String name;
	@SerializedName("cip_ID")
	private String idCard;
	@SerializedName("cip_phone")
	private String phone;
	/**
	 * Transient, so a JSON round trip resets it to false, while a parcel round trip keeps it.
	 */
	private transient boolean selected;

	public Passenger() {}

	public long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(long customerId) {
		this.customerId = customerId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Takes over the edited details of another copy of the same person; the id and the selection
	 * stay.
	 */
	public void copy(Passenger other) {
		name = other.name;
		idCard = other.idCard;
		phone = other.phone;
	}

	@Override
	public int describeContents() {
		// 0, because no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// CREATOR must read in exactly this order; swapping two writeString calls would load one
		// field's text into another, for example a name into idCard.
		dest.writeLong(customerId);
		dest.writeString(name);
		dest.writeString(idCard);
		dest.writeString(phone);
		// The boolean travels as an int, 1 when selected and 0 otherwise.
		dest.writeInt(selected ? 1 : 0);
	}

	public static final Creator<Passenger> CREATOR = new Creator<Passenger>() {
		@Override
		public Passenger createFromParcel(Parcel in) {
			Passenger p = new Passenger();
			p.customerId = in.readLong();
			p.name = in.readString();
			p.idCard = in.readString();
			p.phone = in.readString();
			// Any nonzero value reads as selected, so only 0 means unselected.
			p.selected = in.readInt() != 0;
			return p;
		}

		@Override
		public Passenger[] newArray(int size) {
			// Returns an array of nulls that the platform fills with createFromParcel.
			return new Passenger[size];
		}
	};
}
