// Stand-in for Amap's search SDK (com.amap.api.services.geocoder.GeocodeQuery): a place name to
// find, within a city ("" or null for any city).
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
