/*
 * Posts the old and new password with the common parameters and reports success with no value. The
 * response body is decoded, cleaned of leading BOM and newline characters, and checked for a zero
 * errno. Only the errno/errmsg pair is read, so any other content of a successful reply is
 * ignored.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaverex.wxb.config.AppConstants;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ChangePasswordRequest extends BaseApiRequest<Void> {

    public ChangePasswordRequest(Context context, String oldPassword, String newPassword,
                                 Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        super(Method.POST, RequestUtils.buildWebUrl("app/UserApi/modify_password"),
                buildParams(context, oldPassword, newPassword), listener, errorListener);
    }

    /**
     * Static so it can run inside the super(...) call; the password fields come before the common
     * parameters.
     */
    private static List<BasicNameValuePair> buildParams(Context context, String oldPassword,
                                                        String newPassword) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("old_password", oldPassword));
        params.add(new BasicNameValuePair("new_password", newPassword));
        RequestUtils.addCommonParams(context, params);
        return params;
    }

    @Override
    protected Response<Void> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        Response<Void> ret;
        JsonParser jsonParser = new JsonParser();
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            parsed = ApiHelper.trimLeadingBom(parsed);
            if (AppConstants.useMockData) Log.d(tag, parsed);

            JsonObject jsonResponse = jsonParser.parse(parsed).getAsJsonObject();

            ErrorInfo errorInfo = ApiHelper.parseResponseError(jsonResponse);
            // A non-zero errno is delivered as the server's own ErrorInfo rather than being
            // wrapped in a ParseError.
            if (errorInfo.getErrorCode() != 0) {
                ret = Response.error(errorInfo);
            } else {
                // Success carries null because the type is Void; the listener only learns that the
                // change was accepted.
                ret = Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            ret = Response.error(new ParseError(e));
        } catch (Exception e) {
            // Malformed JSON, a non-object body, or a missing errno/errmsg all end here as a
            // ParseError.
            ret = Response.error(new ParseError(e));
        }
        return ret;
    }
}
