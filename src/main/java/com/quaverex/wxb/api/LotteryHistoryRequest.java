/*
 * Fetches one page of lottery history for a draw id. The id, page number and common parameters are
 * all encoded into the GET URL. The reply must carry an error envelope with code 0 and a result
 * object whose list array Gson turns into ArrayList<LotteryInfo>. A TypeToken subclass supplies
 * the generic list type, which a plain class literal cannot express.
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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.LotteryInfo;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class LotteryHistoryRequest extends BaseApiRequest2<ArrayList<LotteryInfo>> {
    private static final String TAG = LotteryHistoryRequest.class.getSimpleName();

    public LotteryHistoryRequest(Context context, String drawId, int page, Listener<ArrayList<LotteryInfo>> listener,
                                 ErrorListener errorListener) {
        // The parameters are already in the URL, so null is passed for the params argument.
        super(Method.GET, buildUrl(context, drawId, page), null, listener, errorListener);
    }

    private static String buildUrl(Context context, String drawId, int page) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();

        // The draw id is sent under the key iid, and the page under pn as a decimal string; for
        // example page 2 gives pn=2.
        params.add(new BasicNameValuePair("iid", drawId));
        params.add(new BasicNameValuePair("pn", String.valueOf(page)));
        RequestUtils.addCommonParams(context, params);

        return RequestUtils.buildWebUrlWithParams("app/InsApi/lottery_history_ajax",
                params);
    }

    @Override
    protected Response<ArrayList<LotteryInfo>> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            jsonString = ApiHelper.trimLeadingBom(jsonString);

            if (AppConstants.useMockData) {
                Log.d(TAG, jsonString);
            }

            JsonObject json = new JsonParser().parse(jsonString).getAsJsonObject();
            ErrorInfo error = ApiHelper.parseResponseError(json);

            if (error.getErrorCode() != 0) {
                return Response.error(error);
            }

            Gson gson = new Gson();
            // The subclass fixes ArrayList<LotteryInfo> at compile time, so Gson builds
            // LotteryInfo elements instead of generic maps.
            Type itemListType = new LotteryHistoryTypeToken(this).getType();
            // If result is missing, the getAsJsonArray call throws and the catch returns a
            // ParseError; if list is missing, Gson returns null and the check below rejects it.
            ArrayList<LotteryInfo> itemList = gson.fromJson(json.getAsJsonObject("result").getAsJsonArray("list"), itemListType);

            if (itemList == null) {
                return Response.error(new ParseError());
            }

            return Response.success(itemList, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
