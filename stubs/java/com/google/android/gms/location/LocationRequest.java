// Stand-in for Google Play services' location request: how often fixes are wanted. Here fixes come from
// the GPS provider, at most once per fastest interval; interval and priority change nothing.
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long fastestInterval;

    /** In milliseconds. */
    public LocationRequest setInterval(long millis) {
        return this;
    }

    /** In milliseconds; fixes never come more often than this. */
    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }
}
