/*
 * Requests insura_profile with only the common parameters and turns the result object of the JSON
 * reply into an InsuranceProfile. The caller's listener is wrapped in InsuranceProfileListener, so
 * the shared UserInfo2 is updated and posted before the caller sees the profile. A nonzero error
 * code is returned as the ErrorInfo itself, which Response.error accepts because it is a
 * VolleyError.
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

public class InsuranceProfileRequest extends BaseApiRequest<InsuranceProfile> {
	
    public InsuranceProfileRequest(Context context, Response.Listener<InsuranceProfile> listener, Response.ErrorListener errorListener) {
    	super(Method.GET, RequestUtils.buildWebUrl("app/UserApi/insura_profile"),
    	        buildParams(context), new InsuranceProfileListener(listener), errorListener);
    }

    private static List<BasicNameValuePair> buildParams(Context context) {
    	List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
    	RequestUtils.addCommonParams(context, params);
    	return params;
    }

	@Override
	protected Response<InsuranceProfile> parseNetworkResponse(NetworkResponse response) {
		Response<InsuranceProfile> result;
		try {
			String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			// The leading byte order mark is stripped before parsing, so the first character the
			// JSON parser sees is the body's own.
			jsonString = ApiHelper.trimLeadingBom(jsonString);
			if (AppConstants.useMockData) {
				Log.d(tag, jsonString);
			}
			// A body that is not a JSON object makes getAsJsonObject throw, and the generic catch
			// reports it as a ParseError.
			JsonObject object = new JsonParser().parse(jsonString).getAsJsonObject();

			ErrorInfo errorInfo = ApiHelper.parseResponseError(object);

			// Any nonzero code, positive or negative, counts as an error; only 0 goes on to read
			// result.
			if (errorInfo.getErrorCode() != 0) {
				result = Response.error(errorInfo);
			} else {
				InsuranceProfile profile = new Gson().fromJson(
						object.getAsJsonObject("result"),
						InsuranceProfile.class);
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
