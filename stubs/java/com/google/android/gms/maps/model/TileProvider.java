// Stand-in for Google Play services' maps API: a source of map tiles (implemented by
// android-maps-utils' heat map tile provider).
package com.google.android.gms.maps.model;

public interface TileProvider {

    /** Returned by getTile when there is no tile at that place. */
    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);
}
