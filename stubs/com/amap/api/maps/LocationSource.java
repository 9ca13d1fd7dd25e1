// Stand-in for Amap's map SDK (com.amap.api.maps.LocationSource): what the map's "my location"
// layer asks for a position. AMap.setMyLocationEnabled(true) activates it, false or the MapView's
// onDestroy deactivates it.
package com.amap.api.maps;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    /**
     * Handed to activate(); the stand-in map draws no location dot, so it asks nothing of it.
     */
    interface OnLocationChangedListener {
    }
}
