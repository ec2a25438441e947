/*
 * Callbacks for clearing or marking recent hotspots and searching a latitude-longitude box.
 */
package nl.briberel.hotspot.api.callback;

public interface NetworkCallback {
    void resetRecent();
    void setRecent(int hotspotId, boolean recent);
    void findHotspotsInArea(Double minLatitude, Double maxLatitude, Double minLongitude, Double maxLongitude);
}
