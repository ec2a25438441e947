// Stand-in for Google Play services' location entry points: the API to add to a GoogleApiClient, and
// the fused location provider, which here runs on the device's GPS provider.
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;

public final class LocationServices {

    public static final Api API = new Api(Context.LOCATION_SERVICE);

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
