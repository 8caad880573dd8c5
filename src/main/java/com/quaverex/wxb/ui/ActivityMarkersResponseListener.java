/*
 * Handles a successful activity-list response for MarkerMapFragment by updating the counter and
 * redrawing activity markers on the map. When MarkerMapFragment.currentMode is 3, it removes the
 * lunch and activity markers, hides the counter, sets the header count and adds one marker per
 * DinnerOrder, with the order recorded in orderList. In any other mode it only adjusts counter
 * visibility and removes the activity and list markers, adding none. The fragment's marker lists
 * and orderList are shared state that other listeners in this package also rewrite.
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

class ActivityMarkersResponseListener implements Response.Listener<ActivityListResponse> {
    final MarkerMapFragment fragment;
    /**
     * When true, a toast confirms the refresh after the markers are rebuilt in mode 3; in other
     * modes it has no effect.
     */
    final boolean notifyOnUpdate;

    ActivityMarkersResponseListener(MarkerMapFragment fragment, boolean notifyOnUpdate) {
        this.fragment = fragment;
        this.notifyOnUpdate = notifyOnUpdate;
    }

    @Override
    public void onResponse(ActivityListResponse response) {
        List<DinnerOrder> activityInfos = response.getActivities();


        // The count is written before the mode check, so it is updated in every mode, even when
        // the counter is hidden right after.
        fragment.counterText.setText(activityInfos.size() + "");//设置悦饭数量

        if (MarkerMapFragment.currentMode == 3) {
            for (Marker lunchMaker : fragment.lunchMarkers) {
                lunchMaker.remove();
            }
            fragment.counterText.setVisibility(View.GONE);

            for (Marker hotMarker : fragment.markers) {
                hotMarker.remove();
            }
            // orderList is rebuilt in step with markers, so index i of one matches index i of
            // the other.
            fragment.orderList.clear();

            fragment.headerText.setText(String.format("当前共有%1$s个约饭活动", activityInfos.size()));

            // Clearing comes after the old markers were removed from the map; clearing first would
            // lose the references needed to remove them.
            fragment.markers.clear();

            for (int i = 0; i < activityInfos.size(); i++) {

                DinnerOrder pageData = activityInfos.get(i);

                Marker marker1 = fragment.aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_nearby_hot_s)).position(new LatLng(pageData.getLatitude(),
                        pageData.getLongitude())));

                fragment.markers.add(marker1);

                fragment.orderList.add(pageData);

            }
            if (notifyOnUpdate) {
                ToastUtil.show(fragment.context, "已获取最新约饭信息~");
            }

        } else {
            // With no activities the counter is hidden. With some, it is shown only if
            // hasRegionalMarkers is set; otherwise its visibility is left as it was.
            if (activityInfos.size() > 0) {
                if (fragment.hasRegionalMarkers) {
                    fragment.counterText.setVisibility(View.VISIBLE);
                }
            } else {
                fragment.counterText.setVisibility(View.GONE);
            }
            // The markers list is not cleared here, so the removed Marker objects stay in it until
            // the next mode-3 rebuild.
            for (Marker hotMarker : fragment.markers) {
                hotMarker.remove();
            }
            for (Marker listMaker : fragment.listMarkers) {
                listMaker.remove();
            }
        }
    }
}
