// Stand-in for Amap's search SDK (com.amap.api.services.geocoder.AoiItem): a named area (a
// campus, a mall) that a reverse geocoded point lies in.
package com.amap.api.services.geocoder;

public class AoiItem {
    private final String aoiName;

    AoiItem(String aoiName) {
        this.aoiName = aoiName;
    }

    public String getAoiName() {
        return aoiName;
    }
}
