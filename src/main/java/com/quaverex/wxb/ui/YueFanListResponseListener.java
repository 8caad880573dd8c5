/*
 * Handles the address-list response for MarkerMapFragment. When currentMode is 3, it removes the
 * lunch and list markers and draws one list marker per AddressInfo, keeping merchantList
 * index-aligned. It then chains a YueListRequest, whose result YueFanMarkersResponseListener turns
 * into activity markers. In any other mode it only removes the activity and list markers. The
 * chained listener reads the fragment and notifyOnUpdate through its reference to this object.
 */
package com.quaverex.wxb.ui;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.android.volley.Response;
import com.quaverex.wxb.R;
import com.quaverex.wxb.api.YueListRequest;
import com.quaverex.wxb.config.AddressInfo;
import com.quaverex.wxb.config.AddressListResponse;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.util.ToastUtil;

import java.util.List;

class YueFanListResponseListener implements Response.Listener<AddressListResponse> {
    final MarkerMapFragment fragment;
    final boolean notifyOnUpdate;

    YueFanListResponseListener(MarkerMapFragment fragment, boolean notifyOnUpdate) {
        this.fragment = fragment;
        this.notifyOnUpdate = notifyOnUpdate;
    }

    @Override
    public void onResponse(AddressListResponse response) {
        List<AddressInfo> pagedResponse = response.getAddresses();

        if (MarkerMapFragment.currentMode == 3) {
            for (Marker lunchMaker : fragment.lunchMarkers) {
                lunchMaker.remove();
            }
            for (Marker listMaker : fragment.listMarkers) {
                listMaker.remove();
            }
            // merchantList and listMarkers are cleared together so their indexes stay aligned as both
            // are refilled in the loop.
            fragment.merchantList.clear();
            fragment.listMarkers.clear();

            // An empty address list adds no markers, but the follow-up request is still sent.
            for (int i = 0; i < pagedResponse.size(); i++) {
                AddressInfo pageData = pagedResponse.get(i);

                    Marker marker1 =      fragment.aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_nearby_risk_s)).position(new LatLng(pageData.getLatitude(),
                            pageData.getLongitude())));

                    fragment.listMarkers.add(marker1);

                    fragment.merchantList.add(pageData);

            }

            // The follow-up starts only after the address markers are placed, so both marker sets
            // come from the same refresh. It is tagged with this listener, so cancelling that tag
            // on the request queue drops it.
            YueListRequest request = new YueListRequest(fragment.context, "", AppConstants.city,
                    "1", new YueFanMarkersResponseListener(this),
                    new YueFanListFailListener(this));
            request.setTag(this);
            fragment.requestQueue.add(request);
            // This toast appears as soon as the follow-up is queued, before its result arrives.
            if (notifyOnUpdate) {
                ToastUtil.show(fragment.context, "已获取最新约饭信息~");
            }

        } else {

            // The lists are not cleared here, so the removed Marker objects stay in markers and
            // listMarkers until a mode-3 rebuild.
            for (Marker hotMarker : fragment.markers) {
                hotMarker.remove();
            }
            for (Marker listMaker : fragment.listMarkers) {
                listMaker.remove();
            }
        }
    }
}
