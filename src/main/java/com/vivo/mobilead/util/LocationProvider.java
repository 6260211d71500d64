/*
 * Gets a location by asking every enabled provider for its last known fix and keeping the newest,
 * without asking for fresh updates. requestLocation runs synchronously: it marks the request as
 * running, searches only when fine or coarse permission is granted, records found or none, then
 * calls the listener on the caller's thread. The state fields are static and shared by all callers
 * through the single instance.
 */
package com.vivo.mobilead.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.vivo.mobilead.model.VLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's location for the SDK: the last known fix of the enabled providers. locationState
 * tells how the last request went (4 running, 5 found, 6 none) and stateChanged that it changed.
 */
public final class LocationProvider {
    public static final int STATE_REQUESTING = 4;
    public static final int STATE_FOUND = 5;
    public static final int STATE_NONE = 6;
    /**
     * Starts at 0, which matches no state constant, until the first request.
     */
    public static volatile int locationState;
    /**
     * True when the last setState moved to a different value; after a whole request it is always
     * true, since the last step leaves state 4.
     */
    public static volatile boolean stateChanged;
    private static final LocationProvider INSTANCE = new LocationProvider();

    private LocationProvider() {
    }

    public static LocationProvider getInstance() {
        return INSTANCE;
    }

    public static boolean isLocationDisabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager == null || !manager.isLocationEnabled();
    }

    /** The enabled location providers. */
    public static List<String> getProviders(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager == null ? new ArrayList<String>() : manager.getProviders(true);
    }

    public void requestLocation(Context context, LocationListener listener) {
        setState(STATE_REQUESTING);
        Location best = null;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // getProviders returns an empty list when there is no LocationManager, so the loop
            // never calls a null manager.
            for (String provider : getProviders(context)) {
                Location location = manager.getLastKnownLocation(provider);
                // Keeps the fix with the latest timestamp; fixes at times 1000 and 1500 leave the
                // 1500 one.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        setState(best == null ? STATE_NONE : STATE_FOUND);
        listener.onLocation(best == null ? null : new VLocation(best.getLatitude(), best.getLongitude()));
    }

    private static void setState(int state) {
        stateChanged = locationState != state;
        locationState = state;
    }
}
