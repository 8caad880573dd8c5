/*
 * Gson-mapped holder for app-wide settings read from a JSON document: update flags, banner lists,
 * page and flight pattern strings, splash image data, and assorted URLs and numbers. Each field is
 * bound to its JSON key by @SerializedName, so the key, not the Java name, decides what gets
 * filled. A key missing from the JSON leaves its field at the Java default (null, false or 0).
 * Nothing here validates, parses or compiles any value, and every getter returns the stored field
 * as is, leaving callers to decide how to use it.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppConfig {
	
	/**
	 * Gson can build the object through this no-arg constructor and then set the annotated fields
	 * by reflection; a plain new AppConfig() leaves every field at its default.
	 */
	public AppConfig() {
			
	}
	
	/**
	 * False when the forceUpdate key is absent, so a missing key reads as no forced update.
	 */
	@SerializedName("forceUpdate")
	private boolean mNeedForceUpdate;
	
	/**
	 * Parsed as a PayInfo object, so the nested JSON under updateInfo must match that type's own
	 * field mappings.
	 */
	@SerializedName("updateInfo")
	private PayInfo updateInfo;

	@SerializedName("loginUrl")
	private String loginUrl;
	
	/**
	 * The three report_traffic strings (left, right and icon) are kept verbatim, and each may be
	 * null on its own.
	 */
	@SerializedName("report_traffic_left")
	private String reportTrafficLeft;
	
	@SerializedName("report_traffic_right")
	private String reportTrafficRight;
	
	/**
	 * Both banner lists are null, not empty, when their keys are missing, so callers must check
	 * before iterating.
	 */
	@SerializedName("banners")
	private ArrayList<BannerItem> mBanners;
	
	@SerializedName("topicBanners")
	private ArrayList<BannerItem> mTopicBanners;
	
	/**
	 * Flight pattern strings and their matching message strings come in pairs, one pair per
	 * source, each under its own key.
	 */
	@SerializedName("ctripFlightRegex")
	private String mCtripFlightRegex;
	
	@SerializedName("qunarFlightRegex")
	private String mQunarFlightRegex;
	
	@SerializedName("flightDelayInsuranceUrl")
	private String mFlightDelayInsuranceUrl;
	
	@SerializedName("ctripMessage")
	private String mCtripMessage;
	
	@SerializedName("qunarMessage")
	private String mQunarMessage;
	
	/**
	 * List of CityInfo entries parsed from the yueFanCitys array; null if the key is absent.
	 */
	@SerializedName("yueFanCitys")
	private ArrayList<CityInfo> mYueFanCitys;
	
	@SerializedName("newUserGift")
	private NewUserGift mNewUserGiftInfo;
	
	/**
	 * The url…Regex keys hold pattern strings stored as raw text; an invalid pattern fails only
	 * where a caller compiles it, not during parsing.
	 */
	@SerializedName("urlLoginRegex")
	private String mUrlLoginRegex;
	
	@SerializedName("urlHomeRegex")
	private String mUrlHomeRegex;
	
	@SerializedName("urlUserCenterRegex")
	private String mUrlUserCenterRegex;
	
	@SerializedName("urlUserOrderRegex")
	private String mUrlUserOrderRegex;
	
	@SerializedName("urlMessageCenterRegex")
	private String mUrlMessageCenterRegex;
	
	@SerializedName("urlDayDayHaveRegex")
	private String mUrlDayDayHaveRegex;
	
	@SerializedName("urlSettingRegex")
	private String mUrlSettingRegex;
	
	@SerializedName("urlCommentListRegex")
	private String mUrlCommentListRegex;
	
	@SerializedName("urlSelectCustomerRegex")
	private String mUrlSelectCustomerRegex;
	
	@SerializedName("urlWinnersListRegex")
	private String mUrlWinnersListRegex;
	
	@SerializedName("urlInsDetailRegex")
	private String mUrlInsDetailRegex;
	
	@SerializedName("urlPayRegex")
	private String mUrlPayRegex;
	
	@SerializedName("urlBalanceRegex")
	private String mUrlBalanceRegex;
	
	@SerializedName("urlWithdrawRegex")
	private String mUrlWithdrawRegex;
	
	@SerializedName("urlCheckLoginRegex")
	private String mUrlCheckLoginRegex;
	
	@SerializedName("verifyCodeRegex")
	private String mVerifyCodeRegex;
	
	/**
	 * Stored as a raw long with no unit conversion here; 0 when the key is missing.
	 */
	@SerializedName("bannerShowTime")
	private long mBannerShowTime;
	
	@SerializedName("report_traffic_icon")
	private String  reportTrafficIcon;
	
	/**
	 * Raw int from voiceDistance, 0 when absent; no range is enforced.
	 */
	@SerializedName("voiceDistance")
	private int mVoiceDistance;
	
	@SerializedName("showFlightFloatingWindowOnline")
	private boolean mShowFlightFloatingWindowOnline;
	
	/**
	 * Two splash image URLs under separate keys; choosing between them is left to callers.
	 */
	@SerializedName("splash_image_url")
	private String mSplashImageUrl;
	
	@SerializedName("splash_image_url_huawei")
	private String mSplashImageUrlHuawei;
	
	/**
	 * Start and end are strings, not times, so their format and ordering are not checked during
	 * parsing.
	 */
	@SerializedName("splash_image_time_start")
	private String mSplash_image_time_start;
	
	@SerializedName("splash_image_time_end")
	private String mSplash_image_time_end;

	public long getBannerShowTime() {
		return mBannerShowTime;
	}

	public int getVoiceDistance() {
		return mVoiceDistance;
	}

	public ArrayList<CityInfo> getYueFanCitys() {
		return mYueFanCitys;
	}

	public PayInfo getUpdateInfo(){
		return updateInfo;
		
	}
	
	public String getLoginUrl() {
		return this.loginUrl;
	}
	
	public String getReportTrafficLeft() {
		return this.reportTrafficLeft;
	}
	
	public String getReportTrafficRight() {
		return this.reportTrafficRight;
	}
	
	public boolean isNeedForceUpdate() {
		return mNeedForceUpdate;
	}
	
	/**
	 * Returns the list this object holds, not a copy, so a caller's changes show up in later
	 * calls.
	 */
	public ArrayList<BannerItem> getBanners() {
		return mBanners;
	}
	
	public ArrayList<BannerItem> getTopicBanners() {
		return mTopicBanners;
	}
	
	public String getVerifyCodeRegex(){
		return mVerifyCodeRegex;
	}

	/**
	 * @return the mUrlLoginRegex
	 */
	public String getUrlLoginRegex() {
		return mUrlLoginRegex;
	}

	/**
	 * @return the mUrlHomeRegex
	 */
	public String getUrlHomeRegex() {
		return mUrlHomeRegex;
	}

	/**
	 * @return the mUrlUserCenterRegex
	 */
	public String getUrlUserCenterRegex() {
		return mUrlUserCenterRegex;
	}

	/**
	 * @return the mUrlUserOrderRegex
	 */
	public String getUrlUserOrderRegex() {
		return mUrlUserOrderRegex;
	}

	/**
	 * @return the mUrlMessageCenterRegex
	 */
	public String getUrlMessageCenterRegex() {
		return mUrlMessageCenterRegex;
	}
	
	/**
	 * @return the mUrlDayDayHaveRegex
	 */
	public String getUrlDayDayHaveRegex() {
		return mUrlDayDayHaveRegex;
	}

	/**
	 * @return the mUrlSettingRegex
	 */
	public String getUrlSettingRegex() {
		return mUrlSettingRegex;
	}

	/**
	 * @return the mUrlCommentListRegex
	 */
	public String getUrlCommentListRegex() {
		return mUrlCommentListRegex;
	}

	/**
	 * @return the mUrlSelectCustomerRegex
	 */
	public String getUrlSelectCustomerRegex() {
		return mUrlSelectCustomerRegex;
	}

	/**
	 * @return the mUrlWinnersListRegex
	 */
	public String getUrlWinnersListRegex() {
		return mUrlWinnersListRegex;
	}

	/**
	 * @return the mUrlInsDetailRegex
	 */
	public String getUrlInsDetailRegex() {
		return mUrlInsDetailRegex;
	}
	
	/**
	 * @return the mUrlPayRegex
	 */
	public String getUrlPayRegex(){
		return mUrlPayRegex;
	}

	/**
	 * @return the mUrlBalanceRegex
	 */
	public String getUrlBalanceRegex() {
		return mUrlBalanceRegex;
	}

	/**
	 * @return the mUrlWithdrawRegex
	 */
	public String getUrlWithdrawRegex() {
		return mUrlWithdrawRegex;
	}

	/**
	 * @return the mUrlCheckLoginRegex
	 */
	public String getUrlCheckLoginRegex() {
		return mUrlCheckLoginRegex;
	}
	
	public String getReportTrafficIcon() {
		return reportTrafficIcon;
	}

	public boolean isShowFlightFloatingWindowOnline() {
		return mShowFlightFloatingWindowOnline;
	}

	/**
	 * @return the mCtripFlightRegex
	 */
	public String getCtripFlightRegex() {
		return mCtripFlightRegex;
	}

	/**
	 * @return the mQunarFlightRegex
	 */
	public String getQunarFlightRegex() {
		return mQunarFlightRegex;
	}

	/**
	 * @return the mFlightDelayInsuranceUrl
	 */
	public String getFlightDelayInsuranceUrl() {
		return mFlightDelayInsuranceUrl;
	}

	/**
	 * @return the mCtripMessage
	 */
	public String getCtripMessage() {
		return mCtripMessage;
	}

	/**
	 * @return the mQunarMessage
	 */
	public String getQunarMessage() {
		return mQunarMessage;
	}

	/**
	 * @return the mNewUserGiftInfo
	 */
	public NewUserGift getNewUserGiftInfo() {
		return mNewUserGiftInfo;
	}

	public String getSplashImageUrl() {
		return mSplashImageUrl;
	}

	/**
	 * @return the mSplashImageUrlHuawei
	 */
	public String getSplashImageUrlHuawei() {
		return mSplashImageUrlHuawei;
	}

	/**
	 * @return the mSplash_image_time_start
	 */
	public String getSplashImageTimeStart() {
		return mSplash_image_time_start;
	}

	/**
	 * @return the mSplash_image_time_end
	 */
	public String getSplashImageTimeEnd() {
		return mSplash_image_time_end;
	}
}
