/*
 * Gson model for one insurance order, keyed by the names in @SerializedName. It carries display
 * settings, product identity and prices, an integer status code, and a series of long timestamps
 * for the ordering, insuring and qualification phases. Fields without a getter are parsed but have
 * no accessor in this class.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InsuranceOrder {

    @SerializedName("ins_display_type")
    private String mInsDisplayType;

    public String getInsDisplayType() {
        return mInsDisplayType;
    }

    @SerializedName("ins_display_rgb")
    private ArrayList<Integer> mInsDisplayRGB;

    public ArrayList<Integer> getInsDisplayRGB() {
        return mInsDisplayRGB;
    }

    @SerializedName("ins_display_rgb_content")
    private String mInsDisplayRGBContent;

    public String getInsDisplayRGBContent() {
        return mInsDisplayRGBContent;
    }

    @SerializedName("iid")
    private String mInsuranceId;

    public String getInsuranceId() {
        return mInsuranceId;
    }

    @SerializedName("insura_name")
    private String mInsuranceName;

    public String getInsuranceName() {
        return mInsuranceName;
    }

    /**
     * Current price as a float. The separate pre_price value is kept in mOriginalPrice, which has
     * no getter.
     */
    @SerializedName("cur_price")
    private float mCurrentPrice;

    public float getCurrentPrice() {
        return mCurrentPrice;
    }

    @SerializedName("order_id")
    private String mOrderId;

    public String getOrderId() {
        return mOrderId;
    }

    /**
     * Raw status code. OrderStatus.fromCode can map it to an enum constant, and any code it does
     * not know becomes STATUS_UNSET.
     */
    @SerializedName("status")
    private int mStatus;

    public int getStatus() {
        return mStatus;
    }

    @SerializedName("uid")
    private long mUid;

    /**
     * Timestamps are kept as raw longs; their unit and epoch are taken as sent, with no conversion
     * here.
     */
    @SerializedName("order_T")
    private long mOrderTime;

    @SerializedName("toBeInsuredExpire_T")
    private long mOrderExpireTime;

    @SerializedName("insure_T")
    private long mInsuranceTime;

    @SerializedName("insuringStart_T")
    private long mInsuranceStartTime;

    public long getInsuranceStartTime() {
        return mInsuranceStartTime;
    }

    @SerializedName("insuringEnd_T")
    private long mInsuranceEndTime;

    public long getInsuranceEndTime() {
        return mInsuranceEndTime;
    }

    @SerializedName("qualification_T")
    private long mQualificationStartTime;

    @SerializedName("qualificationExpire_T")
    private long mQualificationExpireTime;

    @SerializedName("pre_price")
    private float mOriginalPrice;

    @SerializedName("ipid_name")
    private String mCustomerName;

    public String getCustomerName() {
        return mCustomerName;
    }

    @SerializedName("ipid")
    private long mCustomerId;

    @SerializedName("phase_start_T")
    private long phase_start_T;

    public long getPhaseStartT() {
        return phase_start_T;
    }
}
