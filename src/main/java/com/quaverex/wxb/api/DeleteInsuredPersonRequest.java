/*
 * Deletes one saved insured person by its cipid with a POST and adds the common parameters. The
 * response is read with Gson's JsonParser, and the JsonObject goes to
 * ApiHelper.parseResponseError. A nonzero code is the error, and a success delivers null. The raw
 * response is logged under the inherited tag only when AppConstants.useMockData is set.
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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.UserInfo2;
import com.quaverex.wxb.config.AppConstants;

public class DeleteInsuredPersonRequest extends BaseApiRequest<Void> {

    public DeleteInsuredPersonRequest(Context context, long cipid, Listener<Void> listener,
                                  ErrorListener errorListener) {
        super(Method.POST, RequestUtils.buildWebUrl("app/UserApi/app_del_common_insured_person_by_cipid"),
                buildParams(context, cipid), listener, errorListener);
    }

    private static List<BasicNameValuePair> buildParams(Context context, long cipid){
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        UserInfo2 settings = AccountManager.getInstance().getUserInfo();
        // The long id is sent in decimal form, so 1024 becomes "1024".
        params.add(new BasicNameValuePair("cipid", String.valueOf(cipid)));
        RequestUtils.addCommonParams(context, params);
        return params;
    }

    @Override
    protected Response<Void> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            jsonString = ApiHelper.trimLeadingBom(jsonString);

            if (AppConstants.useMockData) {
                Log.d(tag, jsonString);
            }
            JsonParser parser = new JsonParser();
            // A body whose top level is not a JSON object makes getAsJsonObject throw, and the
            // catch turns that into a ParseError.
            JsonObject jsonObj = parser.parse(jsonString).getAsJsonObject();

            ErrorInfo error = ApiHelper.parseResponseError(jsonObj);
            if (error.getErrorCode() != 0) {
                return Response.error(error);
            }
            // No result field is read, so a response with a zero code succeeds whatever else it
            // holds.
            return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception je) {
            // Malformed JSON raises a runtime exception from Gson and lands here as well.
            return Response.error(new ParseError(je));
        }
    }
}
