/*
 * Public static fields, most of them mutable, hold the state the screens share. The URL fields are
 * computed once, in declaration order, when the class initializes from serverHost, so reassigning
 * serverHost later changes none of them. Fields that reuse another field, such as domain or
 * orderInsDetailUrl, copy its value at that moment and do not follow later changes.
 */
package com.quaverex.wxb.config;

/**
 * The app's shared state and constants. The server host comes from the system property
 * wxb.serverHost (default "wxb.test"), which the start command and the tests point at the backend
 * replacement; every URL base is built from it. The WeChat app id and secret come from the
 * properties wxb.wxAppId and wxb.wxAppSecret and are empty by default.
 */
public class AppConstants {

    /** Release build: debug logging and the trust-all HTTP stack stay off. */
    public static boolean useMockData = false;
    public static boolean isOnlineEnv = true;
    public static boolean useDevHost = false;

    public static String serverHost = System.getProperty("wxb.serverHost", "wxb.test");
    public static String domain = serverHost;

    public static String wapBaseUrl = "http://wap." + serverHost;
    public static String webBaseUrl = "http://www." + serverHost;
    public static String passportBaseUrl = "http://passport." + serverHost;
    public static String mobileBaseUrl = "http://m." + serverHost;
    public static String onlineConfigUrl = "http://api." + serverHost + "/app/config";
    public static String uploadPhotoUrl = "http://api." + serverHost + "/upload/photo";
    public static String uploadVideoUrl = "http://api." + serverHost + "/upload/video";
    /**
     * Must stay below wapBaseUrl, because static initializers run in textual order.
     */
    public static String SEND_VERIFY_CODE = wapBaseUrl + "/front/send_verify_code";

    // pages of the mobile site
    public static String checkinUrl = mobileBaseUrl + "/user/checkin";
    public static String insUrl = mobileBaseUrl + "/ins/detail";
    public static String preProofUrl = mobileBaseUrl + "/plan/pre_proof";
    public static String twoPreProofUrl = mobileBaseUrl + "/plan/two_pre_proof";
    public static String insDetailUrl = mobileBaseUrl + "/plan/order_detail";
    /**
     * A copy of insDetailUrl taken at class initialization, so it changes only when assigned
     * directly.
     */
    public static String orderInsDetailUrl = insDetailUrl;
    public static String headerPageUrl = mobileBaseUrl + "/plan/plan_list";
    public static String flightDelayInfoUrl = mobileBaseUrl + "/ins/flight_delay";
    /** Product 1040 is the flight delay plan. */
    public static String TYPE_1040_URL = flightDelayInfoUrl;

    public static String wxAppId = System.getProperty("wxb.wxAppId", "");
    public static String wxAppSecret = System.getProperty("wxb.wxAppSecret", "");

    /** Intent extra: the screen was opened from a notification. */
    public static final String notifyChannel = "from_notification";
    public static final int requestCodeLogin = 1001;

    // state shared by the screens
    public static double latitude;
    public static double longitude;
    /**
     * Initialized to empty strings rather than null, so concatenation and isEmpty checks work
     * before anything has been set.
     */
    public static String city = "";
    public static String cityName = "";
    public static String sessionCookie = "";
    public static String pushToken = "";
    public static String appName = "";
    public static String appChannel = "";
    public static int platformType = 1;
    public static boolean logEnabled;
    public static boolean loggedIn;
    public static boolean activated;
    public static boolean crashReportEnabled;
}
