/*
 * Requests the order-creation data for one product id and parses the reply directly into an
 * InsuranceProduct. buildUrl chooses the endpoint from the numeric value of the id and puts iid
 * plus the common parameters into the GET URL. Unlike the requests that check an error envelope,
 * the whole body goes to Gson with no error-code check. Only an empty body or a thrown exception
 * produces a ParseError.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.InsuranceProduct;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OrderCreateRequest extends BaseApiRequest2<InsuranceProduct> {
    private static final String TAG = OrderCreateRequest.class.getSimpleName();
    public OrderCreateRequest(Context context, String iid,
                              Listener<InsuranceProduct> listener, ErrorListener errorListener) {
        super(Method.GET, buildUrl(context, iid), null, listener, errorListener);
    }

    private static String buildUrl(Context context, String iid) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("iid", iid));
        RequestUtils.addCommonParams(context, params);
        // A null or empty iid leaves index at 0 and selects OrderApi; any other iid must be a
        // decimal integer, or Integer.parseInt throws from the constructor.
        int index = 0;
        if (!TextUtils.isEmpty(iid))
            index = Integer.parseInt(iid);
        // Both bounds are inclusive: iid "4000", "5000" or "8000" selects Help_orderApi/create,
        // while "3999" and "8001" select OrderApi/create.
        return index >= 4000 && index <= 8000 ? RequestUtils.buildWebUrlWithParams("app/Help_orderApi/create",
                params) :
                RequestUtils.buildWebUrlWithParams("app/OrderApi/create", params);
    }

    @Override
    protected Response<InsuranceProduct> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            jsonString = ApiHelper.trimLeadingBom(jsonString);

            if (AppConstants.useMockData) {
                Log.d(TAG, jsonString);
            }

            Gson gson = new Gson();
            // The entire body is mapped rather than a result field; an empty body makes Gson
            // return null, which is caught below.
            InsuranceProduct item = gson.fromJson(jsonString, InsuranceProduct.class);
            if (item == null) {
                return Response.error(new ParseError());
            }

            return Response.success(item, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
