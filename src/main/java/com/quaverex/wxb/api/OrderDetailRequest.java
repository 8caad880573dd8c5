/*
 * Loads one insurance order by id with a GET and parses it into an InsuranceOrder. The reply must
 * be a JSON object whose error fields ApiHelper.parseResponseError reads. A non-zero error code is
 * delivered as that ErrorInfo; otherwise Gson maps the "result" object. Other parse failures,
 * including a missing result, are reported as a ParseError.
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
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.InsuranceOrder;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OrderDetailRequest extends BaseApiRequest<InsuranceOrder> {

    private static final String TAG = OrderDetailRequest.class.getSimpleName();

    public OrderDetailRequest(Context context, String orderId, Listener<InsuranceOrder> listener, ErrorListener errorListener) {
        super(Method.GET,
                RequestUtils.buildWebUrl("app/UserApi/app_get_order_std_detail_by_order_id"),
                buildParams(context, orderId),
                listener, errorListener);
    }

    private static List<BasicNameValuePair> buildParams(Context context, String orderId) {
        List<BasicNameValuePair> params = new LinkedList<>();

        // order_id goes first, and the common parameters are appended after it.
        params.add(new BasicNameValuePair("order_id", orderId));

        RequestUtils.addCommonParams(context, params);

        return params;
    }

    @Override
    protected Response<InsuranceOrder> parseNetworkResponse(NetworkResponse response) {
        Response<InsuranceOrder> result;

        try {
            // Uses the charset named in the Content-Type header; Volley's parseCharset falls back
            // to ISO-8859-1 when none is given.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            jsonString = ApiHelper.trimLeadingBom(jsonString);

            if (AppConstants.useMockData) {
                Log.d(TAG, jsonString);
            }

            JsonElement jsonElement = new JsonParser().parse(jsonString);

            // Throws IllegalStateException when the body is a JSON array or primitive; the catch
            // below turns that into a ParseError.
            JsonObject obj = jsonElement.getAsJsonObject();
            ErrorInfo err = ApiHelper.parseResponseError(obj);

            if (err.getErrorCode() != 0) {
                // ErrorInfo is a VolleyError, as Response.error requires, so the error listener
                // receives the parsed server error itself.
                result = Response.error(err);
            } else {
                JsonObject dataObj = obj.getAsJsonObject("result");

                Gson gson = new Gson();
                InsuranceOrder order = gson.fromJson(dataObj,
                        InsuranceOrder.class);

                // A missing "result" key makes dataObj null, so Gson returns null and the request
                // ends here as a ParseError.
                if (order == null)
                    result = Response.error(new ParseError());
                else
                    result = Response.success(order, HttpHeaderParser.parseCacheHeaders(response));
            }

        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }

        return result;
    }
}
