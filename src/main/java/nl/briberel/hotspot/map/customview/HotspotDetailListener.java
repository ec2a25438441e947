/*
 * Callback the detail view uses to ask for a route to a hotspot's coordinates.
 */
package nl.briberel.hotspot.map.customview;

public interface HotspotDetailListener {
  void onRouteRequested(Double lat, Double lng);
}
