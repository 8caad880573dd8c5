/*
 * Reports a place to zhuanche/report_place_submit, with an address, coordinates, city, place type
 * and a scene picture. buildParams returns an already URL-encoded UTF-8 string, which is passed to
 * BaseApiRequest2. getHeaders sets the session cookie each time headers are read.
 * parseNetworkResponse yields a null success when the error code is 0.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import com.quaverex.wxb.config.AppConstants;

// 上报地点
public class ReportPlaceRequest extends BaseApiRequest2<Void> {

    public ReportPlaceRequest(Context context, String addr, double lat,
                              double lon, String cityName, int placetype, String scene_pic, final Response.Listener<Void> listener,
                              final Response.ErrorListener errorListener) {
        super(Request.Method.POST, RequestUtils.buildWebUrl("zhuanche/report_place_submit"),
                buildParams(context, addr, lat, lon, cityName, placetype, scene_pic), listener, errorListener);

        // Logs the encoded body by building it a second time, which happens only while useMockData
        // is set.
        if (AppConstants.useMockData) {
            Log.d(tag, buildParams(context, addr, lat, lon, cityName, placetype, scene_pic));
        }
    }

    @Override
    public Map<String, String> getHeaders() {

        // Logged on every call, so each time the request reads its headers.
        Log.d(tag, "getHeaders");
        Map<String, String> headers = new HashMap<String, String>();
        headers.putAll(super.getHeaders());
        // The Cookie header carries only the current session cookie, replacing any Cookie the base
        // class set.
        headers.put("Cookie", AppConstants.sessionCookie);

        return headers;
    }

    /**
     * The coordinates are cut on their Double.toString text, so the number of decimals kept
     * depends on the integer part. For example, lon 116.4073963 becomes 116.407396 and lat
     * -33.86881234 becomes -33.868812. A nine-character value such as 39.904211 stays as it is.
     */
    private static String buildParams(final Context context, String addr,
                                      double lat, double lon, String cityName, int placetype,
                                      String scene_pic) {

        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();

        // Coordinates longer than 9 characters are cut to their first 10
        double likong_x = lon;
        double likong_y = lat;
        if (("" + likong_x).length() > 9) {
            String xlen = ("" + likong_x).substring(0, 10);
            likong_x = Double.parseDouble(xlen);
        }

        if (("" + likong_y).length() > 9) {
            String ylen = ("" + likong_y).substring(0, 10);
            likong_y = Double.parseDouble(ylen);
        }

        params.add(new BasicNameValuePair("addr", addr));
        // poi is latitude first, then longitude, joined by a comma, for example
        // 39.904211,116.407396.
        params.add(new BasicNameValuePair("poi", likong_y + "," + likong_x));
        params.add(new BasicNameValuePair("city", cityName));
        params.add(new BasicNameValuePair("placetype", placetype + ""));
        params.add(new BasicNameValuePair("scene_pic", scene_pic));

        // Append common parameters
        RequestUtils.addCommonParams(context, params);

        // Common parameters are added before this step, so they are percent-encoded into the same
        // body string as the place fields.
        final String paramStr = URLEncodedUtils.format(params, "UTF-8");
        return paramStr;
    }

    @Override
    protected Response<Void> parseNetworkResponse(NetworkResponse response) {
        Response<Void> result;
        try {
            final String s = new String(response.data, HttpHeaderParser
                    .parseCharset(response.headers));

            final String jsonStr = ApiHelper.trimLeadingBom(s);
            if (AppConstants.useMockData) {
                Log.d(tag, jsonStr);
            }

            final JsonParser parser = new JsonParser();
            final JsonObject jsonObj = parser.parse(jsonStr).getAsJsonObject();

            final ErrorInfo errorInfo = ApiHelper.parseResponseError(jsonObj);
            // A non-zero code is passed through as the ErrorInfo. Zero gives a success with a null
            // body and cache headers taken from the response.
            if (errorInfo.getErrorCode() != 0) {
                result = Response.error(errorInfo);

            } else {
                result = Response.success(null, HttpHeaderParser
                        .parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }

        return result;
    }
}
