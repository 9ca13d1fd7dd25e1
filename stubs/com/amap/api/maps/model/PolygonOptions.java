// Stand-in for Amap's map SDK (com.amap.api.maps.model.PolygonOptions): a polygon kept on the map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the points and styles, but has no getters such as Amap's getPoints.
 */
public class PolygonOptions {
    private final List<LatLng> points = new ArrayList<>();
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;

    public PolygonOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolygonOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public PolygonOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public PolygonOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }
}
