/*
 * Copies the image URL, link, title and description from a ShareInfo response into
 * MarkerMapFragment's share fields, overwriting any earlier values.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.config.ShareInfo;

class MapConfigResponseListener implements Response.Listener<ShareInfo> {
    final MarkerMapFragment fragment;

    MapConfigResponseListener(MarkerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ShareInfo response) {
        fragment.shareImageUrl = response.getImgUrl();
        fragment.shareUrl = response.getLink();
        fragment.shareTitle = response.getTitle();
        fragment.shareDesc = response.getDesc();
    }
}
