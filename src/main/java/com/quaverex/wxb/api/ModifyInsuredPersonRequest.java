/*
 * Posts a new name, ID number and phone for an existing insured person identified by cipid, and
 * reports success with no value. The form fields use the same keys as the add request plus cipid,
 * followed by the common parameters. The reply is accepted when its errno is zero; anything else
 * becomes an ErrorInfo or a ParseError.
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

public class ModifyInsuredPersonRequest extends BaseApiRequest<Void> {

    public ModifyInsuredPersonRequest(Context context, long cipId, String name, String idNum, String phone,
                                      Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        super(Method.POST, RequestUtils.buildWebUrl("app/UserApi/app_modify_common_insured_person_by_cipid"),
                buildParams(context, cipId, name, idNum, phone), listener, errorListener);
    }

    /**
     * cipId is sent as a decimal string and placed first, so 57 becomes cipid=57. A null name, ID
     * or phone goes into its pair as is.
     */
    private static List<BasicNameValuePair> buildParams(Context context, long cipId, String name, String idNum, String phone) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("cipid", String.valueOf(cipId)));
        params.add(new BasicNameValuePair("cip_name", name));
        params.add(new BasicNameValuePair("cip_ID", idNum));
        params.add(new BasicNameValuePair("cip_phone", phone));
        RequestUtils.addCommonParams(context, params);
        return params;
    }

    @Override
    protected Response<Void> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        Response<Void> ret;
        JsonParser jsonParser = new JsonParser();
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            parsed = ApiHelper.trimLeadingBom(parsed);
            if (AppConstants.useMockData) Log.d(tag, parsed);

            JsonObject jsonResponse = jsonParser.parse(parsed).getAsJsonObject();

            ErrorInfo errorInfo = ApiHelper.parseResponseError(jsonResponse);
            // Only errno zero is success; otherwise the server's code and message reach the error
            // listener.
            if (errorInfo.getErrorCode() != 0) {
                ret = Response.error(errorInfo);
            } else {
                // The Void success carries null and ignores any result object in the reply.
                ret = Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            ret = Response.error(new ParseError(e));
        } catch (Exception e) {
            // Decoding errors, bad JSON syntax, a non-object body and a missing errno or errmsg
            // all land here as a ParseError.
            ret = Response.error(new ParseError(e));
        }
        return ret;
    }
}
