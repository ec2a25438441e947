// Stand-in for Google Play services' API handle: an API a GoogleApiClient connects to.
package com.google.android.gms.common.api;

/**
 * Not generic here, unlike the real Api<O>.
 */
public final class Api {
}
