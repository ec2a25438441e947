// Stands in for the servers the app talks to, none of which this machine can reach: the hotspot
// service, the account service, the distance service and a hotspot's captive portal. They listen
// on 127.0.0.1 (443 for https, 80 for http); stubs/hosts points their host names here and
// stubs/truststore.p12 trusts the certificate of stubs/server.p12. Answers are computed from the
// request and the files in stubs/data.
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Starts and stops the stand-in servers and hands each request to the service of its host.
 */
public final class StandInServers {

    static final String HOTSPOT_HOST = "api.wifi-provider.example";
    static final String ACCOUNT_HOST = "api.hotspot-provider.example";
    static final String DISTANCE_HOST = "maps.googleapis.com";
    static final String CHECK_HOST = "connectivitycheck.gstatic.com";
    static final String PORTAL_HOST = "portal.hotspot-provider.example";

    /**
     * Set while servers run. Each Robolectric sandbox loads this class anew, so what all of them
     * must see (running servers, portal sessions) is kept in system properties.
     */
    private static final String RUNNING = "stubs.servers";
    static final String SESSION = "stubs.portal.session.";

    static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static HttpServer http;
    private static HttpsServer https;
    private static ExecutorService executor;

    private StandInServers() {
    }

    /**
     * Starts both servers unless they already run in this JVM; returns once they accept
     * connections.
     */
    public static synchronized void start() throws IOException {
        if (System.getProperty(RUNNING) != null) {
            return;
        }
        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in server");
            thread.setDaemon(true);
            return thread;
        });
        try {
            http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
            https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(serverTls()));
        } catch (IOException | RuntimeException e) {
            close();
            throw e;
        }
        HttpHandler router = StandInServers::route;
        http.createContext("/", router);
        https.createContext("/", router);
        http.setExecutor(executor);
        https.setExecutor(executor);
        http.start();
        https.start();
        System.setProperty(RUNNING, "127.0.0.1:80,443");
    }

    /**
     * Stops the servers started by this class loader (the one that called start first).
     */
    public static synchronized void stop() {
        if (http != null) {
            close();
            System.clearProperty(RUNNING);
        }
        logOutAll();
    }

    /**
     * Ends every session at the captive portal, so the next connectivity check meets the portal
     * again.
     */
    public static void logOutAll() {
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(SESSION)) {
                System.clearProperty(name);
            }
        }
    }

    private static void close() {
        if (http != null) {
            http.stop(0);
        }
        if (https != null) {
            https.stop(0);
        }
        executor.shutdownNow();
        http = null;
        https = null;
        executor = null;
    }

    private static SSLContext serverTls() throws IOException {
        try (InputStream in = new FileInputStream(new File(dir(), "server.p12"))) {
            char[] password = "changeit".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory factory =
                    KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(factory.getKeyManagers(), null, null);
            return tls;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Cannot use " + new File(dir(), "server.p12"), e);
        }
    }

    private static void route(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
            boolean secure = exchange instanceof com.sun.net.httpserver.HttpsExchange;
            if (secure && host.equals(HOTSPOT_HOST)) {
                HotspotService.handle(exchange);
            } else if (secure && host.equals(ACCOUNT_HOST)) {
                AccountService.handle(exchange);
            } else if (secure && host.equals(DISTANCE_HOST)) {
                // Requests for the public maps host are answered here by DistanceService from
                // local data, not by the real distance API.
                DistanceService.handle(exchange);
            } else if (!secure && host.equals(CHECK_HOST) || secure && host.equals(PORTAL_HOST)) {
                CaptivePortal.handle(exchange);
            } else {
                send(exchange, 404, "text/plain", "No service for " + host + " here\n");
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", "Stand-in failed: " + e + "\n");
        } finally {
            exchange.close();
        }
    }

    // Helpers for the services

    static File dir() {
        return new File(System.getProperty("stubs.dir", "stubs"));
    }

    private static JsonElement readJson(String name) throws IOException {
        try (Reader in = Files.newBufferedReader(new File(new File(dir(), "data"), name).toPath(),
                StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in);
        }
    }

    static JsonArray hotspots() throws IOException {
        return readJson("hotspots.json").getAsJsonObject().getAsJsonArray("hotspots");
    }

    static List<Account> accounts() throws IOException {
        return GSON.fromJson(readJson("accounts.json").getAsJsonObject().get("accounts"),
                new TypeToken<List<Account>>() {}.getType());
    }

    static Account account(String username) throws IOException {
        for (Account account : accounts()) {
            if (account.username.equalsIgnoreCase(username)) {
                return account;
            }
        }
        return null;
    }

    /**
     * Query or form parameters, decoded; the first value of a name wins.
     */
    static Map<String, String> params(String encoded) {
        Map<String, String> params = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.putIfAbsent(name, value);
        }
        return params;
    }

    static String body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    static String client(HttpExchange exchange) {
        return exchange.getRemoteAddress().getAddress().getHostAddress();
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void sendJson(HttpExchange exchange, int status, Object json) throws IOException {
        send(exchange, status, "application/json", GSON.toJson(json) + "\n");
    }

    /**
     * One entry of stubs/data/accounts.json.
     */
    static final class Account {
        String username;
        String password;
        boolean blocked;
        List<String> wifiservices;
    }
}
