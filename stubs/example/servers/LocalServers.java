/*
 * Stand-in for the app's servers (the *.example hosts), which can't be had: one small local HTTP
 * server on 127.0.0.1 that a run or a test starts. A request arrives as /<host>/<path> (see
 * ExampleHosts); the Endpoint registered for the host answers it from the data the app sent or
 * the files in the host's folder under the data root. A host without an endpoint serves the files
 * of its folder for GET (a download), 404 when one is missing.
 */
package example.servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LocalServers {

    /** Answers the requests of one host. */
    public interface Endpoint {
        /**
         * @param path   the request path below the host, starting with '/'
         * @param folder the host's data folder
         */
        void handle(HttpExchange exchange, String path, File folder) throws IOException;
    }

    private static final Map<String, Endpoint> ENDPOINTS = new HashMap<String, Endpoint>();

    static {
        ENDPOINTS.put("bigdata.example", new LogUploads());
        ENDPOINTS.put("thirdads.example", new ThirdPartyAds());
        ENDPOINTS.put("api.stickers.example", new StickerApi());
        ENDPOINTS.put("update.example", new UpdateInfo());
        ENDPOINTS.put("feedback.service.example", new Feedbacks());
        ENDPOINTS.put("store.photoapp.example", new ShareUploads());
        ENDPOINTS.put("upload.example", new Uploads());
        ENDPOINTS.put("member.example", new DiamondSync());
    }

    private final HttpServer server;
    private final File root;

    private LocalServers(HttpServer server, File root) {
        this.server = server;
        this.root = root;
    }

    /** Starts the server over the data root and points the *.example hosts at it. */
    public static LocalServers start(File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final LocalServers servers = new LocalServers(server, root);
        server.createContext("/", exchange -> {
            try {
                servers.dispatch(exchange);
            } catch (RuntimeException | IOException e) {
                reply(exchange, 500, String.valueOf(e));
            } finally {
                exchange.close();
            }
        });
        server.start();
        ExampleHosts.redirectTo("127.0.0.1:" + server.getAddress().getPort());
        return servers;
    }

    public void stop() {
        server.stop(0);
    }

    /** The data folder of a host, made when missing. */
    public File folder(String host) {
        File folder = new File(root, host);
        folder.mkdirs();
        return folder;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String full = exchange.getRequestURI().getPath();
        int slash = full.indexOf('/', 1);
        String host = slash < 0 ? full.substring(1) : full.substring(1, slash);
        String path = slash < 0 ? "/" : full.substring(slash);
        Endpoint endpoint = ENDPOINTS.get(host);
        if (endpoint != null) {
            endpoint.handle(exchange, path, folder(host));
            return;
        }
        File file = new File(folder(host), path);
        if ("GET".equals(exchange.getRequestMethod()) && file.isFile()) {
            reply(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            reply(exchange, 404, "not found: " + full);
        }
    }

    /** The query and, for a form POST, the body's parameters, decoded. */
    public static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body(exchange), "UTF-8"), params);
        }
        return params;
    }

    private static void parse(String query, Map<String, String> params) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    public static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    public static void reply(HttpExchange exchange, int code, String text) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        reply(exchange, code, text.getBytes("UTF-8"));
    }

    public static void reply(HttpExchange exchange, int code, byte[] data) throws IOException {
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }
}
