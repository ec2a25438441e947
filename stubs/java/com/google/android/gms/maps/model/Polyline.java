// Stand-in for Google Play services' maps API: a polyline added to a map. The stand-in map keeps
// polylines in its list until removed but does not draw them (the app adds none; android-maps-utils'
// KML and GeoJSON layers would).
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {

    private final List<Polyline> layer;
    private boolean visible;
    private boolean clickable;
    private float zIndex;

    public Polyline(PolylineOptions options, List<Polyline> layer) {
        this.layer = layer;
        this.visible = options.isVisible();
        this.clickable = options.isClickable();
        this.zIndex = options.getZIndex();
    }

    public void remove() {
        layer.remove(this);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }
}
