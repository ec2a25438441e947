// Stand-in for Google Play services' maps API: one map tile image (used by android-maps-utils'
// heat map tile provider).
package com.google.android.gms.maps.model;

public final class Tile {

    public final int width;
    public final int height;
    /** The encoded image (e.g. PNG), or null. */
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
