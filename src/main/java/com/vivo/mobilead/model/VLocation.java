/*
 * An immutable latitude and longitude pair.
 */
package com.vivo.mobilead.model;

/** A location the host app or the phone gives the SDK. */
public class VLocation {
    private final double lat;
    private final double lng;

    public VLocation(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /** The location as "lat,lng". */
    public String getLocationInfo() {
        // Uses Java's default double formatting: lat 31.5 and lng 121.25 give "31.5,121.25". A
        // very small value can come out in E notation, such as 1.0E-4.
        return lat + "," + lng;
    }
}
