// Stand-in for the AMap search SDK's PoiSearch (search server, which can't be had here): a keyword
// search hands on to the platform's Geocoder, kept within the bound when one is set. The category and
// city of the query have no Geocoder equivalent.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SearchTask;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        int pageSize = 20;
        int pageNum;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /**
         * Does nothing here; in the AMap SDK, true keeps results within the query's city.
         */
        public void setCityLimit(boolean cityLimit) {
        }
    }

    /** A circle of radius metres around center. */
    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    /** How many places to ask the Geocoder for, before the bound and paging. */
    private static final int MAX_RESULTS = 100;
    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Delivers the requested page of the places found, those within the bound when one is set. */
    public void searchPOIAsyn() {
        new SearchTask() {
            @Override
            protected void lookUp(Geocoder geocoder) {
                geocoder.getFromLocationName(query.keyword, MAX_RESULTS, this);
            }

            @Override
            protected void deliver(List<Address> addresses, int code) {
                ArrayList<PoiItem> found = new ArrayList<PoiItem>();
                float[] distance = new float[1];
                for (Address address : addresses) {
                    if (!address.hasLatitude() || !address.hasLongitude()) {
                        continue;
                    }
                    if (bound != null) {
                        Location.distanceBetween(bound.center.getLatitude(), bound.center.getLongitude(),
                                address.getLatitude(), address.getLongitude(), distance);
                        if (distance[0] > bound.radius) {
                            continue;
                        }
                    }
                    found.add(PoiItem.fromAddress(address));
                }
                int from = Math.min(found.size(), query.pageNum * query.pageSize);
                ArrayList<PoiItem> page = new ArrayList<PoiItem>(found.subList(from, Math.min(found.size(), from + query.pageSize)));
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(query, page), code);
                }
            }
        }.start(context);
    }
}
