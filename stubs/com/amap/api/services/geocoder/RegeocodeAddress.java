// Stand-in for Amap's search SDK (com.amap.api.services.geocoder.RegeocodeAddress): the address of
// a point, taken from the nearest place in places.json. Its named area (AOI) is that place, when it
// lies within the query's radius.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {
    private final Places.Place place;
    private final List<AoiItem> aois = new ArrayList<>();

    RegeocodeAddress(Places.Place place, boolean withinRadius) {
        this.place = place;
        if (withinRadius) {
            aois.add(new AoiItem(place.get("name")));
        }
    }

    public String getFormatAddress() {
        return place.fullAddress();
    }

    public String getProvince() {
        return place.get("province");
    }

    public String getCity() {
        return place.get("city");
    }

    public String getDistrict() {
        return place.get("district");
    }

    public String getTownship() {
        return place.get("township");
    }

    public String getNeighborhood() {
        return place.get("neighborhood");
    }

    public StreetNumber getStreetNumber() {
        return new StreetNumber(place.street(), place.number());
    }

    public List<AoiItem> getAois() {
        return aois;
    }
}
