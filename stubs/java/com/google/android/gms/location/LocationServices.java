// Stand-in for Google Play services' location entry points: the API to add to a GoogleApiClient, and
// the fused location provider, which here runs on the device's GPS provider.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {

    public static final Api API = new Api();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
