/*
 * Fetches get_wc_limit with no parameters and no Context, and parses the whole body straight into
 * a BankAccountResponse. No ApiHelper error-code check happens here, so a reply carrying a nonzero
 * code still succeeds if it parses.
 */
package com.quaverex.wxb.api;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.BankAccountResponse;

import java.io.UnsupportedEncodingException;

public class WechatLimitRequest extends BaseApiRequest2<BankAccountResponse> {

    private static final String TAG = WechatLimitRequest.class.getSimpleName();

    public WechatLimitRequest(Response.Listener<BankAccountResponse> listener, Response.ErrorListener errorListener) {
        super(Method.GET,
                RequestUtils.buildWebUrl("app/UserApi/get_wc_limit"), null, listener, errorListener);
    }

    @Override
    protected Response<BankAccountResponse> parseNetworkResponse(NetworkResponse response) {
        Response<BankAccountResponse> result;
        try {
            // The body is always decoded as UTF-8, whatever charset the headers name.
            String jsonString = new String(response.data, "UTF-8");
            jsonString = ApiHelper.trimLeadingBom(jsonString);
            if (AppConstants.useMockData) {
                Log.d(TAG, jsonString);
            }
            // Gson returns null for an empty body, and that becomes a ParseError; malformed JSON
            // throws and is caught below.
            BankAccountResponse bankAccountResponse = new Gson().fromJson(jsonString,
                    BankAccountResponse.class);

            result = ((bankAccountResponse == null) ? Response.<BankAccountResponse>error(new ParseError()) :
                    Response.success(bankAccountResponse, HttpHeaderParser.parseCacheHeaders(response)));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }
}
