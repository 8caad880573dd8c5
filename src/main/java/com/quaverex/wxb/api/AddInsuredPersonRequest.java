/*
 * Posts a new common insured person (name, ID number, phone) and yields the new record's cipid as
 * a Long. buildParams assembles the form fields and then adds the shared parameters from
 * RequestUtils. parseNetworkResponse decodes the body, strips leading BOM and newline characters,
 * and reads errno/errmsg. A non-zero errno is reported as the ErrorInfo itself; otherwise
 * result.cipid is read, and any decoding or JSON failure becomes a ParseError.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaverex.wxb.config.AppConstants;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AddInsuredPersonRequest extends BaseApiRequest<Long> {

    public AddInsuredPersonRequest(Context context, String name, String idNum, String phone,
                                   Response.Listener<Long> listener, Response.ErrorListener errorListener) {
        super(Method.POST, RequestUtils.buildWebUrl("app/UserApi/app_add_common_insured_person_by_uid"), buildParams(context, name, idNum, phone), listener, errorListener);
    }

    /**
     * Static because it runs inside the super(...) argument list, before the instance exists. The
     * three person fields come first and the common parameters follow in list order.
     */
    private static List<BasicNameValuePair> buildParams(Context context, String name, String idNum, String phone) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("cip_name", name));
        params.add(new BasicNameValuePair("cip_ID", idNum));
        params.add(new BasicNameValuePair("cip_phone", phone));
        RequestUtils.addCommonParams(context, params);
        return params;
    }

    @Override
    protected Response<Long> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        Response<Long> ret;
        JsonParser jsonParser = new JsonParser();
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            parsed = ApiHelper.trimLeadingBom(parsed);
            if (AppConstants.useMockData) Log.d(tag, parsed);

            JsonObject jsonResponse = jsonParser.parse(parsed).getAsJsonObject();

            ErrorInfo errorInfo = ApiHelper.parseResponseError(jsonResponse);
            // Zero is the only success code; for any other errno the server's own code and message
            // go to the error listener.
            if (errorInfo.getErrorCode() != 0) {
                ret = Response.error(errorInfo);
            } else {
                JsonObject data = jsonResponse.getAsJsonObject("result");
                // A missing result object or cipid field throws a NullPointerException here, and a
                // non-numeric cipid throws as well; the catch below turns either into a
                // ParseError.
                long cipid = data.get("cipid").getAsLong();
                ret = Response.success(Long.valueOf(cipid), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            ret = Response.error(new ParseError(e));
        } catch (Exception e) {
            ret = Response.error(new ParseError(e));
        }
        return ret;
    }
}
