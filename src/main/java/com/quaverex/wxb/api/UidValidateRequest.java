/*
 * Posts the common parameters to the uid validation endpoint and reports only success or failure;
 * because the type is Void, success delivers null. A nonzero error code becomes the ErrorInfo
 * itself. For code 111, the value of result is first copied onto that ErrorInfo with setResult, so
 * the error listener can read it.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaverex.wxb.config.AppConstants;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class UidValidateRequest extends BaseApiRequest<Void> {

    public UidValidateRequest(Context context, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        super(Method.POST, RequestUtils.buildWebUrl(
                        "app/Wechat_validate_uid_last_cash_time/get_uid_validate_uid_last_cash_time"),
                buildParams(context), listener, errorListener);
    }

    private static List<BasicNameValuePair> buildParams(Context context) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        RequestUtils.addCommonParams(context, params);
        return params;
    }

    @Override
    protected Response<Void> parseNetworkResponse(NetworkResponse response) {
        Response<Void> result;
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            jsonString = ApiHelper.trimLeadingBom(jsonString);
            if (AppConstants.useMockData) {
                Log.d(tag, jsonString);
            }
            JsonObject object = new JsonParser().parse(jsonString).getAsJsonObject();
            ErrorInfo errorInfo = ApiHelper.parseResponseError(object);

            if (errorInfo.getErrorCode() != 0) {
                // for code 111 the server sends extra text in "result"
                if (errorInfo.getErrorCode() == 111) {
                    // get returns null when the key is absent, and the check skips that case. A
                    // JSON null, an object, or an array not of exactly one element makes
                    // getAsString throw. The generic catch then returns a ParseError in place of
                    // the ErrorInfo.
                    JsonElement jsonElement = object.get("result");
                    if (jsonElement != null) {
                        errorInfo.setResult(jsonElement.getAsString());
                    }
                }
                result = Response.error(errorInfo);
            } else {
                // Success carries null as its value; only the cache entry is built, from the
                // response headers.
                result = Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }
}
