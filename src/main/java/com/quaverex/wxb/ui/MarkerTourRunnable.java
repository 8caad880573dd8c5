/*
 * Moves the map camera through the first lunch markers one at a time, showing each marker's info
 * window, then returns the camera to the AppConstants position. Each step posts
 * fragment.delayedTask on secondHandler again after one second and advances fragment.pageIndex.
 * That index is shared state and is reset to 0 whenever the tour stops.
 */
package com.quaverex.wxb.ui;

import android.util.Log;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.quaverex.wxb.config.AppConstants;

class MarkerTourRunnable implements Runnable {
        final MarkerMapFragment fragment;

        MarkerTourRunnable(MarkerMapFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            Log.d(fragment.tag, "run: " + fragment.lunchMarkers.size() + "-----------" + fragment.pageIndex);
            // At most three markers are visited, so i is the tour length. With 5 markers:
            // pageIndex 0, 1 and 2 show markers 0 to 2; at pageIndex 3 marker 2's window is
            // hidden; pageIndex then becomes 4, which is i+1, and the tour ends.
            int i = fragment.lunchMarkers.size() > 3 ? 3 : fragment.lunchMarkers.size();
            if (fragment.pageIndex == i && fragment.pageIndex != 0) {
                fragment.lunchMarkers.get(fragment.pageIndex - 1).hideInfoWindow();
            } else if (fragment.lunchMarkers.size() == 0 || fragment.lunchMarkers.size() <= fragment.pageIndex) {
                fragment.aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(AppConstants.latitude, AppConstants.longitude)));
                fragment.secondHandler.removeCallbacks(fragment.delayedTask);
                fragment.pageIndex = 0;
                return;
            } else {
                Marker cameraMaker = fragment.lunchMarkers.get(fragment.pageIndex);
                fragment.aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(cameraMaker.getPosition().latitude, cameraMaker.getPosition().longitude)));
                cameraMaker.showInfoWindow();

            }
            fragment.pageIndex ++;

            if (fragment.pageIndex == (i + 1)) {
                Log.d(fragment.tag, "run: 移除");
                fragment.aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(AppConstants.latitude, AppConstants.longitude)));
                // Removing pending callbacks stops any queued step from continuing the tour.
                fragment.secondHandler.removeCallbacks(fragment.delayedTask);
                fragment.pageIndex = 0;
            } else {
                Log.d(fragment.tag, "run: 继续");
                fragment.secondHandler.postDelayed(fragment.delayedTask, 1000);
            }
        }
    }
