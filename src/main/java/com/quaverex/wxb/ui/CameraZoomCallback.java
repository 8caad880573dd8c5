/*
 * Chains a second camera animation after a first: when an earlier camera move on the activity's
 * map finishes, it animates a zoom to the stored level, and a cancelled move triggers no zoom.
 */
package com.quaverex.wxb.ui;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;

class CameraZoomCallback implements AMap.CancelableCallback
{
    
    private final ReportTrafficActivity activity;
    
    private final int zoomLevel;
    
    CameraZoomCallback(ReportTrafficActivity activity, int zoomLevel)
    {
        this.activity = activity;
        this.zoomLevel = zoomLevel;
    }
    
    @Override
    public void onFinish()
    {
        this.activity.aMap.animateCamera(CameraUpdateFactory.zoomTo(this.zoomLevel));
    }
    
    @Override
    public void onCancel()
    {}
}
