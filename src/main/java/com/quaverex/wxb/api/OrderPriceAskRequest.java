/*
 * Posts an order id with the amounts of rcoin and vcoin to use, plus an optional pay_type, and
 * reads back a PriceAskResult from the result object. The constructor picks one of two endpoint
 * paths from the category and then builds the body parameters. parseNetworkResponse returns a
 * nonzero error code as the ErrorInfo, and returns a missing or unparsable result as a ParseError.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.payment.WeChatPay;
import com.quaverex.wxb.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OrderPriceAskRequest extends BaseApiRequest<PriceAskResult> {

	/**
	 * @param category 帮忙单类型，4000~8000
	 */
    public OrderPriceAskRequest(Context context, int category, String orderId, int flag, float useRcoin, float useVcoin,
    		Response.Listener<PriceAskResult> listener, Response.ErrorListener errorListener) {
    	
    	// The range check is inclusive at both ends. Category 4000, 6000 or 8000 goes to
    	// Help_orderApi, while 3999 or 8001 goes to OrderApi.
    	super(Method.POST, RequestUtils.buildWebUrl(category >= 4000 && category <= 8000
    	        ? "app/Help_orderApi/app_order_price_ask_enhance" : "app/OrderApi/app_order_price_ask_enhance"),
    			buildParams(context, orderId, flag, useRcoin, useVcoin), listener, errorListener);
    }
	
    private static List<BasicNameValuePair> buildParams(Context context, String orderId, int flag, float rcoin, float vcoin) {
    	List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
    	params.add(new BasicNameValuePair("order_id", orderId));
    	// Both amounts are sent as text made by ToastUtil.formatFloat, with use_vcoin added before
    	// use_rcoin.
    	params.add(new BasicNameValuePair("use_vcoin", ToastUtil.formatFloat(vcoin)));
    	params.add(new BasicNameValuePair("use_rcoin",ToastUtil.formatFloat(rcoin)));
        // pay_type is sent only when flag equals one of the two mode constants, MODE_DIRECT or
        // MODE_CALLBACK; any other flag leaves it out of the request.
        if (flag == WeChatPay.MODE_DIRECT) {
        	params.add(new BasicNameValuePair("pay_type", "alipay"));
        } else if (flag == WeChatPay.MODE_CALLBACK) {
        	params.add(new BasicNameValuePair("pay_type", "wechatpay"));
        }
    	RequestUtils.addCommonParams(context,params);
    	return params;
    }

    
	@Override
	protected Response<PriceAskResult> parseNetworkResponse(NetworkResponse response) {
		Response<PriceAskResult> result;
		try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            jsonString = ApiHelper.trimLeadingBom(jsonString);
            if (AppConstants.useMockData) {
                Log.d(tag, jsonString);
            }
            JsonObject object = new JsonParser().parse(jsonString).getAsJsonObject();
            ErrorInfo errorInfo = ApiHelper.parseResponseError(object);
            if (errorInfo.getErrorCode() != 0) {
                result = Response.error(errorInfo);
            } else {
            	PriceAskResult info = new Gson().fromJson(object.getAsJsonObject("result"),
            			PriceAskResult.class);
                // Gson returns null when result is absent, because it is then given a null
                // element. That case becomes a ParseError instead of a success with no data.
                result = (info == null ? Response.<PriceAskResult>error(new ParseError()) :
                	Response.success(info, HttpHeaderParser.parseCacheHeaders(response)));
            }
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }
        return result;
	}
}
