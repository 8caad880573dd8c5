/*
 * A lazily created singleton holds a single Values object. init must run first to bind the
 * application context and the preferences file, and loadConfig then replaces Values with the JSON
 * saved under one key. Setters change memory only, until scheduleRefresh or saveConfig serializes
 * the whole object back. Each accessor reads or writes one Values field, and getters return the
 * stored lists and objects themselves, not copies.
 */
package com.quaverex.wxb.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The app's settings: the online config (api.ConfigSuccessListener copies config.AppConfig in)
 * and the app's own flags, kept in SharedPreferences across starts. init() and loadConfig() run
 * when the application starts; scheduleRefresh() writes the values in the background,
 * saveConfig() at once.
 *
 * Several values are set under one name and read under another; each such pair shares one field:
 * the splash URLs (setAccountToken/getAccountToken/getSplashUrl, setSessionToken/getSessionToken/
 * getHuaweiSplashUrl), the splash times (setCustomerServiceUrl/getSplashStartTime,
 * setHelpUrl/getSplashEndTime), the update info (storeVersionInfo/getPayInfo), the city list
 * (setPayInfo/getCityList), and the URL patterns: setPassportLoginPattern/getLoginPattern, home
 * (also the first tab), user page (also the third tab), orders (second tab), message (fourth tab),
 * setting (fifth tab), setCommentPattern/getCommentListPattern, setOrderCreatePattern/
 * getCustomSelectPattern, setLotteryPattern/getCommentListWinners2Pattern, recharge (also
 * getTransferPaymentPattern), setMoneyPattern/getBalancePattern, setDrawMoneyPattern/
 * getWithdrawPattern.
 */
public class AppConfig2 {

    private static final String PREFS = "app_config";
    /**
     * The whole Values object is stored as one JSON string under KEY in the PREFS file, so every
     * save rewrites all the values together.
     */
    private static final String KEY = "config";

    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static AppConfig2 instance;

    /**
     * Holds the application context rather than the caller's, so this long-lived singleton never
     * keeps a screen's context alive.
     */
    private Context context;
    /**
     * Null until init runs; before then loadConfig, scheduleRefresh and saveConfig all do nothing.
     */
    private SharedPreferences prefs;
    private final Gson gson = new Gson();
    /**
     * Starts out with the defaults and is replaced as a whole by loadConfig.
     */
    private Values values = new Values();

    /** Everything that is kept across starts. */
    static class Values {
        /**
         * Gson maps these fields by their Java names, because none carries a SerializedName;
         * renaming a field means a value saved under the old name is ignored on the next load.
         */
        int retryCount;
        boolean guideShown;
        boolean autoLogin;
        boolean pushEnabled;
        /**
         * Defaults to true. Gson builds Values through its no-argument constructor, so this
         * initializer also holds when a saved JSON lacks the field.
         */
        boolean notificationEnabled = true;
        boolean loginRequired;
        String deviceToken;
        String loginUrl;
        String registerUrl;
        String forgotPasswordUrl;
        String serviceUrl;
        String splashUrl;
        String huaweiSplashUrl;
        String splashStartTime;
        String splashEndTime;
        String captchaPattern;
        String loginPattern;
        String homePattern;
        String userPagePattern;
        String ordersPattern;
        String messagePattern;
        String settingPattern;
        String commentPattern;
        String orderCreatePattern;
        String rechargePattern;
        String moneyPattern;
        String drawMoneyPattern;
        String skipLoginPattern;
        String lotteryPattern;
        String detailPattern;
        String topicPattern;
        String shareTitle;
        String shareContent;
        String shareImageUrl;
        String shareLink;
        String shareIcon;
        int searchRadius;
        long refreshInterval;
        ArrayList<BannerItem> menuItems;
        ArrayList<BannerItem> shortcutItems;
        ArrayList<CityInfo> cityList;
        NewUserGift newUserGift;
        PayInfo payInfo;
    }

    /**
     * Synchronized so that two threads calling it for the first time at once still share one
     * instance; that instance has no context until init is called.
     */
    public static synchronized AppConfig2 getInstance() {
        if (instance == null) {
            instance = new AppConfig2();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private AppConfig2() {
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        // MODE_PRIVATE makes the preferences file accessible to this app alone.
        prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The application context given to init(). */
    public Context getContext() {
        return context;
    }

    /** Reads the values kept by the last save; without one the defaults stay. */
    public void loadConfig() {
        // Before init, prefs is null and the defaults already in memory stay.
        String json = prefs == null ? null : prefs.getString(KEY, null);
        if (json != null) {
            // Replaces the whole object and discards anything set in memory before this call; a
            // saved string that is not valid JSON makes Gson throw out of this method.
            values = gson.fromJson(json, Values.class);
        }
    }

    /** Writes the values in the background. */
    public void scheduleRefresh() {
        if (prefs != null) {
            // apply() returns at once and writes to disk later, so a process killed before the
            // write loses the change.
            prefs.edit().putString(KEY, gson.toJson(values)).apply();
        }
    }

    /** Writes the values before returning. */
    public void saveConfig() {
        if (prefs != null) {
            // commit() blocks until the write finishes, so calling it on the main thread holds up
            // the UI for the duration of the write.
            prefs.edit().putString(KEY, gson.toJson(values)).commit();
        }
    }

    // ---------------------------------------------------------------- the app's own flags

    public int getRetryCount() {
        return values.retryCount;
    }

    public void setRetryCount(int retryCount) {
        // Changes memory only; the value reaches disk with the next scheduleRefresh or saveConfig.
        values.retryCount = retryCount;
    }

    public void setGuideShown(boolean guideShown) {
        values.guideShown = guideShown;
    }

    public void setAutoLogin(boolean autoLogin) {
        values.autoLogin = autoLogin;
    }

    public void setPushEnabled(boolean pushEnabled) {
        values.pushEnabled = pushEnabled;
    }

    /** The phone number of the last account that logged in by phone. */
    public String getDeviceToken() {
        return values.deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        values.deviceToken = deviceToken;
    }

    // ---------------------------------------------------------------- online config

    public ArrayList<BannerItem> getMenuItems() {
        // Returns the stored list itself, so changes the caller makes to it are written out by the
        // next save.
        return values.menuItems;
    }

    public void setMenuItems(ArrayList<BannerItem> menuItems) {
        // Keeps the caller's list rather than a copy; later changes the caller makes to it are
        // saved as well.
        values.menuItems = menuItems;
    }

    public void setShortcutItems(ArrayList<BannerItem> shortcutItems) {
        values.shortcutItems = shortcutItems;
    }

    public boolean isNotificationEnabled() {
        // Reads true until something sets it otherwise, because of the default in Values.
        return values.notificationEnabled;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        values.notificationEnabled = notificationEnabled;
    }

    public void setLoginRequired(boolean loginRequired) {
        values.loginRequired = loginRequired;
    }

    public String getLoginUrl() {
        return values.loginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        values.loginUrl = loginUrl;
    }

    public String getRegisterUrl() {
        return values.registerUrl;
    }

    public void setRegisterUrl(String registerUrl) {
        values.registerUrl = registerUrl;
    }

    public String getForgotPasswordUrl() {
        return values.forgotPasswordUrl;
    }

    public void setForgotPasswordUrl(String forgotPasswordUrl) {
        values.forgotPasswordUrl = forgotPasswordUrl;
    }

    public String getServiceUrl() {
        return values.serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        values.serviceUrl = serviceUrl;
    }

    public void setSearchRadius(int searchRadius) {
        values.searchRadius = searchRadius;
    }

    public long getRefreshInterval() {
        // Stays 0 while the config has never set it, since Values leaves it at the long default.
        return values.refreshInterval;
    }

    public void setRefreshInterval(long refreshInterval) {
        values.refreshInterval = refreshInterval;
    }

    public ArrayList<CityInfo> getCityList() {
        // Null until setPayInfo stores a list or a loaded save holds one.
        return values.cityList;
    }

    public void setPayInfo(ArrayList<CityInfo> cityList) {
        values.cityList = cityList;
    }

    /**
     * Stores its NewUserGift argument in values.newUserGift, which the next save writes out along
     * with the rest.
     */
    public void setCityList(NewUserGift newUserGift) {
        values.newUserGift = newUserGift;
    }

    public PayInfo getPayInfo() {
        // Null until storeVersionInfo stores a value or a loaded save holds one.
        return values.payInfo;
    }

    public void storeVersionInfo(PayInfo payInfo) {
        values.payInfo = payInfo;
    }

    public void setShareTitle(String shareTitle) {
        values.shareTitle = shareTitle;
    }

    public void setShareContent(String shareContent) {
        values.shareContent = shareContent;
    }

    public void setShareImageUrl(String shareImageUrl) {
        values.shareImageUrl = shareImageUrl;
    }

    public void setShareLink(String shareLink) {
        values.shareLink = shareLink;
    }

    public void setShareIcon(String shareIcon) {
        values.shareIcon = shareIcon;
    }

    // splash image

    public String getAccountToken() {
        return values.splashUrl;
    }

    public String getSplashUrl() {
        return values.splashUrl;
    }

    public void setAccountToken(String splashUrl) {
        values.splashUrl = splashUrl;
    }

    public String getSessionToken() {
        return values.huaweiSplashUrl;
    }

    public String getHuaweiSplashUrl() {
        return values.huaweiSplashUrl;
    }

    public void setSessionToken(String huaweiSplashUrl) {
        values.huaweiSplashUrl = huaweiSplashUrl;
    }

    public String getSplashStartTime() {
        return values.splashStartTime;
    }

    public void setCustomerServiceUrl(String splashStartTime) {
        values.splashStartTime = splashStartTime;
    }

    public String getSplashEndTime() {
        return values.splashEndTime;
    }

    public void setHelpUrl(String splashEndTime) {
        values.splashEndTime = splashEndTime;
    }

    // URL patterns

    public String getCaptchaPattern() {
        // Patterns are kept exactly as the config sent them; nothing in this class validates or
        // compiles them, and each is null until set or loaded.
        return values.captchaPattern;
    }

    public void setCaptchaPattern(String pattern) {
        values.captchaPattern = pattern;
    }

    public String getLoginPattern() {
        return values.loginPattern;
    }

    public void setPassportLoginPattern(String pattern) {
        values.loginPattern = pattern;
    }

    public String getHomePattern() {
        return values.homePattern;
    }

    public String getFirstTabPattern() {
        return values.homePattern;
    }

    public void setHomePattern(String pattern) {
        values.homePattern = pattern;
    }

    public String getUserPagePattern() {
        return values.userPagePattern;
    }

    public String getThirdTabPattern() {
        return values.userPagePattern;
    }

    public void setUserPagePattern(String pattern) {
        values.userPagePattern = pattern;
    }

    public String getSecondTabPattern() {
        return values.ordersPattern;
    }

    public void setOrdersPattern(String pattern) {
        values.ordersPattern = pattern;
    }

    public String getFourthTabPattern() {
        return values.messagePattern;
    }

    public void setMessagePattern(String pattern) {
        values.messagePattern = pattern;
    }

    public String getFifthTabPattern() {
        return values.settingPattern;
    }

    public void setSettingPattern(String pattern) {
        values.settingPattern = pattern;
    }

    public String getCommentListPattern() {
        return values.commentPattern;
    }

    public void setCommentPattern(String pattern) {
        values.commentPattern = pattern;
    }

    public String getCustomSelectPattern() {
        return values.orderCreatePattern;
    }

    public void setOrderCreatePattern(String pattern) {
        values.orderCreatePattern = pattern;
    }

    public String getRechargePattern() {
        return values.rechargePattern;
    }

    public String getTransferPaymentPattern() {
        return values.rechargePattern;
    }

    public void setRechargePattern(String pattern) {
        values.rechargePattern = pattern;
    }

    public String getBalancePattern() {
        return values.moneyPattern;
    }

    public void setMoneyPattern(String pattern) {
        values.moneyPattern = pattern;
    }

    public String getWithdrawPattern() {
        return values.drawMoneyPattern;
    }

    public void setDrawMoneyPattern(String pattern) {
        values.drawMoneyPattern = pattern;
    }

    public String getCommentListWinners2Pattern() {
        return values.lotteryPattern;
    }

    public void setLotteryPattern(String pattern) {
        values.lotteryPattern = pattern;
    }

    /** The online config holds no pattern for this page, so the rule never matches. */
    public String getCommentListWinners0Pattern() {
        // Callers get null, not an empty string, so they must check for null before they use the
        // result as a pattern.
        return null;
    }

    public void setSkipLoginPattern(String pattern) {
        values.skipLoginPattern = pattern;
    }

    public void setDetailPattern(String pattern) {
        values.detailPattern = pattern;
    }

    public void setTopicPattern(String pattern) {
        values.topicPattern = pattern;
    }
}
