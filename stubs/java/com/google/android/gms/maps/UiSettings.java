// Stand-in for Google Play services' maps API: the map's own controls. The stand-in map draws no
// controls, so the settings change nothing.
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
