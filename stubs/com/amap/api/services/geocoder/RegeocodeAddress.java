// Stand-in for the AMap search SDK's RegeocodeAddress (search server, which can't be had here):
// the fields of the platform Geocoder's nearest address, and the places found around the point.
// Where the address names no city or province it answers empty text, as the app expects.
package com.amap.api.services.geocoder;

import android.location.Address;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    private final Address address;
    private final List<PoiItem> pois;

    RegeocodeAddress(Address address, List<PoiItem> pois) {
        this.address = address;
        this.pois = pois;
    }

    public String getProvince() {
        return address.getAdminArea() == null ? "" : address.getAdminArea();
    }

    public String getCity() {
        return address.getLocality() == null ? "" : address.getLocality();
    }

    public String getDistrict() {
        return address.getSubLocality();
    }

    public String getBuilding() {
        return address.getPremises();
    }

    /** The Geocoder knows no city code. */
    public String getCityCode() {
        return null;
    }

    /**
     * Answers the postal code, where the AMap SDK answers the administrative area code of the
     * district.
     */
    public String getAdCode() {
        return address.getPostalCode();
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
