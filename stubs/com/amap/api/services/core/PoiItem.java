// Stand-in for the AMap search SDK's PoiItem (search server, which can't be had here): a place
// found by the platform's Geocoder.
package com.amap.api.services.core;

import android.location.Address;

public class PoiItem {
    private final LatLonPoint point;
    private final String title;
    private final String snippet;

    public PoiItem(LatLonPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    /** The place a Geocoder address names: its feature name, and its first address line as the snippet. */
    public static PoiItem fromAddress(Address address) {
        String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
        return new PoiItem(new LatLonPoint(address.getLatitude(), address.getLongitude()),
                address.getFeatureName(), line);
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
