// Stand-in for the AMap SDK's AMapLocationListener (location SDK, which can't be had here).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
