/*
 * Fetches one page of insurance orders for a chosen tab with a GET. The parameters are which_tab,
 * pn and the common parameters. The reply goes through the same error-code check as the other JSON
 * requests. On success, Gson maps the "result.list" array into an ArrayList of InsuranceOrder,
 * with OrderListTypeToken carrying the element type.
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
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.InsuranceOrder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OrderListRequest extends BaseApiRequest<ArrayList<InsuranceOrder>> {
    private static final String TAG = OrderListRequest.class.getSimpleName();

    public OrderListRequest(Context context, int whichTab, int pn, Listener<ArrayList<InsuranceOrder>> listener, ErrorListener errorListener) {
        super(Method.GET, RequestUtils.buildWebUrl("app/UserApi/get_order_list_self_adaption"), buildParams(context, whichTab, pn), listener, errorListener);
    }

    private static List<BasicNameValuePair> buildParams(Context context, int whichTab, int pn) {
        List<BasicNameValuePair> params = new LinkedList<>();

        // which_tab is sent as whichTab + 1, whichTab starts from 0.
        params.add(new BasicNameValuePair("which_tab", String.valueOf(whichTab+1)));
        // pn is passed through unchanged, unlike which_tab.
        params.add(new BasicNameValuePair("pn", String.valueOf(pn)));

        RequestUtils.addCommonParams(context, params);

        return params;
    }

    @Override
    protected Response<ArrayList<InsuranceOrder>> parseNetworkResponse(NetworkResponse response) {
        Response<ArrayList<InsuranceOrder>> result;

        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            jsonString = ApiHelper.trimLeadingBom(jsonString);

            if (AppConstants.useMockData) {
                Log.d(TAG, jsonString);
            }

            JsonElement jsonElement = new JsonParser().parse(jsonString);

            // A body that is not a JSON object throws here and becomes a ParseError.
            JsonObject obj = jsonElement.getAsJsonObject();
            ErrorInfo err = ApiHelper.parseResponseError(obj);

            if (err.getErrorCode() != 0) {
                result = Response.error(err);
            } else {
                // If "result" is absent, dataObj is null and the next line throws a
                // NullPointerException, which is caught below as a ParseError.
                JsonObject dataObj = obj.getAsJsonObject("result");

                JsonArray list = dataObj.getAsJsonArray("list");

                Gson gson = new Gson();
                // The TypeToken supplies the full generic type, so Gson builds InsuranceOrder
                // elements instead of untyped maps.
                ArrayList<InsuranceOrder> orderList = gson.fromJson(list, new OrderListTypeToken(this).getType());

                // With no null check, a missing "list" array reaches the listener as a successful
                // null result; an empty array yields an empty list.
                result = Response.success(orderList, HttpHeaderParser.parseCacheHeaders(response));
            }

        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }

        return result;
    }


}
