// Stand-in for Amap's map SDK (com.amap.api.maps.model.BitmapDescriptor): an icon for a marker or
// a line texture. The stand-in map draws nothing, so it keeps only the resource id.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
