// Stand-in for the AMap search SDK's GeocodeSearch (search server, which can't be had here):
// reverse geocoding hands on to the platform's Geocoder.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SearchTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    /** How many addresses to ask the Geocoder for around the point. */
    private static final int MAX_RESULTS = 20;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The nearest address gives the city and district; every address within the query's radius
     * is a place. A failed lookup delivers a null result with its error code.
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new SearchTask() {
            @Override
            protected void lookUp(Geocoder geocoder) {
                geocoder.getFromLocation(query.point.getLatitude(), query.point.getLongitude(), MAX_RESULTS, this);
            }

            @Override
            protected void deliver(List<Address> addresses, int code) {
                if (listener == null) {
                    return;
                }
                if (code != com.amap.api.services.core.AMapException.CODE_AMAP_SUCCESS) {
                    listener.onRegeocodeSearched(null, code);
                    return;
                }
                List<PoiItem> pois = new ArrayList<PoiItem>();
                float[] distance = new float[1];
                for (Address address : addresses) {
                    if (!address.hasLatitude() || !address.hasLongitude()) {
                        continue;
                    }
                    Location.distanceBetween(query.point.getLatitude(), query.point.getLongitude(),
                            address.getLatitude(), address.getLongitude(), distance);
                    if (distance[0] <= query.radius) {
                        pois.add(PoiItem.fromAddress(address));
                    }
                }
                Address nearest = addresses.isEmpty() ? new Address(Locale.getDefault()) : addresses.get(0);
                listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(nearest, pois)), code);
            }
        }.start(context);
    }
}
