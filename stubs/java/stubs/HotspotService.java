// Stands in for the hotspot service (https://api.wifi-provider.example/app/): GET location
// answers the hotspot list of stubs/data/hotspots.json, in the fields the app's Hotspot maps.
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

final class HotspotService {

    private HotspotService() {
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.equals("/app/location")) {
            StandInServers.send(exchange, 404, "text/plain", "Unknown path " + path + "\n");
        } else if (!exchange.getRequestMethod().equals("GET")) {
            StandInServers.send(exchange, 405, "text/plain", "Only GET\n");
        } else {
            StandInServers.sendJson(exchange, 200, StandInServers.hotspots());
        }
    }
}
