/*
 * Deferred task that starts an AMap location fix for a page callback. The client and its option
 * live on the JsBridge2 host, are created only when null, and are reused afterwards. Each run
 * installs a fresh LocationResultListener bound to this task's callback name and then starts
 * locating.
 */
package com.quaverex.wxb;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.quaverex.wxb.util.DelayedTask;

class StartLocationTask extends DelayedTask {
    final JsBridge2 host;
    final String callbackName;

    StartLocationTask(JsBridge2 bridge, String callback) {
        this.host = bridge;
        this.callbackName = callback;
    }

    @Override
    public void execute() {
        if (host.locationClient == null) {
            host.locationClient = new AMapLocationClient(host.activity.getApplicationContext());
        }
        if (host.locationOption == null) {
            host.locationOption = new AMapLocationClientOption();
            // High accuracy with address lookup and active Wi-Fi scanning, mock positions refused,
            // and setOnceLocation asking for a single fix.
            host.locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            host.locationOption.setNeedAddress(true);
            host.locationOption.setWifiActiveScan(true);
            host.locationOption.setMockEnable(false);
            host.locationOption.setInterval(2000L);
            host.locationOption.setOnceLocation(true);
            host.locationClient.setLocationOption(host.locationOption);
        }
        // Because the listener is replaced on every run, the most recent caller's callback name
        // receives the result.
        host.locationListener = new LocationResultListener(this);
        host.locationClient.setLocationListener(host.locationListener);
        host.locationClient.startLocation();
    }
}
