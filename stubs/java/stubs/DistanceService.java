// Stands in for the Google distance matrix service
// (https://maps.googleapis.com/maps/api/distancematrix/json): for the origin and the destination
// ("lat,lng") the walking distance along the earth's surface between the two coordinates, in the
// reply format of that service; REQUEST_DENIED without a key.
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class DistanceService {

    private static final double EARTH_RADIUS_M = 6371008.8;

    private DistanceService() {
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.equals("/maps/api/distancematrix/json")) {
            StandInServers.send(exchange, 404, "text/plain", "Unknown path " + path + "\n");
            return;
        }
        Map<String, String> query = StandInServers.params(exchange.getRequestURI().getRawQuery());
        Map<String, Object> reply = new LinkedHashMap<>();
        String key = query.get("key");
        if (key == null || key.trim().isEmpty()) {
            reply.put("destination_addresses", new ArrayList<>());
            reply.put("error_message", "You must use an API key to authenticate each request.");
            reply.put("origin_addresses", new ArrayList<>());
            reply.put("rows", new ArrayList<>());
            reply.put("status", "REQUEST_DENIED");
        } else {
            String origin = query.get("origins");
            String destination = query.get("destinations");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("elements", List.of(element(coordinates(origin), coordinates(destination))));
            reply.put("destination_addresses", List.of(destination));
            reply.put("origin_addresses", List.of(origin));
            reply.put("rows", List.of(row));
            reply.put("status", "OK");
        }
        StandInServers.sendJson(exchange, 200, reply);
    }

    private static Map<String, Object> element(double[] from, double[] to) {
        Map<String, Object> element = new LinkedHashMap<>();
        if (from == null || to == null) {
            element.put("status", "NOT_FOUND");
            return element;
        }
        // This is a straight great-circle length, not the route length Google computes, and the
        // element carries no duration, which the service's elements include.
        long meters = Math.round(surfaceDistance(from, to));
        Map<String, Object> distance = new LinkedHashMap<>();
        distance.put("text", distanceText(meters));
        distance.put("value", meters);
        element.put("distance", distance);
        element.put("status", "OK");
        return element;
    }

    /**
     * "lat,lng" as two degrees, or null when it is no valid coordinate.
     */
    private static double[] coordinates(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[] {lat, lng} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Great-circle distance in meters (haversine).
     */
    private static double surfaceDistance(double[] from, double[] to) {
        double dLat = Math.toRadians(to[0] - from[0]);
        double dLng = Math.toRadians(to[1] - from[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(from[0]))
                * Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /**
     * As the service writes it: "350 m", "1.2 km", "123 km".
     */
    private static String distanceText(long meters) {
        if (meters < 1000) {
            return meters + " m";
        }
        if (meters < 100000) {
            return String.format(Locale.ROOT, "%.1f km", meters / 1000.0);
        }
        return Math.round(meters / 1000.0) + " km";
    }
}
