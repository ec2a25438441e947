// Stand-in for Google Play services' maps API: a marker on a map, drawn as its icon with the anchor
// point on its position. There is no default icon: a marker is added with one.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

public final class Marker {

    private final List<Marker> layer;
    private final View mapView;
    private final float anchorU;
    private final float anchorV;
    /**
     * Fixed at creation, since there is no setVisible here, unlike the real Marker.
     */
    private final boolean visible;
    private LatLng position;
    private BitmapDescriptor icon;

    /**
     * Made by the map: the marker lives in layer, the map's list of markers, and is drawn by
     * mapView.
     */
    public Marker(MarkerOptions options, List<Marker> layer, View mapView) {
        if (options.position == null) {
            throw new IllegalArgumentException("A marker needs a position");
        }
        this.layer = layer;
        this.mapView = mapView;
        this.position = options.position;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.visible = options.visible;
    }

    public void remove() {
        layer.remove(this);
        mapView.invalidate();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        mapView.invalidate();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        mapView.invalidate();
    }

    public boolean isVisible() {
        return visible;
    }

    /** Where the icon lies on screen when the position is at the screen point at. */
    public RectF getIconBounds(Point at) {
        Bitmap image = icon.load(mapView.getContext());
        float left = at.x - anchorU * image.getWidth();
        float top = at.y - anchorV * image.getHeight();
        return new RectF(left, top, left + image.getWidth(), top + image.getHeight());
    }

    /** Draws the icon with the position at the screen point at. */
    public void draw(Canvas canvas, Point at) {
        RectF bounds = getIconBounds(at);
        canvas.drawBitmap(icon.load(mapView.getContext()), bounds.left, bounds.top, null);
    }
}
