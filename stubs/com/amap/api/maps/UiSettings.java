// Stand-in for Amap's map SDK (com.amap.api.maps.UiSettings): the map's control switches. The
// stand-in map shows no controls and takes no gestures, so it only keeps them.
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControlsEnabled = true;
    private boolean allGesturesEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
