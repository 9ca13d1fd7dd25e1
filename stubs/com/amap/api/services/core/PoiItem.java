// Stand-in for Amap's search SDK (com.amap.api.services.core.PoiItem): one place a POI search found.
package com.amap.api.services.core;

public class PoiItem {
    private final Places.Place place;
    private final int distance;

    /**
     * distance: metres from the search centre, -1 for a search without one.
     */
    public PoiItem(Places.Place place, int distance) {
        this.place = place;
        this.distance = distance;
    }

    public String getTitle() {
        return place.get("name");
    }

    public String getSnippet() {
        return place.get("address");
    }

    public String getTel() {
        return place.get("tel");
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(place.latitude, place.longitude);
    }

    public int getDistance() {
        return distance;
    }
}
