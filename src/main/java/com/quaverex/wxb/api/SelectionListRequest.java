/*
 * Fetches a list of insurance products from one of two FrontApi paths, chosen by isShowFront, with
 * only the common parameters in the URL. The whole body is parsed as a JSON array of
 * InsuranceProduct through a TypeToken subclass. No error envelope is read, and any exception
 * thrown during decoding or parsing becomes a ParseError.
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
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.InsuranceProduct;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SelectionListRequest extends BaseApiRequest2<ArrayList<InsuranceProduct>> {

    private static final String TAG = SelectionListRequest.class.getSimpleName();

    public SelectionListRequest(Context context, boolean isShowFront, Listener<ArrayList<InsuranceProduct>> listener, ErrorListener errorListener) {
        super(Method.GET, buildUrl(context, isShowFront), null, listener,
                errorListener);
    }

    private static String buildUrl(Context context, boolean isShowFront) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        RequestUtils.addCommonParams(context, params);

        // true requests the bare app/FrontApi path, and false requests its selection sub-path.
        if (isShowFront){
            return RequestUtils.buildWebUrlWithParams("app/FrontApi", params);
        }else {
            return RequestUtils.buildWebUrlWithParams("app/FrontApi/selection", params);
        }
    }

    @Override
    protected Response<ArrayList<InsuranceProduct>> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            // Here the text is logged before ApiHelper trims it, so the log shows the body as it
            // was received.
            if (AppConstants.useMockData) {
                Log.d(TAG, jsonString);
            }

            jsonString = ApiHelper.trimLeadingBom(jsonString);

            Gson gson = new Gson();

            Type itemListType = new SelectionListTypeToken(this).getType();
            // There is no null check after this call: an empty body yields a null list that is
            // still delivered through Response.success, so listeners must accept null.
            ArrayList<InsuranceProduct> itemList = gson.fromJson(jsonString, itemListType);

            return Response.success(itemList, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
