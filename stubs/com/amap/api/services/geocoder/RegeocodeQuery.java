// Stand-in for the AMap search SDK's RegeocodeQuery (search server, which can't be had here).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;
    final float radius;

    /** radius in metres around the point; latLonType names the coordinate system. */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        // latLonType is ignored here, unlike in the AMap SDK.
        this.point = point;
        this.radius = radius;
    }
}
