// Stand-in for Google Play services' maps API: the view that shows a GoogleMap. It hands the map over
// once it has a size, keeps the camera across saved state, draws the markers on a plain background
// and passes taps to the map.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private static final String KEY_LATITUDE = "map_camera_latitude";
    private static final String KEY_LONGITUDE = "map_camera_longitude";
    private static final String KEY_ZOOM = "map_camera_zoom";
    private static final int BACKGROUND = 0xffe8e6e1;

    private final GoogleMap map = new GoogleMap(this);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean tapping;

    private final Runnable handOver = new Runnable() {
        @Override
        public void run() {
            if (getWidth() == 0 || getHeight() == 0) {
                return;
            }
            List<OnMapReadyCallback> callbacks = new ArrayList<>(waiting);
            waiting.clear();
            for (OnMapReadyCallback callback : callbacks) {
                callback.onMapReady(map);
            }
        }
    };

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Restores the camera kept by onSaveInstanceState, if savedInstanceState has one. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ZOOM)) {
            LatLng target = new LatLng(savedInstanceState.getDouble(KEY_LATITUDE),
                    savedInstanceState.getDouble(KEY_LONGITUDE));
            map.setCamera(new CameraPosition(target, savedInstanceState.getFloat(KEY_ZOOM)));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDouble(KEY_LATITUDE, camera.target.latitude);
        outState.putDouble(KEY_LONGITUDE, camera.target.longitude);
        outState.putFloat(KEY_ZOOM, camera.zoom);
    }

    // The map is drawn only with the view, so there is nothing to start or stop here.
    public void onResume() {
    }

    public void onPause() {
    }

    // Nothing is cached that could be let go.
    public void onLowMemory() {
    }

    /** Nothing more is handed over or told after this. */
    public void onDestroy() {
        mainHandler.removeCallbacks(handOver);
        waiting.clear();
        map.cancelPending();
    }

    /** Hands the map to callback on the main looper, once this view has been laid out with a size. */
    public void getMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        handOverWhenSized();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        handOverWhenSized();
    }

    private void handOverWhenSized() {
        if (!waiting.isEmpty() && getWidth() > 0 && getHeight() > 0) {
            mainHandler.removeCallbacks(handOver);
            mainHandler.post(handOver);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        map.draw(canvas);
    }

    /** A touch that goes down and up without moving further than the touch slop is a tap. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps reach the map here; drags and pinches never pan or zoom the camera, unlike the
        // real map's gestures.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tapping = true;
                break;
            case MotionEvent.ACTION_MOVE:
                tapping = tapping && withinSlop(event);
                break;
            case MotionEvent.ACTION_UP:
                if (tapping && withinSlop(event)) {
                    map.tap(event.getX(), event.getY());
                }
                tapping = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                tapping = false;
                break;
            default:
                break;
        }
        return true;
    }

    private boolean withinSlop(MotionEvent event) {
        return Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop;
    }
}
