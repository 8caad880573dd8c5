/*
 * Fetches the user profile with only the common parameters and turns the result object of the JSON
 * reply into a UserProfile. Its success listener is always a new UserProfileListener, so callers
 * pass only an error listener and receive the profile through the UserInfo2 posted on EventBus. A
 * nonzero error code is returned as the ErrorInfo, and any parse failure as a ParseError.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaverex.wxb.config.AppConstants;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class UserProfileRequest extends BaseApiRequest<UserProfile> {
   
    /**
     * Package-private so that UserProfileListener can tag its log line with it.
     */
    static final String TAG = UserProfileRequest.class.getSimpleName();

    public UserProfileRequest(Context context, Response.ErrorListener errorListener) {
    	// The URL comes from RequestUtils.buildUrl, not buildWebUrl.
    	super(Method.GET, RequestUtils.buildUrl("app/UserApi/profile"),
    	        buildParams(context), new UserProfileListener(), errorListener);
    }

    /**
     * Public, unlike the private buildParams of the sibling requests; it returns a new list
     * holding just the common parameters.
     */
    public static List<BasicNameValuePair> buildParams(Context context) {
    	List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
    	RequestUtils.addCommonParams(context, params);
    	return params;
    }

	@Override
	protected Response<UserProfile> parseNetworkResponse(NetworkResponse response) {
		Response<UserProfile> result;
		try {
			// Decodes with the charset from the Content-Type header, then strips a leading byte
			// order mark before parsing.
			String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			jsonString = ApiHelper.trimLeadingBom(jsonString);
			if (AppConstants.useMockData) {
				Log.d(TAG, jsonString);
			}
			JsonObject object = new JsonParser().parse(jsonString).getAsJsonObject();

			ErrorInfo errorInfo = ApiHelper.parseResponseError(object);

			if (errorInfo.getErrorCode() != 0) {
				result = Response.error(errorInfo);
			} else {
				UserProfile profile = new Gson().fromJson(
						object.getAsJsonObject("result"),
						UserProfile.class);
				result = Response.success(profile, HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (Exception e) {
			result = Response.error(new ParseError(e));
		}
		return result;
	}
}
