package nl.briberel.hotspot.map.location;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.c.a.b_2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.c_2;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.f_2;
import com.google.android.gms.location.h;

import nl.briberel.hotspot.event.Events;

/**
 * Wraps a location client for one context. Each location update is handed to bus.c as an
 * Events.LocationEvent.
 */
public class LocationProvider implements c_2.b_2,
    c_2.c_3,
    f_2 {

  private LocationRequest locationRequest;
  private b_2 bus;
  private Context context;
  private c_2 apiClient;

  public LocationProvider(Context context, b_2 appBus) {
    this.context = context;
    this.bus = appBus;
    apiClient = new c_2.a_2(context)
        .a((c_2.b_2) this)
        .a((c_2.c_3) this)
        .a(h.a)
        .b();
    createLocationRequest();
  }

  private void createLocationRequest() {
    locationRequest = new LocationRequest();
    // These values are 600,000 and 180,000 (10 * 60 * 1000 and 3 * 60 * 1000).
    locationRequest.a(10 * 60 * 1000);
    locationRequest.b(3 * 60 * 1000);
    // priority: high accuracy
    locationRequest.a(100);
  }

  private void requestUpdates() {
    // Without ACCESS_FINE_LOCATION nothing is requested, and no caller is told.
    if (android.support.v4.app.a_2.a(context, Manifest.permission.ACCESS_FINE_LOCATION) == PERMISSION_GRANTED)
      h.b.a(apiClient, locationRequest, this);
  }

  private void removeUpdates() {
    h.b.a(apiClient, this);
  }

  public void start() {
    // If d() is already true, updates are requested now. Otherwise they are requested from the
    // connected callback a(Bundle).
    if (apiClient.d()) {
      requestUpdates();
    } else {
      apiClient.b();
    }
  }

  public void pause() {
    // Updates are only removed when d() is true.
    if (apiClient.d()) {
      removeUpdates();
    }
  }

  public void disconnect() {
    apiClient.c();
  }

  public Location getLastLocation() {
    // Returns null when ACCESS_FINE_LOCATION is not granted, so callers must handle null.
    if (android.support.v4.app.a_2.a(context, Manifest.permission.ACCESS_FINE_LOCATION)
        == PERMISSION_GRANTED) {
      return h.b.a(apiClient);
    }
    return null;
  }

  // connected
  @Override
  public void a(Bundle bundle) {
    requestUpdates();
  }

  // connection suspended
  @Override
  public void a(int i) {}

  // connection failed
  @Override
  public void a(ConnectionResult connectionResult) {}

  // location changed
  @Override
  public void a(Location location) {
    bus.c(new Events.LocationEvent(location));
  }

}
