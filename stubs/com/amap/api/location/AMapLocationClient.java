// Stand-in for the AMap SDK's AMapLocationClient (location device and server, which can't be had here):
// it hands on to the platform's LocationManager, so whatever place the device has comes back
// through the listener on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    /** AMap's codes for a missing location permission and for no usable location source. */
    static final int ERROR_PERMISSION = 12;
    static final int ERROR_NO_SOURCE = 13;

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener relay = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Fixes come from the platform in WGS-84 coordinates and are not converted; inside
            // China the real client returns GCJ-02 coordinates, so places can differ by some
            // hundreds of metres.
            deliver(new AMapLocation(location));
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Asks every enabled provider for updates; a fix the device already has is handed on at once. */
    public void startLocation() {
        stopLocation();
        started = true;
        try {
            List<String> providers = new ArrayList<String>(locationManager.getProviders(true));
            providers.remove(LocationManager.PASSIVE_PROVIDER);
            if (providers.isEmpty()) {
                post(new AMapLocation(ERROR_NO_SOURCE, "no location provider is enabled"));
                return;
            }
            Location last = null;
            for (String provider : providers) {
                Location known = locationManager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
                locationManager.requestLocationUpdates(provider, option.interval, 0, relay, Looper.getMainLooper());
            }
            if (last != null) {
                post(new AMapLocation(last));
            }
        } catch (SecurityException e) {
            post(new AMapLocation(ERROR_PERMISSION, "no location permission: " + e.getMessage()));
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        locationManager.removeUpdates(relay);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void post(final AMapLocation location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(location);
            }
        });
    }

    /** A once-only request ends with its first answer, fix or error. */
    void deliver(AMapLocation location) {
        if (!started) {
            return;
        }
        // In this stub any error also ends continuous updates, so the app must call startLocation
        // again; in continuous mode the real client keeps trying at each interval.
        if (option.onceLocation || location.getErrorCode() != 0) {
            stopLocation();
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
