/*
 * Saves bank details with a POST to set_insura_profile, sending the holder, card number and bank
 * name with the common parameters. It also sends fixed values for bank_bind_flag and bank_city.
 * The response is decoded with the header charset, passed through ApiHelper.trimLeadingBom and
 * parsed with Gson's JsonParser. A nonzero code from ApiHelper.parseResponseError becomes the
 * error, and otherwise the listener gets null.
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

import com.quaverex.wxb.config.AppConstants;

public class SetInsuraProfileRequest extends BaseApiRequest<Void> {

    private static final String TAG = SetInsuraProfileRequest.class.getSimpleName();

    public SetInsuraProfileRequest(Context context, String user, String cardno, String bank,
        String bank_bind_flag, Listener<Void> listener,
        ErrorListener errorListener) {
        super(Method.POST, RequestUtils.buildWebUrl("app/UserApi/set_insura_profile"),
            buildParams(context, user, cardno, bank, bank_bind_flag), listener, errorListener);
    }

    private static List<BasicNameValuePair> buildParams(Context context, String user,
        String cardno, String bank, String bank_bind_flag) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        // bank_bind_flag is always sent as "2" and bank_city as an empty string.
        params.add(new BasicNameValuePair("bank_bind_flag", "2"));
        params.add(new BasicNameValuePair("bank_city", ""));
        // Wire names differ from argument names: bank goes to bank_name, user to bank_user and
        // cardno to bank_card.
        params.add(new BasicNameValuePair("bank_name", bank));
        params.add(new BasicNameValuePair("bank_user", user));
        params.add(new BasicNameValuePair("bank_card", cardno));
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
                Log.d(TAG, jsonString);
            }
            JsonParser parser = new JsonParser();
            // A top level that is not a JSON object makes this throw, which ends in a ParseError.
            JsonObject jsonObj = parser.parse(jsonString).getAsJsonObject();

            ErrorInfo error = ApiHelper.parseResponseError(jsonObj);
            if (error.getErrorCode() != 0) {
                return Response.error(error);
            }
            // Only the code is checked, so a success carries no data from the response.
            return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }
    }
}
