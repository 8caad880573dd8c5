// Stand-in for the AMap SDK's BitmapDescriptor (map renderer, which can't be had here): names the image of a marker.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
