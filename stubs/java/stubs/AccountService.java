// Stands in for the account service (https://api.hotspot-provider.example): GET
// /users/{name}/wifiservices with Basic auth, checked against stubs/data/accounts.json. 404 for an
// unknown user, 401 for missing or wrong credentials, 403 for a blocked account, else 200 with
// the account's Wi-Fi services.
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AccountService {

    private static final Pattern PATH = Pattern.compile("/users/([^/]+)/wifiservices");

    private AccountService() {
    }

    static void handle(HttpExchange exchange) throws IOException {
        Matcher path = PATH.matcher(exchange.getRequestURI().getPath());
        if (!path.matches()) {
            error(exchange, 404, "Unknown path " + exchange.getRequestURI().getPath());
            return;
        }
        if (!exchange.getRequestMethod().equals("GET")) {
            error(exchange, 405, "Only GET");
            return;
        }
        StandInServers.Account account = StandInServers.account(path.group(1));
        if (account == null) {
            error(exchange, 404, "Unknown user " + path.group(1));
            return;
        }
        String[] credentials = basicAuth(exchange.getRequestHeaders().getFirst("Authorization"));
        if (credentials == null || !credentials[0].equalsIgnoreCase(account.username)
                || !credentials[1].equals(account.password)) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"wifiservices\"");
            error(exchange, 401, "Wrong user name or password");
            return;
        }
        if (account.blocked) {
            error(exchange, 403, "Account " + account.username + " is blocked");
            return;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("username", account.username);
        reply.put("wifiservices", account.wifiservices);
        StandInServers.sendJson(exchange, 200, reply);
    }

    /**
     * User name and password of a Basic Authorization header, or null when there is none.
     */
    private static String[] basicAuth(String header) {
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        try {
            String decoded = new String(Base64.getDecoder().decode(header.substring(6).trim()),
                    StandardCharsets.UTF_8);
            int colon = decoded.indexOf(':');
            return colon < 0 ? null
                    : new String[] {decoded.substring(0, colon), decoded.substring(colon + 1)};
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("message", message);
        StandInServers.sendJson(exchange, status, reply);
    }
}
