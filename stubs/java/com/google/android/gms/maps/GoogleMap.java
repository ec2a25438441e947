// Stand-in for Google Play services' maps API: the map shown by a MapView. It keeps the camera and the
// markers, draws the markers, turns taps into marker or map clicks, and tells when the camera has
// come to rest. No info window or my-location dot is shown.
package com.google.android.gms.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        /** True when the click is handled; otherwise the map centres on the marker. */
        boolean onMarkerClick(Marker marker);
    }

    /**
     * No method here takes an OnInfoWindowClickListener, OnMarkerDragListener or
     * InfoWindowAdapter, so none is ever called, unlike the real map, which has a setter for each.
     */
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private OnCameraIdleListener onCameraIdleListener;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private boolean idlePending;

    /** Runs on the main looper after a camera move; several moves before it runs end in one call. */
    private final Runnable cameraIdle = new Runnable() {
        @Override
        public void run() {
            idlePending = false;
            if (onCameraIdleListener != null) {
                onCameraIdleListener.onCameraIdle();
            }
        }
    };

    GoogleMap(View view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.position);
        if (!idlePending) {
            idlePending = true;
            mainHandler.post(cameraIdle);
        }
    }

    /** A projection of the camera as it is now, over the view's current size. */
    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(),
                view.getResources().getDisplayMetrics().density);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Does nothing here, while the real map shows the location layer and throws SecurityException
     * when location permission is missing.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, view);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        this.onCameraIdleListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    /** Moves the camera without telling the idle listener (a restored camera). */
    void setCamera(CameraPosition position) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        camera = new CameraPosition(position.target, zoom);
        view.invalidate();
    }

    /** Drops a pending idle call, when the view goes away. */
    void cancelPending() {
        mainHandler.removeCallbacks(cameraIdle);
        idlePending = false;
    }

    /** Draws the visible markers, the ones added later on top. */
    void draw(Canvas canvas) {
        Projection projection = getProjection();
        for (Marker marker : markers) {
            if (marker.isVisible()) {
                marker.draw(canvas, projection.toScreenLocation(marker.getPosition()));
            }
        }
    }

    /**
     * A tap at (x, y) in the view: a click on the topmost visible marker whose icon covers the point,
     * or else on the map there.
     */
    void tap(float x, float y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.isVisible()
                    && marker.getIconBounds(projection.toScreenLocation(marker.getPosition())).contains(x, y)) {
                boolean handled = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
                if (!handled) {
                    moveCamera(CameraUpdateFactory.newCameraPosition(
                            new CameraPosition(marker.getPosition(), camera.zoom)));
                }
                return;
            }
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(
                    projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }
}
