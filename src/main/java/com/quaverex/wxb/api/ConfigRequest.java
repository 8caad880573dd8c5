/*
 * Fetches the online app configuration with a GET to the configured URL and turns the reply into
 * an AppConfig. The query carries only the shared common parameters, and the fixed
 * ConfigSuccessListener and ConfigErrorListener receive the outcome, so callers pass just a
 * Context. Parsing maps the whole body to AppConfig with no error-code envelope check, and an
 * empty or unreadable body ends as a ParseError.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.quaverex.wxb.config.AppConfig;
import com.quaverex.wxb.config.AppConstants;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class ConfigRequest extends BaseApiRequest2<AppConfig> {
    final static String TAG = ConfigRequest.class.getSimpleName();

    public ConfigRequest(Context context) {
        super(Method.GET, AppConstants.onlineConfigUrl, buildParams(context), new ConfigSuccessListener(), new ConfigErrorListener());
    }

    /**
     * Returns the common parameters URL-encoded as UTF-8 into one "a=1&b=2" string; it is logged
     * only in mock-data mode.
     */
    private static String buildParams(Context context) {
        List<BasicNameValuePair> params = new LinkedList<>();
        RequestUtils.addCommonParams(context, params);
        String query = URLEncodedUtils.format(params, "UTF-8");
        if (AppConstants.useMockData)
            Log.d(TAG, query);
        return query;
    }

    @Override
    protected Response<AppConfig> parseNetworkResponse(NetworkResponse response) {
        Response<AppConfig> result;

        try {
            // Always decodes as UTF-8 and ignores any charset named in the response headers.
            String jsonString = new String(response.data, "UTF-8");

            jsonString = ApiHelper.trimLeadingBom(jsonString);

            if (AppConstants.useMockData)
                Log.d(TAG, jsonString);

            Gson gson = new Gson();
            AppConfig config = gson.fromJson(jsonString, AppConfig.class);

            // Gson returns null for an empty body, which is reported as a ParseError rather than a
            // null success.
            if (config == null)
                result = Response.error(new ParseError());
            else {
                result = Response.success(config, HttpHeaderParser.parseCacheHeaders(response));
            }

        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }

        return result;
    }
}
