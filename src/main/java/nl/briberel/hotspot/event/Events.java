/*
 * Groups small event value classes as static nested types. Most carry one value set in the
 * constructor, and the empty ones are told apart by their type alone.
 */
package nl.briberel.hotspot.event;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import nl.briberel.hotspot.automaticconnect.wispr.LoginResult;
import nl.briberel.hotspot.model.Hotspot;

public class Events {

    public static class ErrorEvent {
        /**
         * cause is public and mutable, unlike the package-private fields of the other events.
         */
        public Throwable cause;

        public ErrorEvent(Throwable cause) {
            this.cause = cause;
        }
    }

    public static class PreAuthenticationErrorEvent {}
    public static class PreAuthenticationSucceededEvent {}

    public static class HotspotListSavedEvent {}

    public static class LoadingEvent {
        boolean loading;

        public LoadingEvent(boolean loading) {
            this.loading = loading;
        }

        public boolean isLoading() {
            return loading;
        }
    }

    public static class LocationEvent {
        Location location;

        public LocationEvent(Location location) {
            this.location = location;
        }

        public Location getLocation() {
            return location;
        }
    }

    public static class ServiceStateEvent {
        /**
         * Stored without a getter, so only code in this package can read it.
         */
        LoginResult serviceState;

        public ServiceStateEvent(LoginResult serviceState) {
            this.serviceState = serviceState;
        }
    }

    public static class HotspotListEvent {
        /**
         * The empty list is always replaced by the constructor argument, so getHotspots returns
         * exactly what was passed in, null included.
         */
        List<Hotspot> hotspots = new ArrayList<>();

        public HotspotListEvent(List<Hotspot> hotspots) {
            this.hotspots = hotspots;
        }

        public List<Hotspot> getHotspots() {
            return hotspots;
        }
    }

    public static class PreAuthenticationHttpErrorEvent {
        int statusCode;

        public PreAuthenticationHttpErrorEvent(int statusCode) {
            this.statusCode = statusCode;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }
}
