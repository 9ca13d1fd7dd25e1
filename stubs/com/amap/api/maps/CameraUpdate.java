// Stand-in for Amap's map SDK (com.amap.api.maps.CameraUpdate): a camera move for AMap.moveCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {
    /** Set for a move to a given camera. */
    final CameraPosition position;
    /** Set, with padding in pixels, for a move that fits a box into the view. */
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding) {
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
    }
}
