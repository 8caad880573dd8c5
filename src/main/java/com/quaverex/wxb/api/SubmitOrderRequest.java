/*
 * POSTs an order submission for a product id, with a start time, a range and an optional cipid,
 * and maps the reply's result object to an OrderInfo. The endpoint follows the same inclusive 4000
 * to 8000 split as OrderCreateRequest. Here the id is parsed unconditionally inside the super(...)
 * call, so iid must be a decimal integer. A null, empty or non-numeric iid throws
 * NumberFormatException before the request exists. On the reply side, a nonzero error code, a
 * missing result or any exception reaches the error listener.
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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaverex.wxb.config.AppConstants;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SubmitOrderRequest extends BaseApiRequest<OrderInfo> {
    private static final String TAG = SubmitOrderRequest.class.getSimpleName();

    public SubmitOrderRequest(Context context, String iid, long insuringStart, String insuringRange,
                              String cipid, Listener<OrderInfo> listener,
                              ErrorListener errorListener) {
        // For example, iid "6000" posts to Help_orderApi/create_submit, and "100" posts to
        // OrderApi/create_submit.
        super(Method.POST, RequestUtils.buildWebUrl(
                        Integer.parseInt(iid) >= 4000 && Integer.parseInt(iid) <= 8000 ? "app/Help_orderApi/create_submit" : "app/OrderApi/create_submit"),
                buildParams(context, iid, insuringStart, insuringRange, cipid), listener, errorListener);

    }

    private static List<BasicNameValuePair> buildParams(Context context, String iid,
                                                        long insuringStart, String insuringRange,
                                                        String cipid) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();

        params.add(new BasicNameValuePair("iid", iid));
        // insuringStart is taken as milliseconds and sent as whole seconds, truncated:
        // 1500000000999 becomes "1500000000".
        params.add(new BasicNameValuePair("insuringStart_T", String.valueOf(insuringStart / 1000)));
        params.add(new BasicNameValuePair("insuringRange", insuringRange));
        // cipid is left out entirely when null or empty; the [] suffix on the key is sent
        // literally as part of the parameter name.
        if (!TextUtils.isEmpty(cipid))
            params.add(new BasicNameValuePair("cipid[]", cipid));

        RequestUtils.addCommonParams(context, params);

        if (AppConstants.useMockData) {
            Log.d(TAG, params.toString());
        }

        return params;
    }

    @Override
    protected Response<OrderInfo> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            jsonString = ApiHelper
                    .trimLeadingBom(jsonString);
            if (AppConstants.useMockData) {
                Log.d(TAG, jsonString);
            }
            JsonObject json = new JsonParser().parse(jsonString).getAsJsonObject();
            ErrorInfo error;
            // A nonzero error code is returned as the ErrorInfo itself, before Gson runs.
            error = ApiHelper.parseResponseError(json);

            if (error.getErrorCode() != 0) {
                return Response.error(error);
            }

            Gson gson = new Gson();

            // A missing result gives a null element, and Gson maps that to null, which becomes a
            // ParseError below.
            OrderInfo p = gson.fromJson(json.getAsJsonObject("result"),
                    OrderInfo.class);

            if (p == null) {
                return Response.error(new ParseError());
            }

            return Response.success(p, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
