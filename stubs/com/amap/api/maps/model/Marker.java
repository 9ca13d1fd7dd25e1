// Stand-in for Amap's map SDK (com.amap.api.maps.model.Marker): a marker kept on the stand-in map.
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final List<Marker> owner;
    private final LatLng position;
    private final BitmapDescriptor icon;
    private String title;
    private String snippet;
    private boolean infoWindowShown;

    /**
     * Made by AMap.addMarker; owner is the map's marker list, which remove() takes it out of.
     */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
    }

    public void remove() {
        owner.remove(this);
        infoWindowShown = false;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    /**
     * The bubble over the marker shows its title and snippet while the marker is on the map.
     */
    public void showInfoWindow() {
        infoWindowShown = owner.contains(this);
    }
}
