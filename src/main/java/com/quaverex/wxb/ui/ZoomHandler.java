/*
 * Raises the map zoom one level per message. Each message increments fragment.zoomLevel and, while
 * the value stays below 10, zooms to it and sends message 0 to initHandler2 after 500 ms. Example:
 * from 7, messages zoom to 8 and then 9; the next raises zoomLevel to 10 and nothing more is sent.
 */
package com.quaverex.wxb.ui;

import android.os.Handler;
import android.os.Message;

import com.amap.api.maps.CameraUpdateFactory;

class ZoomHandler extends Handler {
    final MarkerMapFragment fragment;

    ZoomHandler(MarkerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.zoomLevel++;
        if (fragment.zoomLevel < 10) {
            fragment.aMap.animateCamera(CameraUpdateFactory.zoomTo(fragment.zoomLevel));
            fragment.initHandler2.sendEmptyMessageDelayed(0, 500);
        }
    }
}
