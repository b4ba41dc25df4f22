/*
 * Stand-in for the app's three outside servers, on loopback: the ad server (GET /app/getAds), the
 * consent server (GET /consent/privacy-policy, POST /consent/policy-button, its /privacy page) and
 * the store page that the update check reads (GET /store/apps/details). It serves the "ads",
 * "consent" and "store" values of a JSON data file, read again on each request, with "{base}"
 * replaced by this server's address, and keeps every posted body in posted.
 * Usage: java standin.StandInServer <port> <dataFile>
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer {

    /**
     * Bodies posted to /consent/policy-button, oldest first.
     */
    public final List<String> posted = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final Path dataFile;

    private StandInServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts serving dataFile; port 0 takes a free port (see baseUrl).
     */
    public static StandInServer start(int port, Path dataFile) throws IOException {
        return new StandInServer(port, dataFile);
    }

    public static void main(String[] args) throws IOException {
        StandInServer standIn = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Stand-in server at " + standIn.baseUrl());
    }

    /**
     * The address the app's base-address properties take, ending in "/".
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("POST".equals(exchange.getRequestMethod()) && path.equals("/consent/policy-button")) {
            posted.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply(exchange, 200, "application/json", "{\"status\":true}");
            return;
        }
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)
                .replace("{base}", baseUrl());
        JsonObject data = new Gson().fromJson(text, JsonObject.class);
        switch (path) {
            case "/app/getAds":
                replyJson(exchange, data.get("ads"));
                break;
            case "/consent/privacy-policy":
                replyJson(exchange, data.get("consent"));
                break;
            case "/privacy":
                reply(exchange, 200, "text/html", "<html><body><h1>Privacy policy</h1>"
                        + "<p>Ads are shown personalized or not, as you chose.</p></body></html>");
                break;
            case "/store/apps/details":
                JsonObject store = data.getAsJsonObject("store");
                if (store == null) {
                    reply(exchange, 404, "text/html", "<html><body>Not found</body></html>");
                } else {
                    // Each label sits in a div beside a span holding its value, as the update check reads it.
                    reply(exchange, 200, "text/html", "<html><body>"
                            + "<div><div>Updated</div><span>" + store.get("updated").getAsString() + "</span></div>"
                            + "<div><div>Current Version</div><span>" + store.get("version").getAsString()
                            + "</span></div></body></html>");
                }
                break;
            default:
                reply(exchange, 404, "text/plain", "Not found");
        }
    }

    private void replyJson(HttpExchange exchange, JsonElement value) throws IOException {
        if (value == null) {
            reply(exchange, 404, "text/plain", "Not found");
        } else {
            reply(exchange, 200, "application/json", value.toString());
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
