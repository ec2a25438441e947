package nl.briberel.hotspot.map.location;

public interface DistanceListener {
  /**
   * distanceText carries the response's getDistanceText(); destLat and destLng are the destination
   * that was requested.
   */
  void onDistanceResult(String distanceText, Double destLat, Double destLng);
}
