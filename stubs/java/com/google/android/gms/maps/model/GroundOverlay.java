// Stand-in for Google Play services' maps API: an image laid on a map. The stand-in map keeps ground
// overlays in its list until removed but does not draw them (the app adds none; android-maps-utils'
// KML layer would).
package com.google.android.gms.maps.model;

import java.util.List;

public final class GroundOverlay {

    private final List<GroundOverlay> layer;
    private boolean visible;

    public GroundOverlay(GroundOverlayOptions options, List<GroundOverlay> layer) {
        this.layer = layer;
        this.visible = options.visible;
    }

    public void remove() {
        layer.remove(this);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
