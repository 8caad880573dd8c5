/*
 * Follows the same flow as the JsBridge location listener, but serves StartLocationTask on
 * JsBridge2. A failure produces a Js2app.callbackError script with the escaped error text. A fix
 * overwrites AppConstants.latitude and longitude and produces a callbackSuccess script. The script
 * is then posted to the host's handler.
 */
package com.quaverex.wxb;

import android.util.Log;

import java.util.Locale;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.quaverex.wxb.config.AppConstants;

class LocationResultListener implements AMapLocationListener {
    final StartLocationTask task;

    LocationResultListener(StartLocationTask parent) {
        this.task = parent;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null || location.getErrorCode() != 0) {
            // Missing error text becomes an empty errmsg, so the script stays well-formed.
            String errInfo = (location != null && location.getErrorInfo() != null) ? location.getErrorInfo() : "";
            String url = String.format("javascript:Js2app.callbackError('%s', {'errmsg':'%s'});",
                    JsBridge2.escapeJs(task.callbackName), JsBridge2.escapeJs(errInfo));
            task.host.handler.post(new LoadErrorUrlTask(this, url));
        } else {
            double lng = location.getLongitude();
            double lat = location.getLatitude();
            AppConstants.latitude = lat;
            AppConstants.longitude = lng;
            String msg = String.format("longitude:%f,latitude:%f", lng, lat);
            Log.i(JsBridge2.TAG, msg);
            // The poi pair puts longitude first, then latitude.
            String url = String.format(Locale.US, "javascript:Js2app.callbackSuccess('%s', {'message':{'poi' :'%f,%f'}});",
                    JsBridge2.escapeJs(task.callbackName), lng, lat);
            task.host.handler.post(new LoadSuccessUrlTask(this, url));
        }
    }
}
