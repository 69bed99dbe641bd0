/*
 * Stub of the property server, which can't be had here: a small HTTP server on loopback (JDK
 * com.sun.net.httpserver) that implements the endpoints the app calls, over in-memory data seeded
 * from the JSON files in stubs/stubserver/data/. Replies use the server's envelope
 * {"Result":bool,"data":...} (or the raw shapes that the x.http() callers parse).
 * Port: system property stub.port, default 18080, the port of the SERVICE_URL string resource.
 * Start it alone with `java -cp <classes> stubserver.StubServer`, or in-process with start().
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** One endpoint: takes the request, answers the reply body. */
    public interface Handler {
        String handle(Req req) throws Exception;
    }

    /** A request's parameters (query string, form or multipart body) and uploaded files. */
    public static class Req {
        public final Map<String, String> params = new HashMap<>();
        public final List<File> files = new ArrayList<>();

        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int i(String name, int def) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public static final Gson GSON = new Gson();
    private static final Map<String, Handler> routes = new HashMap<>();
    private static HttpServer server;
    private static File uploadDir;
    public static Store store;

    static {
        AccountRoutes.register();
        NeighbourRoutes.register();
        ReportRoutes.register();
        PaymentRoutes.register();
        ShopRoutes.register();
        LeaseRoutes.register();
        HouseRoutes.register();
        HomeRoutes.register();
    }

    public static void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public static int port() {
        return Integer.getInteger("stub.port", 18080);
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Starts the server once (later calls do nothing) and seeds its data. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        reset();
        uploadDir = Files.createTempDirectory("stub-uploads").toFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port()), 0);
        server.createContext("/", StubServer::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Drops every change: the data is the seed files' again. */
    public static synchronized void reset() throws IOException {
        store = Store.load(new File("stubs/stubserver/data"));
    }

    public static String ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("Result", true);
        o.add("data", GSON.toJsonTree(data));
        return o.toString();
    }

    public static String ok(Object data, int total) {
        JsonObject o = GSON.fromJson(ok(data), JsonObject.class);
        o.addProperty("total", total);
        return o.toString();
    }

    public static String fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Result", false);
        o.addProperty("data", message);
        return o.toString();
    }

    /** The address an uploaded file is served at. */
    public static String fileUrl(File f) {
        return baseUrl() + "files/" + f.getName();
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] reply;
        int code = 200;
        try {
            if (path.startsWith("files/")) {
                File f = new File(uploadDir, path.substring(6));
                // the seed data's pictures: plain placeholders
                if (!f.isFile()) f = new File("stubs/stubserver/data/files", path.substring(6));
                if (!f.isFile()) throw new NotFound();
                reply = Files.readAllBytes(f.toPath());
            } else {
                Handler h = routes.get(path);
                int slash = path.lastIndexOf('/');
                // a route ending in "/" serves every path below it; the last part is the parameter PathId
                if (h == null && slash > 0) h = routes.get(path.substring(0, slash + 1));
                if (h == null) throw new NotFound();
                Req req = parse(ex);
                req.params.put("PathId", path.substring(slash + 1));
                String body;
                synchronized (StubServer.class) {
                    body = h.handle(req);
                }
                reply = body.getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().add("Content-Type", (body.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
            }
        } catch (NotFound e) {
            code = 404;
            reply = ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            code = 500;
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(code, reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
    }

    private static class NotFound extends Exception {
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, req);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), req);
        }
        return req;
    }

    private static void form(String s, Req req) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            req.params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Req req) throws IOException {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            String name = between(headers, "name=\"", "\"");
            String fileName = between(headers, "filename=\"", "\"");
            if (fileName != null) {
                File f = new File(uploadDir, System.nanoTime() + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
                Files.write(f.toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
                req.files.add(f);
            } else if (name != null) {
                req.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String s, String start, String end) {
        int i = s.indexOf(start);
        if (i < 0) return null;
        int j = s.indexOf(end, i + start.length());
        return j < 0 ? null : s.substring(i + start.length(), j);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stub server on " + baseUrl());
    }
}
