/*
 * Fetches share content for an active_tag value with a POST and maps the reply's "result" object
 * into a ShareInfo. The parameters, active_tag plus the common ones, reach the base class already
 * URL-encoded as one string. The Cookie header carries the session cookie that GvCodeRequest
 * stores. Server error codes reach the error listener as ErrorInfo, and any parse failure arrives
 * as a ParseError.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.ShareInfo;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class ShareInfoRequest extends BaseApiRequest2<ShareInfo> {
    private static final String TAG = ShareInfoRequest.class.getSimpleName();

    private final Context context;

    public ShareInfoRequest(Context context, String activeTag, Listener<ShareInfo> listener, ErrorListener errorListener) {
        super(Method.POST, RequestUtils.buildWebUrl("app/FrontApi/get_share_info"),
                buildParams(context, activeTag),
                listener, errorListener);

        // Assigned after super, since the static buildParams runs before the instance exists.
        this.context = context;
    }

    /**
     * Encodes active_tag followed by the common parameters as UTF-8 form text, such as
     * "active_tag=x&...".
     */
    private static String buildParams(Context context, String activeTag) {
        List<BasicNameValuePair> params = new LinkedList<>();

        params.add(new BasicNameValuePair("active_tag", activeTag));

        RequestUtils.addCommonParams(context, params);

        String query = URLEncodedUtils.format(params, "UTF-8");

        if (AppConstants.useMockData) {
            Log.d(TAG, query);
        }

        return query;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Base headers are copied first, so the Cookie put afterwards replaces any the base class
        // sets; a null sessionCookie is put as a null value.
        Map<String, String> map = new HashMap<>();
        map.putAll(super.getHeaders());
        map.put("Cookie", AppConstants.sessionCookie);
        return map;
    }

    @Override
    protected Response<ShareInfo> parseNetworkResponse(NetworkResponse response) {
        Response<ShareInfo> result;

        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            jsonString = ApiHelper.trimLeadingBom(jsonString);

            if (AppConstants.useMockData) {
                Log.d(TAG, jsonString);
            }
            JsonElement jsonElement = new JsonParser().parse(jsonString);

            // A body that is not a JSON object makes this line throw, and the catch reports that
            // as a ParseError.
            JsonObject obj = jsonElement.getAsJsonObject();
            ErrorInfo err = ApiHelper.parseResponseError(obj);

            if (err.getErrorCode() != 0) {
                result = Response.error(err);
            } else {
                Gson gson = new Gson();
                // Without a "result" key, getAsJsonObject returns null and Gson returns null, so
                // the listener receives a successful null ShareInfo.
                ShareInfo shareInfo = gson.fromJson(obj.getAsJsonObject("result"), ShareInfo.class);
                result = Response.success(shareInfo, HttpHeaderParser.parseCacheHeaders(response));
            }

        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }

}
