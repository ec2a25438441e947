// Stand-in for Google Play services' maps API: a point on the earth in degrees.
package com.google.android.gms.maps.model;

public final class LatLng {

    /** In [-90, 90]. */
    public final double latitude;
    /** In [-180, 180). */
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
        // Longitudes wrap around the earth, so 190 is the same meridian as -170.
        this.longitude = (longitude >= -180.0 && longitude < 180.0)
                ? longitude
                : ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLng)) {
            return false;
        }
        LatLng other = (LatLng) o;
        return Double.compare(latitude, other.latitude) == 0
                && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(latitude) + Double.hashCode(longitude);
    }
}
