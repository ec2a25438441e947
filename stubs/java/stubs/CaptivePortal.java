// Stands in for a hotspot with a captive portal (WISPr 1.0). The connectivity check
// http://connectivitycheck.gstatic.com/generate_204 answers 204 once this client is logged in,
// else the portal page carrying the WISPr redirect. The portal
// (https://portal.hotspot-provider.example) takes the login POST (UserName, Password; FON logins
// as FON_WISPR/<user>), checks it against stubs/data/accounts.json and answers the WISPr
// authentication reply; its logoff URL logs the client out. The hotspot is the first one of
// stubs/data/hotspots.json.
package stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

final class CaptivePortal {

    private static final String PORTAL = "https://" + StandInServers.PORTAL_HOST;
    private static final String FON_PREFIX = "FON_WISPR/";

    // WISPr 1.0 message types and response codes
    private static final int REDIRECT = 100;
    private static final int AUTHENTICATION_REPLY = 120;
    private static final int LOGOFF_REPLY = 130;
    private static final int NO_ERROR = 0;
    private static final int LOGIN_SUCCEEDED = 50;
    private static final int LOGIN_FAILED = 100;
    private static final int LOGOFF_SUCCEEDED = 150;
    private static final int INTERNAL_ERROR = 255;
    // FON response codes for FON logins
    private static final int FON_BAD_CREDENTIALS = 902;
    private static final int FON_BANNED_USER = 914;

    private CaptivePortal() {
    }

    static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (host.equalsIgnoreCase(StandInServers.CHECK_HOST) && path.equals("/generate_204")) {
            check(exchange);
        } else if (host.equalsIgnoreCase(StandInServers.PORTAL_HOST) && path.equals("/login")) {
            if (method.equals("POST")) {
                login(exchange);
            } else {
                StandInServers.send(exchange, 405, "text/plain", "Only POST\n");
            }
        } else if (host.equalsIgnoreCase(StandInServers.PORTAL_HOST) && path.equals("/logoff")) {
            boolean ended = System.getProperty(session(exchange)) != null;
            System.clearProperty(session(exchange));
            StandInServers.send(exchange, 200, "text/html", page("Logged off",
                    "<LogoffReply>\n"
                    + element("MessageType", LOGOFF_REPLY)
                    + element("ResponseCode", ended ? LOGOFF_SUCCEEDED : INTERNAL_ERROR)
                    + "</LogoffReply>\n"));
        } else {
            StandInServers.send(exchange, 404, "text/plain", "Unknown path " + path + "\n");
        }
    }

    /**
     * 204 for a logged-in client; any other client meets the portal page.
     */
    private static void check(HttpExchange exchange) throws IOException {
        // The public connectivity check host answers 204 to every client, but here only a client
        // with a portal session gets 204, and every other client gets the portal page with the
        // WISPr redirect instead.
        if (System.getProperty(session(exchange)) != null) {
            StandInServers.send(exchange, 204, null, null);
        } else {
            StandInServers.send(exchange, 200, "text/html", redirectPage());
        }
    }

    private static void login(HttpExchange exchange) throws IOException {
        Map<String, String> form = StandInServers.params(StandInServers.body(exchange));
        String username = form.getOrDefault("UserName", "");
        String password = form.getOrDefault("Password", "");
        boolean fon = username.startsWith(FON_PREFIX);
        if (fon) {
            username = username.substring(FON_PREFIX.length());
        }
        StandInServers.Account account = StandInServers.account(username);
        boolean known = account != null && account.password.equals(password);
        StringBuilder reply = new StringBuilder("<AuthenticationReply>\n")
                .append(element("MessageType", AUTHENTICATION_REPLY));
        if (known && !account.blocked) {
            System.setProperty(session(exchange), account.username);
            reply.append(element("ResponseCode", LOGIN_SUCCEEDED))
                    .append(element("ReplyMessage", "Welcome, " + account.username))
                    .append(element("LogoffURL", PORTAL + "/logoff"));
        } else {
            reply.append(element("ResponseCode", LOGIN_FAILED));
            if (fon) {
                reply.append(element("FONResponseCode",
                        known ? FON_BANNED_USER : FON_BAD_CREDENTIALS));
            }
            reply.append(element("ReplyMessage",
                    known ? "This account is blocked" : "Wrong user name or password"));
        }
        reply.append("</AuthenticationReply>\n");
        StandInServers.send(exchange, 200, "text/html", page(known && !account.blocked
                ? "Logged in" : "Login failed", reply.toString()));
    }

    private static String redirectPage() throws IOException {
        JsonObject hotspot = StandInServers.hotspots().get(0).getAsJsonObject();
        return page(hotspot.get("name").getAsString(),
                "<Redirect>\n"
                + element("AccessProcedure", "1.0")
                + element("AccessLocation", hotspot.get("id").getAsString())
                + element("LocationName", hotspot.get("name").getAsString())
                + element("LoginURL", PORTAL + "/login")
                + element("MessageType", REDIRECT)
                + element("ResponseCode", NO_ERROR)
                + "</Redirect>\n");
    }

    /**
     * An HTML page carrying the WISPr message in a comment, as portals send it.
     */
    private static String page(String title, String message) {
        return "<!DOCTYPE html>\n<html><head><title>" + escape(title) + "</title></head>\n"
                + "<body><h1>" + escape(title) + "</h1>\n"
                + "<!--\n<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<WISPAccessGatewayParam xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xsi:noNamespaceSchemaLocation=\"http://www.acmewisp.com/WISPAccessGatewayParam.xsd\">\n"
                + message
                + "</WISPAccessGatewayParam>\n-->\n</body></html>\n";
    }

    private static String element(String name, Object value) {
        return "<" + name + ">" + escape(String.valueOf(value)) + "</" + name + ">\n";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String session(HttpExchange exchange) {
        return StandInServers.SESSION + StandInServers.client(exchange);
    }
}
