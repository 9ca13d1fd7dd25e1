// Stand-in for Amap's search SDK (com.amap.api.services.geocoder.GeocodeSearch), whose server is
// out of reach: it names a point after the nearest place in places.json (stubs/data) and finds the
// places that a name points to. Like the real one it answers later, on the main thread, with the
// success code 1000.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";
    private static final int SUCCESS = 1000;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Reverse geocoding. With no places at all it answers nothing.
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final Places.Place place = Places.nearest(query.point.getLatitude(), query.point.getLongitude());
        if (place == null) {
            return;
        }
        final boolean within = place.distanceTo(query.point.getLatitude(), query.point.getLongitude()) <= query.radius;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(place, within)), SUCCESS);
                }
            }
        });
    }

    /**
     * Geocoding: every place in the query's city whose name, address, district or township holds
     * the name, in file order; an empty list when none does.
     */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final List<GeocodeAddress> found = new ArrayList<>();
        String name = query.locationName == null ? "" : query.locationName;
        for (Places.Place place : Places.all()) {
            boolean inCity = query.city == null || query.city.isEmpty() || place.get("city").contains(query.city)
                    || query.city.contains(place.get("city")) || query.city.equals(place.get("citycode"));
            if (inCity && !name.isEmpty() && (place.get("name").contains(name) || place.get("address").contains(name)
                    || place.get("district").contains(name) || place.get("township").contains(name))) {
                found.add(new GeocodeAddress(new LatLonPoint(place.latitude, place.longitude)));
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(found), SUCCESS);
                }
            }
        });
    }
}
