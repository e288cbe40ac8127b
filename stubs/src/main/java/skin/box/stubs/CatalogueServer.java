package skin.box.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the skin catalogue server (the host of skin.box.API.AppConfig): serves the data
 * folder stubs/catalogue/ on 127.0.0.1 at a free port. Usage, e.g. in a test's @Before:
 * {@code String base = CatalogueServer.start();} — starts it once per JVM, points AppConfig at it
 * (system property "skinbox.api") and returns its base URL, ending in "/".
 *
 * GET api/skins/categories, api/skins/list, api/settings (the JSON files of the folder),
 * GET api/skins/{id} (that entry of list.json as {"content": …}), POST api/like-{id} and
 * api/nolike-{id} (answer {}), any other GET path = a file of the folder (skins/, icons/, help/).
 * "{base}" in the JSON files becomes the server's own address. requests(path) counts the calls.
 */
public class CatalogueServer {
    private static String baseUrl;
    private static File folder;
    private static final Map<String, AtomicInteger> REQUESTS = new ConcurrentHashMap<>();

    public static synchronized String start() {
        if (baseUrl == null) {
            try {
                folder = new File(System.getProperty("skinbox.catalogue", "stubs/catalogue")).getCanonicalFile();
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", CatalogueServer::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "catalogue-server");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
                baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("skinbox.api", baseUrl);
        return baseUrl;
    }

    /**
     * How many requests reached a path (without the leading "/"), e.g. "api/skins/list" or
     * "api/like-3".
     */
    public static int requests(String path) {
        AtomicInteger n = REQUESTS.get(path);
        return n == null ? 0 : n.get();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        REQUESTS.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
        try {
            if (exchange.getRequestMethod().equals("POST")) {
                if (path.startsWith("api/like-") || path.startsWith("api/nolike-"))
                    send(exchange, 200, "{}");
                else
                    send(exchange, 404, "{}");
            } else if (path.equals("api/skins/categories")) {
                send(exchange, 200, json("categories.json"));
            } else if (path.equals("api/skins/list")) {
                send(exchange, 200, json("list.json"));
            } else if (path.equals("api/settings")) {
                send(exchange, 200, json("settings.json"));
            } else if (path.startsWith("api/skins/")) {
                String id = path.substring("api/skins/".length());
                for (JsonElement content : new JsonParser().parse(json("list.json")).getAsJsonObject().getAsJsonArray("contents")) {
                    if (content.getAsJsonObject().get("id").getAsString().equals(id)) {
                        JsonObject body = new JsonObject();
                        body.add("content", content);
                        send(exchange, 200, body.toString());
                        return;
                    }
                }
                send(exchange, 404, "{}");
            } else {
                File file = new File(folder, path).getCanonicalFile();
                if (file.isFile() && file.getPath().startsWith(folder.getPath() + File.separator))
                    send(exchange, 200, Files.readAllBytes(file.toPath()), path.endsWith(".png") ? "image/png" : "application/octet-stream");
                else
                    send(exchange, 404, "{}");
            }
        } finally {
            exchange.close();
        }
    }

    private static String json(String name) throws IOException {
        return new String(Files.readAllBytes(new File(folder, name).toPath()), StandardCharsets.UTF_8).replace("{base}", baseUrl);
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        send(exchange, code, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
