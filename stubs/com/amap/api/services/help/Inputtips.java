// Stand-in for the AMap search SDK's Inputtips (search server, which can't be had here): the
// suggestions are the names of the places the platform's Geocoder finds for the text typed.
package com.amap.api.services.help;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.amap.api.services.core.SearchTask;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private static final int MAX_TIPS = 10;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Context context;
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context;
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        new SearchTask() {
            @Override
            protected void lookUp(Geocoder geocoder) {
                geocoder.getFromLocationName(query.keyword, MAX_TIPS, this);
            }

            @Override
            protected void deliver(List<Address> addresses, int code) {
                // Unlike the SDK's server tips, which carry district and point too, a tip here is
                // only a Geocoder address's feature name; nameless addresses give none.
                List<Tip> tips = new ArrayList<Tip>();
                for (Address address : addresses) {
                    if (address.getFeatureName() != null) {
                        tips.add(new Tip(address.getFeatureName()));
                    }
                }
                if (listener != null) {
                    listener.onGetInputtips(tips, code);
                }
            }
        }.start(context);
    }
}
