// Stand-in for Google Play services' maps API: told by MapView.getMapAsync when the map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap map);
}
