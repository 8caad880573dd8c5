// Stand-in for the AMap search SDK's GeocodeResult (search server, which can't be had here);
// the app makes no forward geocoding request, so none is ever delivered.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
