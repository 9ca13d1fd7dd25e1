// Stand-in for Amap's map SDK (com.amap.api.maps.AMap), a renderer that cannot run here: it keeps
// the markers, circles, polygons, lines and camera the app sets, hands a click on its MapView to
// the map click listener, and starts or stops the location source with the "my location" layer.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        /** status 1: the view was drawn whole (the stand-in draws it at once). */
        void onMapScreenShot(Bitmap bitmap, int status);
    }

    private static final int DRAWN_WHOLE = 1;
    /** Side in pixels of the whole world at zoom 0; each zoom step doubles it. */
    private static final double WORLD_SIZE = 256;

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<CircleOptions> circles = new ArrayList<>();
    private final List<PolygonOptions> polygons = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    /** The map starts over 0°N 0°E until the app moves the camera. */
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private OnMapClickListener mapClickListener;
    private LocationSource locationSource;
    private boolean locating;
    private final LocationSource.OnLocationChangedListener locationListener = new LocationSource.OnLocationChangedListener() {
    };

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public void addCircle(CircleOptions options) {
        circles.add(options);
    }

    public void addPolygon(PolygonOptions options) {
        polygons.add(options);
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    /**
     * Removes every marker, circle, polygon and line.
     */
    public void clear() {
        markers.clear();
        circles.clear();
        polygons.clear();
        polylines.clear();
    }

    /**
     * A box is centred, and zoomed to fit the view less the padding when the view has been laid
     * out; before that the zoom stays. Tilt and bearing are kept but the stand-in looks north-down.
     */
    public void moveCamera(CameraUpdate update) {
        if (update.position != null) {
            camera = update.position;
            return;
        }
        double west = x(update.bounds.southwest.longitude), east = x(update.bounds.northeast.longitude);
        double north = y(update.bounds.northeast.latitude), south = y(update.bounds.southwest.latitude);
        float zoom = camera.zoom;
        double width = view.getWidth() - 2 * update.padding, height = view.getHeight() - 2 * update.padding;
        if (width > 0 && height > 0 && (east > west || south > north)) {
            double scale = Math.min(width / (east - west), height / (south - north));
            zoom = (float) Math.max(3, Math.min(20, Math.log(scale / WORLD_SIZE) / Math.log(2)));
        }
        camera = new CameraPosition(point((west + east) / 2, (north + south) / 2), zoom, camera.tilt, camera.bearing);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /**
     * true activates the location source once, false deactivates it.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !locating && locationSource != null) {
            locating = true;
            locationSource.activate(locationListener);
        } else if (!enabled && locating) {
            locating = false;
            locationSource.deactivate();
        }
    }

    /**
     * Draws the MapView into a bitmap and hands it over on the main thread.
     */
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                listener.onMapScreenShot(bitmap);
                listener.onMapScreenShot(bitmap, DRAWN_WHOLE);
            }
        });
    }

    /**
     * A click dx, dy pixels from the view's centre, which the camera target sits under.
     */
    void click(float dx, float dy) {
        if (mapClickListener != null) {
            double scale = WORLD_SIZE * Math.pow(2, camera.zoom);
            mapClickListener.onMapClick(point(x(camera.target.longitude) + dx / scale, y(camera.target.latitude) + dy / scale));
        }
    }

    void destroy() {
        setMyLocationEnabled(false);
        clear();
    }

    // Web Mercator: the world as a unit square, x eastwards from 180°W, y southwards from the top.
    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static LatLng point(double x, double y) {
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(latitude, x * 360 - 180);
    }
}
