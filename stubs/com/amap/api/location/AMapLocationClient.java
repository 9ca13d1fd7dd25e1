// Stand-in for Amap's location SDK (com.amap.api.location.AMapLocationClient), a device service: on
// startLocation() it reports Android's last known position (GPS provider first, then network) to
// the listener, later on the main thread, as the map's coordinates.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** Error codes: the app may not read the position; the device knows no position yet. */
    private static final int NO_PERMISSION = 12, NO_FIX = 13;

    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        mainHandler.removeCallbacks(report);
        mainHandler.post(report);
    }

    /** A fix not yet reported is dropped. */
    public void stopLocation() {
        mainHandler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location fix = locationManager.getLastKnownLocation(provider);
                if (fix != null) {
                    return new AMapLocation(fix);
                }
            }
            return new AMapLocation(LocationManager.GPS_PROVIDER, NO_FIX);
        } catch (SecurityException e) {
            return new AMapLocation(LocationManager.GPS_PROVIDER, NO_PERMISSION);
        }
    }
}
