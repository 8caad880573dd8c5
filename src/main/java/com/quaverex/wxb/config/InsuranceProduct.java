/*
 * Holds one insurance product as parsed from JSON, and carries it between Android components as a
 * Parcelable; each instance field is bound to its JSON key by Gson's SerializedName. The protected
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, so a field added
 * to one must be added at the same position in the other. Times arrive as UNIX seconds, and the
 * getters and format methods turn them into milliseconds before building dates. Order state is
 * judged from the first entry of the order list alone, both for the current status and when
 * comparing two products.
 */
package com.quaverex.wxb.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 保险商品
 */
public class InsuranceProduct implements Parcelable {
    /**
     * Tag for the Log.e calls in the date-format methods when formatting throws.
     */
    private static final String logTag = InsuranceProduct.class.getSimpleName();

    /**
     * 商品ID
     */
    @SerializedName("iid")
    private String mId;
    /**
     * 商品名称
     */
    @SerializedName("name")
    private String mName;
    /**
     * 图片
     */
    @SerializedName("main_pic_URL")
    private String mImg;
    /**
     * 原始价格
     */
    @SerializedName("pre_price")
    private float mOriginalPrice;
    /**
     * 现在价格
     */
    @SerializedName("cur_price")
    private float mCurrentPrice;
    /**
     * 原始VCoin购买价
     */
    @SerializedName("pre_vcoin_price")
    private int mOriginalVCoin;
    /**
     * 现在VCoin购买价
     */
    @SerializedName("cur_vcoin_price")
    private int mCurrentVCoin;
    /**
     * 总量
     */
    @SerializedName("total")
    private int mTotal;
    /**
     * 售出数量
     */
    @SerializedName("sold")
    private int mSold;
    /**
     * 用户头像URL
     */
    @SerializedName("head_URL_array")
    private ArrayList<String> mHeadUrls;
    /**
     * 公司logo URL
     */
    @SerializedName("partner_logo_URL")
    private String mCoporationLogo;
    /**
     * 保险描述
     */
    @SerializedName("pay_ins_mainpage_json")
    private ArrayList<NameValuePair> mDescriptions;
    /**
     * 保险详情说明
     */
    @SerializedName("ins_subpage_json")
    private LimitDescription mLimit;
    /**
     * 最早起保时间（UNIX时间戳）
     */
    @SerializedName("insuringStartLowerLimit_T")
    private long mStartTimeLower;
    /**
     * 最晚起保时间（UNIX时间戳）
     */
    @SerializedName("insuringStartUpperLimit_T")
    private long mStartTimeUpper;
    /**
     * 是否允许修改起保时间
     */
    @SerializedName("insuringStartWrite")
    private boolean mAllowChangeStartTime;
    /**
     * 可选保期
     */
    @SerializedName("insuringRangeArray")
    private ArrayList<String> mInsuranceDurationArray;
    /**
     * 是否允许修改保期
     */
    @SerializedName("insuringRangeArrayWrite")
    private boolean mAllowChangeDuration;

    /**
     * 评论总条数（0表示没有评论）
     */
    @SerializedName("total_comments")
    private int mTotalComments;
    /**
     * 使用的表单版本
     */
    @SerializedName("version")
    private float mVersion;
    /**
     * 简版评论（为null或为空数组表示没有评论）
     */
    @SerializedName("comments")
    private ArrayList<Object> mSimpleComments;
    /**
     * 用户拥有的订单列表（为null或为空数组表示没有订单）
     */
    @SerializedName("order_list")
    private ArrayList<OrderInfo> mOrders;


    /**
     * 结束时间（UNIX时间戳）
     */
    @SerializedName("insuringLottery_T")
    private long mEndTime;

    public int getTotalPeople() {
        return total_people;
    }

    /**
     * 总参与人数
     */
    @SerializedName("total_people")
    private int total_people;

    public int getTodayPeople() {
        return today_people;
    }

    /**
     * 今天参与人数
     */
    @SerializedName("today_people")
    private int today_people;

    /**
     * 结束时间（毫秒）
     */
    public long getEndTimeMillis() {
        // The server sends seconds, and multiplying by the long literal 1000 gives the
        // milliseconds that Date expects, so 90 becomes 90000 without int overflow.
        return mEndTime * 1000l;
    }

    public long getPhaseStartT() {
        return phase_start_T;
    }

    /**
     * 阶段开始时间
     */
    @SerializedName("phase_start_T")
    private long phase_start_T;

    public int getRequireLogin() {
        return mRequireLogin;
    }

    /**
     * 是否需要登录
     */
    @SerializedName("require_login")
    private int mRequireLogin;

    public int getRequireID() {
        return mRequireID;
    }

    /**
     * 是否需要填身份证
     */
    @SerializedName("require_ID")
    private int mRequireID;

    public int getBuyForMySelf() {
        return mBuyForMySelf;
    }

    /**
     * 是否是自己的
     */
    @SerializedName("buy_for_myself")
    private int mBuyForMySelf;

    /**
     * 是否可以给他人买
     */
    @SerializedName("canbuy4others")
    private boolean mCanBuy4Others;

    /**
     * 是否需要填姓名
     */
    @SerializedName("require_name")
    private int mRequireName;

    public InsuranceProduct() {
    }

    /**
     * Rebuilds a product from a Parcel. Each read must match the type and position of the matching
     * write in writeToParcel, or every later field is read from the wrong bytes.
     */
    protected InsuranceProduct(Parcel in) {
        mId = in.readString();
        mName = in.readString();
        mImg = in.readString();
        mOriginalPrice = in.readFloat();
        mCurrentPrice = in.readFloat();
        mOriginalVCoin = in.readInt();
        mCurrentVCoin = in.readInt();
        mTotal = in.readInt();
        mSold = in.readInt();
        // readStringList fills the list it is given rather than returning one, so an empty list is
        // created first. The same holds for the description list and readTypedList, and for the
        // duration list below.
        mHeadUrls = new ArrayList<>();
        in.readStringList(mHeadUrls);
        mCoporationLogo = in.readString();
        mDescriptions = new ArrayList<>();
        in.readTypedList(mDescriptions, NameValuePair.CREATOR);
        // The class loader of this class is passed so that the nested Parcelable's class can be
        // found during unparceling.
        mLimit = in.readParcelable(getClass().getClassLoader());
        mStartTimeLower = in.readLong();
        mStartTimeUpper = in.readLong();
        // Booleans travel as a byte of 1 or 0, as written by writeToParcel, and any other value
        // reads back as false.
        mAllowChangeStartTime = in.readByte() == 1;
        mInsuranceDurationArray = new ArrayList<>();
        in.readStringList(mInsuranceDurationArray);
        mAllowChangeDuration = in.readByte() == 1;
        mTotalComments = in.readInt();
        mVersion = in.readFloat();
        mCanBuy4Others = in.readByte() == 1;
        // Orders go through Java serialization rather than Parcelable, so OrderInfo must be
        // Serializable. The cast back to ArrayList is unchecked.
        mOrders = (ArrayList<OrderInfo>) in.readSerializable();
        mEndTime = in.readLong();
        total_people = in.readInt();
        today_people = in.readInt();
        phase_start_T = in.readLong();
        mRequireLogin = in.readInt();
        mRequireID = in.readInt();
        mBuyForMySelf = in.readInt();
        mRequireName = in.readInt();
    }

    /**
     * Writes fields in the fixed order that the Parcel constructor reads them, so new fields go at
     * the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mImg);
        dest.writeFloat(mOriginalPrice);
        dest.writeFloat(mCurrentPrice);
        dest.writeInt(mOriginalVCoin);
        dest.writeInt(mCurrentVCoin);
        dest.writeInt(mTotal);
        dest.writeInt(mSold);
        dest.writeStringList(mHeadUrls);
        dest.writeString(mCoporationLogo);
        dest.writeTypedList(mDescriptions);
        dest.writeParcelable(mLimit, flags);
        dest.writeLong(mStartTimeLower);
        dest.writeLong(mStartTimeUpper);
        dest.writeByte((byte) (mAllowChangeStartTime ? 1 : 0));
        dest.writeStringList(mInsuranceDurationArray);
        dest.writeByte((byte) (mAllowChangeDuration ? 1 : 0));
        dest.writeInt(mTotalComments);
        dest.writeFloat(mVersion);
        dest.writeByte((byte) (mCanBuy4Others ? 1 : 0));
        dest.writeSerializable(mOrders);
        dest.writeLong(mEndTime);
        dest.writeInt(total_people);
        dest.writeInt(today_people);
        dest.writeLong(phase_start_T);
        dest.writeInt(mRequireLogin);
        dest.writeInt(mRequireID);
        dest.writeInt(mBuyForMySelf);
        dest.writeInt(mRequireName);
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getImg() {
        return mImg;
    }

    public float getOriginalPrice() {
        return mOriginalPrice;
    }

    public float getCurrentPrice() {
        return mCurrentPrice;
    }

    public int getSold() {
        return mSold;
    }

    /**
     * Units left to sell, never negative: a total of 100 with 30 sold gives 70, and a total of 100
     * with 105 sold gives 0 instead of -5.
     */
    public int getRemaining() {
        final int remaining = mTotal - mSold;
        return remaining < 0 ? 0 : remaining;
    }

    public ArrayList<String> getHeadUrls() {
        return mHeadUrls;
    }

    public String getCoporationLogo() {
        return mCoporationLogo;
    }

    public LimitDescription getLimit() {
        return mLimit;
    }

    /**
     * Returns null when no limit description was parsed, instead of failing on the nested field.
     */
    public String getDescriptionHtml() {
        return mLimit == null ? null : mLimit.mDescriptionHtml;
    }

    public ArrayList<NameValuePair> getDescriptions() {
        return mDescriptions;
    }

    /**
     * This is an exact float comparison, so only a current price of exactly 0 counts as free and
     * 0.001 does not.
     */
    public boolean isFree() {
        return mCurrentPrice == 0;
    }

    /**
     * A version of 0, which a primitive float keeps when the JSON lacks the key, counts as no form
     * version.
     */
    public boolean hasVersion() {
        return mVersion != 0;
    }

    public long getStartTimeLowerMillis() {
        return mStartTimeLower * 1000L;
    }

    public long getStartTimeUpperMillis() {
        return mStartTimeUpper * 1000L;
    }

    public boolean isAllowChangeStartTime() {
        return mAllowChangeStartTime;
    }

    public ArrayList<String> getInsuranceDurationArray() {
        return mInsuranceDurationArray;
    }

    /**
     * The duration can be changed only when the server allows it and offers at least one choice. A
     * null or empty list disables it even if the flag is true.
     */
    public boolean canChangeDuration() {
        boolean hasKinds = mInsuranceDurationArray != null && mInsuranceDurationArray.size() > 0;
        return mAllowChangeDuration && hasKinds;
    }

    public ArrayList<OrderInfo> getOrders() {
        return mOrders;
    }

    /**
     * The status comes only from the first order. A null or empty list, or a null first entry,
     * yields null, so callers must handle null.
     */
    public OrderStatus getOrderStatus() {
        if (mOrders == null || mOrders.size() == 0)
            return null;

        if (mOrders.get(0) == null)
            return null;

        return OrderStatus.fromCode(mOrders.get(0).mStatus);
    }

    /**
     * 是否与另一个商品有相同的订单（只要保证第0个订单的状态一样就认为是相同的订单）
     */
    public boolean hasSameOrders(InsuranceProduct other) {
        // A null product never matches.
        if (other == null) {
            return false;
        }

        ArrayList<OrderInfo> otherOrders = other.getOrders();
        // Two null lists match and exactly one null list does not, so an empty list and a null
        // list count as different.
        if (mOrders == null && otherOrders == null) {
            return true;
        } else if (mOrders == null || otherOrders == null) {
            return false;
        }

        // Lists of different sizes differ, and two empty lists match.
        if (mOrders.size() != otherOrders.size()) {
            return false;
        } else if (mOrders.size() == 0 && otherOrders.size() == 0) {
            return true;
        }

        // With equal non-zero sizes, only the statuses of the first orders are compared with ==.
        // Later orders are ignored, so lists with statuses A,B and A,C count as the same.
        final OrderInfo theirFirstOrder = mOrders.get(0);
        final OrderInfo otherFirstOrder = otherOrders.get(0);

        return theirFirstOrder.getStatus() == otherFirstOrder.getStatus();
    }

    /**
     * Formats the earliest start time as year-month-day in the device's default time zone and
     * locale. A zero timestamp gives an empty string, and so does a formatting error, which is
     * logged.
     */
    public String formatStartDate() {
        String str = "";
        if (mStartTimeLower == 0) {
            str = "";
        } else {
            try {
                str = new SimpleDateFormat("yyyy-MM-dd").format(new Date(getStartTimeLowerMillis()));
            } catch (Exception e) {
                Log.e(logTag, e.toString());
            }
        }
        return str;
    }

    /**
     * Works like formatStartDate but adds the two-digit hour followed by the Chinese hour
     * character, so hour 9 shows as 09时 after the date.
     */
    public String formatStartDateTime() {
        String str = "";
        if (mStartTimeLower == 0) {
            str = "";
        } else {
            try {
                str = new SimpleDateFormat("yyyy-MM-dd HH时").format(new Date(getStartTimeLowerMillis()));
            } catch (Exception e) {
                Log.e(logTag, e.toString());
            }
        }
        return str;
    }

    /**
     * Formats the end time the same way, and an end time of 0 gives an empty string.
     */
    public String formatEndDateTime() {
        String str = "";
        if (mEndTime == 0) {
            str = "";
        } else {
            try {
                str = new SimpleDateFormat("yyyy-MM-dd HH时").format(new Date(getEndTimeMillis()));
            } catch (Exception e) {
                Log.e(logTag, e.toString());
            }
        }
        return str;
    }

    public int getOriginalVCoin() {
        return mOriginalVCoin;
    }

    public int getCurrentVCoin() {
        return mCurrentVCoin;
    }

    /**
     * Parcelable requires a public static field named CREATOR, which Android looks up by name to
     * rebuild products from a Parcel.
     */
    public static final Creator<InsuranceProduct> CREATOR = new ZParcelCreator();
}
