package nl.briberel.hotspot.map.location;

public interface DistanceListener {
  /**
   * duration carries the response's getDistanceText(); destLat and destLng are the destination
   * that was requested.
   */
  void onDistanceResult(String duration, Double destLat, Double destLng);
}
