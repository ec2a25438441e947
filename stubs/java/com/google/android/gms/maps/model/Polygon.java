// Stand-in for Google Play services' maps API: a polygon added to a map. The stand-in map keeps
// polygons in its list until removed but does not draw them (the app adds none; android-maps-utils'
// KML and GeoJSON layers would).
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polygon {

    private final List<Polygon> layer;
    private boolean visible;
    private boolean clickable;
    private float zIndex;

    public Polygon(PolygonOptions options, List<Polygon> layer) {
        this.layer = layer;
        this.visible = options.isVisible();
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
