/*
 * AMap listener that turns one location result into a script for the page. A null result or a
 * nonzero error code becomes Js2app.callbackError carrying the error text. A fix updates the
 * shared AppConstants coordinates, is logged, and becomes Js2app.callbackSuccess with a
 * longitude,latitude poi. Either script is posted to the bridge's handler, where a deferred task
 * loads it.
 */
package com.quaverex.wxb;

import android.util.Log;

import java.util.Locale;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.quaverex.wxb.config.AppConstants;

class LocationCallbackListener implements AMapLocationListener {
    final JsBridge bridge;
    final String callbackName;

    LocationCallbackListener(JsBridge bridge, String callback) {
        this.bridge = bridge;
        this.callbackName = callback;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null || location.getErrorCode() != 0) {
            String errInfo = (location != null && location.getErrorInfo() != null) ? location.getErrorInfo() : "";
            String url = String.format("javascript:Js2app.callbackError('%s', {'errmsg':'%s'});",
                    JsBridge2.escapeJs(this.callbackName), JsBridge2.escapeJs(errInfo));
            this.bridge.handler.post(new LoadErrorTask(this, url));
        } else {
            double lng = location.getLongitude();
            double lat = location.getLatitude();
            AppConstants.latitude = lat;
            AppConstants.longitude = lng;
            String msg = String.format("longitude:%f,latitude:%f", lng, lat);
            Log.i(JsBridge.TAG, msg);
            // Locale.US keeps dots as decimal points: 116.4 and 39.9 give poi
            // 116.400000,39.900000, whereas a comma locale would split each number.
            String url = String.format(Locale.US, "javascript:Js2app.callbackSuccess('%s', {'message':{'poi' :'%f,%f'}});",
                    JsBridge2.escapeJs(this.callbackName), lng, lat);
            this.bridge.handler.post(new LoadSuccessTask(this, url));
        }
    }
}
