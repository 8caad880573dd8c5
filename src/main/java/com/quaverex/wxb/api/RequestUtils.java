/*
 * Builds absolute request URLs from one of four configured base URLs and a relative path, with
 * optional form-encoded query parameters. It also supplies the client parameters that the request
 * and upload classes here append. buildUrl and buildSecureUrl pick between webBaseUrl and
 * wapBaseUrl, while the buildWeb* methods and buildSecureUrlWithParams pick between
 * passportBaseUrl and mobileBaseUrl.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.util.Log;

import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.UserInfo2;
import com.quaverex.wxb.util.DeviceUtils;
import com.quaverex.wxb.util.VersionUtils;

import java.util.List;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class RequestUtils {
    private static final String TAG = RequestUtils.class.getSimpleName();

    public static String buildUrl(String relativeUrl) {
        return buildUrlWithParams(false, relativeUrl, null);
    }

    public static String buildSecureUrl(String relativeUrl) {
        return buildUrlWithParams(true, relativeUrl, null);
    }

    public static String buildUrlWithParams(boolean https, String relativeUrl,
                                            List<BasicNameValuePair> params) {
        // https true selects wapBaseUrl and false selects webBaseUrl. The path is joined with one
        // slash, so a relativeUrl starting with '/' produces a double slash.
        StringBuilder builder = new StringBuilder(https
                ? AppConstants.wapBaseUrl : AppConstants.webBaseUrl);

        builder.append("/").append(relativeUrl);

        final String str = params == null
                ? "" : URLEncodedUtils.format(params, HTTP.UTF_8);
        // A null or empty list adds nothing. Otherwise the pairs are form-encoded in UTF-8, so
        // [page=2, size=10] gives base/path?page=2&size=10.
        if (str.length() != 0) {
            builder.append("?").append(str);
        }

        final String url = builder.toString();
        if (AppConstants.useMockData) {
            Log.d(TAG, url);
        }
        return url;
    }

    /**
     * Passes false, so web URLs are built on passportBaseUrl, not webBaseUrl.
     */
    public static String buildWebUrl(String relativeUrl) {
        return buildSecureUrlWithParams(false, relativeUrl, null);
    }

    public static String buildWebUrlWithParams(String relativeUrl,
                                               List<BasicNameValuePair> params) {
        return buildSecureUrlWithParams(false, relativeUrl, params);
    }

    public static String buildSecureUrlWithParams(boolean https, String relativeUrl,
                                                  List<BasicNameValuePair> params) {
        // true selects mobileBaseUrl and false selects passportBaseUrl.
        StringBuilder builder = new StringBuilder(https
                ? AppConstants.mobileBaseUrl : AppConstants.passportBaseUrl);

        builder.append("/").append(relativeUrl);

        final String str = params == null
                ? "" : URLEncodedUtils.format(params, HTTP.UTF_8);
        if (str.length() != 0) {
            builder.append("?").append(str);
        }

        final String url = builder.toString();
        if (AppConstants.useMockData) {
            Log.d(TAG, url);
        }
        return url;
    }

    /**
     * Appends to the caller's list without clearing it: app version name and code,
     * protocol_version 1, channel, device and device ID. When AccountManager has a signed-in user,
     * the uid and token are added both plain and with the hybird_ prefix, along with a second
     * device pair.
     */
    public static void addCommonParams(Context context,
                                       List<BasicNameValuePair> pairs) {
        pairs.add(new BasicNameValuePair("version", VersionUtils.getVersionName(context)));
        pairs.add(new BasicNameValuePair("version_code", String.valueOf(VersionUtils.getVersionCode(context))));
        pairs.add(new BasicNameValuePair("protocol_version", String.valueOf(1)));
        pairs.add(new BasicNameValuePair("channel", VersionUtils.getChannel(context)));
        pairs.add(new BasicNameValuePair("device", "android"));

        final String deviceId = DeviceUtils.getDeviceId(context);
        pairs.add(new BasicNameValuePair("device_id", deviceId));

        UserInfo2 userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            pairs.add(new BasicNameValuePair("hybird_uid",
                    String.valueOf(userInfo.getUid())));
            pairs.add(new BasicNameValuePair("hybird_token",
                    userInfo.getToken()));
            pairs.add(new BasicNameValuePair("hybird_device", "android"));

            pairs.add(new BasicNameValuePair("uid",
                    String.valueOf(userInfo.getUid())));
            // This is the pair BaseApiRequest.encodeParamsWithToken swaps for the current token
            // when a non-POST URL is rebuilt.
            pairs.add(new BasicNameValuePair("token", userInfo.getToken()));
            pairs.add(new BasicNameValuePair("device", "android"));
        }
    }
}
