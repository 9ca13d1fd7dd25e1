// Stand-in for Amap's search SDK (com.amap.api.services.geocoder.RegeocodeQuery): which point to
// name. radius is in metres; latLonType is GeocodeSearch.AMAP or GPS (the stand-in's places are few
// and far apart, so the point is looked up as given either way).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;
    final float radius;
    final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }
}
