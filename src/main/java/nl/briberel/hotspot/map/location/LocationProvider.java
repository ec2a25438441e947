/*
 * Delivers periodic device locations to the app's event bus. The constructor builds a location
 * client and its request settings. start connects, and updates are then requested either at once
 * or from onConnected. pause stops updates while connected, disconnect closes the client, and each
 * update arrives in onLocationChanged.
 */
package nl.briberel.hotspot.map.location;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.squareup.otto.Bus;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

import nl.briberel.hotspot.event.Events;

/**
 * Wraps a location client for one context. Each location update is handed to bus.post as an
 * Events.LocationEvent.
 */
public class LocationProvider implements GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    LocationListener {

  private LocationRequest locationRequest;
  private Bus bus;
  private Context context;
  private GoogleApiClient apiClient;

  public LocationProvider(Context context, Bus appBus) {
    this.context = context;
    this.bus = appBus;
    apiClient = new GoogleApiClient.Builder(context)
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this)
        .addApi(LocationServices.API)
        .build();
    createLocationRequest();
  }

  private void createLocationRequest() {
    locationRequest = new LocationRequest();
    // Intervals are in milliseconds. 600000 ms is ten minutes between regular updates, and 180000
    // ms keeps updates from coming faster than every three minutes.
    locationRequest.setInterval(10 * 60 * 1000);
    locationRequest.setFastestInterval(3 * 60 * 1000);
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
  }

  private void requestUpdates() {
    // Without the fine location permission the request is skipped silently, so start completes but
    // no LocationEvent is posted.
    if (android.support.v4.app.ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PERMISSION_GRANTED)
      LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
  }

  private void removeUpdates() {
    LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
  }

  public void start() {
    // If isConnected() is already true, updates are requested now. Otherwise they are requested from the
    // connected callback onConnected(Bundle).
    if (apiClient.isConnected()) {
      requestUpdates();
    } else {
      apiClient.connect();
    }
  }

  public void pause() {
    // Updates are only removed when isConnected() is true.
    if (apiClient.isConnected()) {
      removeUpdates();
    }
  }

  public void disconnect() {
    // After disconnect, start must be called again to reconnect, and onConnected then requests
    // updates anew.
    apiClient.disconnect();
  }

  public Location getLastLocation() {
    // Returns null without the permission. With it, the result is whatever the fused provider last
    // knew, which can also be null.
    if (android.support.v4.app.ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        == PERMISSION_GRANTED) {
      return LocationServices.FusedLocationApi.getLastLocation(apiClient);
    }
    return null;
  }

  // connected
  @Override
  public void onConnected(Bundle bundle) {
    // Requesting updates here covers the case where start found the client not yet connected.
    requestUpdates();
  }

  // connection suspended
  @Override
  public void onConnectionSuspended(int i) {}

  // connection failed
  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {}

  // location changed
  @Override
  public void onLocationChanged(Location location) {
    bus.post(new Events.LocationEvent(location));
  }

}
