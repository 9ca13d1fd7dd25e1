// Stand-in for Amap's location SDK (com.amap.api.location.AMapLocation): a device fix with the
// address of the nearest place in places.json (stubs/data), or an error code and no position.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.Places;

public class AMapLocation extends Location {
    private final int errorCode;
    private final Places.Place place;

    AMapLocation(Location fix) {
        super(fix);
        errorCode = 0;
        place = Places.nearest(fix.getLatitude(), fix.getLongitude());
    }

    /** A failed fix: errorCode is not 0 and the position is 0, 0. */
    AMapLocation(String provider, int errorCode) {
        super(provider);
        this.errorCode = errorCode;
        place = null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return field("province");
    }

    public String getCity() {
        return field("city");
    }

    public String getCityCode() {
        return field("citycode");
    }

    public String getDistrict() {
        return field("district");
    }

    public String getStreet() {
        return place == null ? "" : place.street();
    }

    public String getAddress() {
        return place == null ? "" : place.fullAddress();
    }

    private String field(String key) {
        return place == null ? "" : place.get(key);
    }
}
