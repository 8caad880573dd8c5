// Part of the stand-in for the AMap search SDK (a search server, which can't be had here): runs a
// lookup on the platform's Geocoder and hands the answer to the main thread, as the SDK's
// asynchronous searches do. All searches of an application share one Geocoder, which a run can
// give addresses to (under Robolectric through its ShadowGeocoder).
package com.amap.api.services.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public abstract class SearchTask implements Geocoder.GeocodeListener {
    /** AMap's codes for a service that does not exist here and for an I/O failure. */
    public static final int CODE_NO_SERVICE = 1003;
    public static final int CODE_IO_ERROR = 1902;

    private static Context geocoderContext;
    private static Geocoder geocoder;

    /** The Geocoder the searches of this application use. */
    public static synchronized Geocoder geocoder(Context context) {
        Context app = context.getApplicationContext();
        if (geocoder == null || geocoderContext != app) {
            geocoderContext = app;
            geocoder = new Geocoder(app);
        }
        return geocoder;
    }

    /** Asks the Geocoder, which answers this listener. */
    protected abstract void lookUp(Geocoder geocoder);

    /** Called on the main thread with what the Geocoder found (empty on failure) and the AMap code. */
    protected abstract void deliver(List<Address> addresses, int code);

    public void start(Context context) {
        if (!Geocoder.isPresent()) {
            post(Collections.<Address>emptyList(), CODE_NO_SERVICE);
            return;
        }
        try {
            lookUp(geocoder(context));
        } catch (IllegalArgumentException e) {
            onError(e.getMessage());
        }
    }

    @Override
    public void onGeocode(List<Address> addresses) {
        post(addresses, AMapException.CODE_AMAP_SUCCESS);
    }

    @Override
    public void onError(String message) {
        post(Collections.<Address>emptyList(), CODE_IO_ERROR);
    }

    private void post(final List<Address> addresses, final int code) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(addresses, code);
            }
        });
    }
}
