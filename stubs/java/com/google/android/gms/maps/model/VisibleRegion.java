// Stand-in for Google Play services' maps API: the part of the earth a map shows.
package com.google.android.gms.maps.model;

public final class VisibleRegion {

    public final LatLngBounds latLngBounds;

    /**
     * Only the bounds are kept here; Google's VisibleRegion also holds the four corner points
     * nearLeft, nearRight, farLeft and farRight.
     */
    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
