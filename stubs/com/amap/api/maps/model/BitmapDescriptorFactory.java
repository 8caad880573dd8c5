// Stand-in for the AMap SDK's BitmapDescriptorFactory (map renderer, which can't be had here).
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
