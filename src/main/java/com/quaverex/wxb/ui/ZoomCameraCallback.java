/*
 * Camera callback that, when an earlier camera animation finishes, animates the fragment's map to
 * the stored zoom level; if that animation is cancelled, the zoom stays unchanged.
 */
package com.quaverex.wxb.ui;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;

class ZoomCameraCallback implements AMap.CancelableCallback {
    final int zoomLevel;

    final MarkerMapFragment fragment;

    ZoomCameraCallback(MarkerMapFragment fragment, int zoomLevel) {
        this.fragment=fragment;
        this.zoomLevel = zoomLevel;
    }

    @Override
    public void onFinish() {
        fragment.aMap.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel));
    }

    @Override
    public void onCancel() {
    }
}
