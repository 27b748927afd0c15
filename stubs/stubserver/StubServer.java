/*
 * Stand-in for the program's servers (account, user center, app config, ad strategy, statistics),
 * which can't be had here. One HTTP server on this machine (JDK com.sun.net.httpserver), in-memory
 * state, data files in stubs/data. Each area registers its endpoints in its own *Endpoints class.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    /** One request as the handlers see it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /** A query parameter, else a form field of the body. */
        public String param(String name) {
            String v = query.get(name);
            return v != null ? v : parse(body).get(name);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /** Answers a request with a JSON text. */
    public interface Handler {
        String answer(Request request) throws Exception;
    }

    private final HttpServer server;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
    }

    /** Starts the server with every area's endpoints; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        AdEndpoints.register(s);
        AccountEndpoints.register(s);
        UserCenterEndpoints.register(s);
        StatisticEndpoints.register(s);
        ConfigEndpoints.register(s);
        s.server.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Handler h = handlers.get(path);
        Path file = dataFile(path);
        String type = "application/json; charset=utf-8";
        byte[] out;
        int code = 200;
        try {
            if (file != null && Files.isRegularFile(file)) {
                out = Files.readAllBytes(file);
                type = file.toString().endsWith(".png") ? "image/png" : "text/html; charset=utf-8";
            } else if (h == null) {
                code = 404;
                out = ("{\"code\":404,\"msg\":\"no such path " + path + "\"}").getBytes(StandardCharsets.UTF_8);
            } else {
                Map<String, String> headers = new LinkedHashMap<>();
                ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
                Request r = new Request(ex.getRequestMethod(), path, parse(ex.getRequestURI().getRawQuery()),
                        headers, read(ex.getRequestBody()));
                out = h.answer(r).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            out = ("{\"code\":500,\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The data file a path names: pictures as img/<name>.png, the lock screen's feed page; else null. */
    private static Path dataFile(String path) {
        if (path.matches("/img/[\\w-]+\\.png")) return dataDir().resolve(path.substring(1));
        return path.equals("/feed/lock") ? dataDir().resolve("feed_lock.html") : null;
    }

    static Map<String, String> parse(String form) {
        Map<String, String> m = new LinkedHashMap<>();
        if (form == null || form.isEmpty() || form.startsWith("{")) return m;
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        in.transferTo(b);
        return b.toString(StandardCharsets.UTF_8);
    }

    /** A data file in stubs/data (the folder is the system property stub.data, else stubs/data). */
    public static String data(String name) throws IOException {
        return new String(Files.readAllBytes(dataDir().resolve(name)), StandardCharsets.UTF_8);
    }

    private static Path dataDir() {
        return Paths.get(System.getProperty("stub.data", "stubs/data"));
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server at " + s.baseUrl());
    }
}
