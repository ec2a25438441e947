package nl.briberel.hotspot.api.callback;

public interface NetworkCallback {
    void onScanComplete();
    void onStateChanged(int wifiState, boolean manual);
    /**
     * The parameters are boxed Doubles, so any of them may be null.
     */
    void onLocationChanged(Double latitude, Double longitude, Double radius, Double accuracy);
}
