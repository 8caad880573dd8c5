/*
 * AMap location listener that copies each successful fix into the shared AppConstants.latitude and
 * AppConstants.longitude statics.
 */
package com.quaverex.wxb;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.quaverex.wxb.config.AppConstants;

class AppLocationListener implements AMapLocationListener {
    final MyApplication application;

    AppLocationListener(MyApplication app) {
        this.application = app;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null location or any nonzero error code counts as failure, and the stored coordinates
        // then keep their previous values.
        if (location == null || location.getErrorCode() != 0) {
            if (location != null && location.getErrorInfo() != null) {
                location.getErrorInfo();
            }
        } else {
            double lng = location.getLongitude();
            double lat = location.getLatitude();
            AppConstants.latitude = lat;
            AppConstants.longitude = lng;
        }
    }
}
