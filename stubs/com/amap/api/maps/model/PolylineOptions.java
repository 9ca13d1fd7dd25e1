// Stand-in for Amap's map SDK (com.amap.api.maps.model.PolylineOptions): a line kept on the map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Setters store their value and return this object for chaining; addAll appends to the points
 * already added.
 */
public class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private float width;
    private int color;
    private BitmapDescriptor texture;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) {
        this.texture = texture;
        return this;
    }
}
