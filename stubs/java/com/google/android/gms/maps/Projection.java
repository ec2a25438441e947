// Stand-in for Google Play services' maps API: converts between screen points of the map view and
// places on the earth, by the Web Mercator projection of the camera at the time it was made.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    /** The whole world is 256 dp wide at zoom 0, and doubles with each zoom level. */
    private static final double WORLD_DP_AT_ZOOM_0 = 256.0;

    private final int width;
    private final int height;
    private final double worldSize;
    private final double centerX;
    private final double centerY;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.width = width;
        this.height = height;
        this.worldSize = WORLD_DP_AT_ZOOM_0 * density * Math.pow(2, camera.zoom);
        this.centerX = worldX(camera.target.longitude);
        this.centerY = worldY(camera.target.latitude);
    }

    /** Pixels from the world's west edge (longitude -180). */
    private double worldX(double longitude) {
        return (longitude + 180.0) / 360.0 * worldSize;
    }

    /** Pixels from the world's north edge (latitude about 85.05). */
    private double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        // The poles lie infinitely far away; stop just short of them.
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    public Point toScreenLocation(LatLng location) {
        double dx = worldX(location.longitude) - centerX;
        // The world repeats east and west; take the copy nearest the centre.
        dx -= worldSize * Math.rint(dx / worldSize);
        double dy = worldY(location.latitude) - centerY;
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = centerX + point.x - width / 2.0;
        double y = centerY + point.y - height / 2.0;
        double longitude = x / worldSize * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return new LatLng(latitude, longitude);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng southwest = fromScreenLocation(new Point(0, height));
        LatLng northeast = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }
}
