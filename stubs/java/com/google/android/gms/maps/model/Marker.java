// Stand-in for Google Play services' maps API: a marker on a map, drawn as its icon with the anchor
// point on its position.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

public final class Marker {

    private final List<Marker> layer;
    private final View mapView;
    private final float anchorU;
    private final float anchorV;
    private final float alpha;
    private LatLng position;
    private BitmapDescriptor icon;
    private boolean visible;
    private float zIndex;
    private String title;
    private String snippet;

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
        this.icon = orDefault(options.icon);
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.alpha = options.alpha;
        this.visible = options.visible;
        this.title = options.title;
        this.snippet = options.snippet;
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
        this.icon = orDefault(icon);
        mapView.invalidate();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        mapView.invalidate();
    }

    /** Markers with a higher z-index are drawn over, and hit before, the others. */
    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        mapView.invalidate();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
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
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(Math.round(alpha * 255));
        canvas.drawBitmap(icon.load(mapView.getContext()), bounds.left, bounds.top, paint);
    }

    /** A marker given no icon shows the default one. */
    private static BitmapDescriptor orDefault(BitmapDescriptor icon) {
        return icon != null ? icon : BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.DEFAULT_HUE);
    }
}
