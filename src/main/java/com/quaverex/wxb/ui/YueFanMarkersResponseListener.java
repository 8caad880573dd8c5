/*
 * Handles the activity-list result of the request chained by YueFanListResponseListener and
 * rebuilds MarkerMapFragment's activity markers. Its steps match ActivityMarkersResponseListener,
 * but it reaches the fragment and notifyOnUpdate through its parent. When currentMode is 3, it
 * removes the lunch and activity markers, hides the counter, sets the header and adds one marker
 * per DinnerOrder to markers and orderList. In other modes it only adjusts counter visibility and
 * removes markers.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.android.volley.Response;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.ActivityListResponse;
import com.quaverex.wxb.config.DinnerOrder;
import com.quaverex.wxb.util.ToastUtil;

import java.util.List;

class YueFanMarkersResponseListener implements Response.Listener<ActivityListResponse> {

        final YueFanListResponseListener parent;

        YueFanMarkersResponseListener(YueFanListResponseListener parent) {
            this.parent = parent;
        }

        @Override
        public void onResponse(ActivityListResponse response) {
            List<DinnerOrder> activityInfos = response.getActivities();


            // The count is written before the mode check, so every mode updates it, even when the
            // counter is hidden next.
            parent.fragment.counterText.setText(activityInfos.size() + "");

            // currentMode is read again here, so the branch follows the mode at the time this
            // second response arrives.
            if (MarkerMapFragment.currentMode == 3) {
                for (Marker lunchMaker : parent.fragment.lunchMarkers) {
                    lunchMaker.remove();
                }
                parent.fragment.counterText.setVisibility(View.GONE);

                for (Marker hotMarker : parent.fragment.markers) {
                    hotMarker.remove();
                }
                // orderList is rebuilt in parallel with markers; keep both lists in the same
                // order.
                parent.fragment.orderList.clear();

                parent.fragment.headerText.setText(String.format("当前共有%1$s个约饭活动", activityInfos.size()));

                // Cleared only after the old markers were removed from the map, while their
                // references were still available.
                parent.fragment.markers.clear();

                for (int i = 0; i < activityInfos.size(); i++) {

                    DinnerOrder pageData = activityInfos.get(i);

                    Marker marker1 = parent.fragment.aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_nearby_hot_s)).position(new LatLng(pageData.getLatitude(),
                            pageData.getLongitude())));

                    parent.fragment.markers.add(marker1);

                    parent.fragment.orderList.add(pageData);

                }
                // When notifyOnUpdate is true, YueFanListResponseListener has already shown the
                // same toast after queuing this request, so this one follows it.
                if (parent.notifyOnUpdate) {
                    ToastUtil.show(parent.fragment.context, "已获取最新约饭信息~");
                }

            } else {
                // No activities always hides the counter. With some, it is shown only when
                // hasRegionalMarkers is set; otherwise it keeps its current visibility.
                if (activityInfos.size() > 0) {
                    if (parent.fragment.hasRegionalMarkers) {
                        parent.fragment.counterText.setVisibility(View.VISIBLE);
                    }
                } else {
                    parent.fragment.counterText.setVisibility(View.GONE);
                }
                // The markers list is not cleared here; its removed entries stay until the next
                // mode-3 rebuild.
                for (Marker hotMarker : parent.fragment.markers) {
                    hotMarker.remove();
                }
                for (Marker listMaker : parent.fragment.listMarkers) {
                    listMaker.remove();
                }
            }
        }
    }
