/*
 * Loads one page of balance records with a GET from get_money_detail and returns them as a list of
 * BalanceRecord. It sends pn as the page number and page_count as the page size, then the common
 * parameters. The body is parsed with Gson's JsonParser. After a zero code from
 * ApiHelper.parseResponseError, the list array inside result is mapped through MoneyDetailType.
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.BalanceRecord;

/**
 * get_money_detail
 */
public class MoneyDetailRequest extends BaseApiRequest<ArrayList<BalanceRecord>> {

    private static final String TAG = MoneyDetailRequest.class.getSimpleName();

    public MoneyDetailRequest(Context context, int pageNumber, int pagecount, Listener<ArrayList<BalanceRecord>> listener, ErrorListener errorListener) {
        super(Method.GET, RequestUtils.buildWebUrl("app/UserApi/get_money_detail"), buildParams(context, pageNumber, pagecount),
            listener, errorListener);
    }

    private static List<BasicNameValuePair> buildParams(Context context, int pageNumber, int pagecount) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        // For pageNumber 2 and pagecount 15, this sends pn=2 and page_count=15.
        params.add(new BasicNameValuePair("pn", String.valueOf(pageNumber)));
        params.add(new BasicNameValuePair("page_count", String.valueOf(pagecount)));
        RequestUtils.addCommonParams(context, params);
        return params;
    }

    @Override
    protected Response<ArrayList<BalanceRecord>> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                HttpHeaderParser.parseCharset(response.headers));
            jsonString = ApiHelper.trimLeadingBom(jsonString);

            if(AppConstants.useMockData){
                Log.d(TAG, jsonString);
            }

            JsonParser parser = new JsonParser();
            JsonObject jsonObj = parser.parse(jsonString).getAsJsonObject();

            ErrorInfo error = ApiHelper.parseResponseError(jsonObj);
            if (error.getErrorCode() != 0) {
                return Response.error(error);
            }

            JsonObject resultObject = jsonObj.getAsJsonObject("result");
            // A missing result object makes this call throw, which ends in a ParseError.
            JsonElement dataArray = resultObject.getAsJsonArray("list");

            Gson gson = new Gson();
            // The TypeToken subclass keeps the element type, so Gson builds BalanceRecord objects
            // rather than generic maps.
            ArrayList<BalanceRecord> list = gson.fromJson(dataArray, new MoneyDetailType(this).getType());

            // No null check comes before this, so a missing list reaches the listener as a null
            // success. MessageListRequest reports the same case as a ParseError.
            return Response.success(list, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception je) {
            // Malformed JSON, a top level that is not an object, or a list that is not an array
            // all end as a ParseError.
            return Response.error(new ParseError(je));
        }
    }
}
