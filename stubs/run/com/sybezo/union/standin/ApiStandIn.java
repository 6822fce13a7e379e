/*
 * Stand-in for the app's API server (it cannot be reached from here): an HTTP server on 127.0.0.1
 * that answers the endpoints the app's jobs call (kotlinbase/api/ApiService.kt paths) in the app's
 * response shape {code, msg, data}, computed from the request and the small data set it holds.
 * Code 1 is success, as ApiController.judgeData reads it.
 */
package com.sybezo.union.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class ApiStandIn {

    /** One request as the handlers see it: path, query and form fields merged into params. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;

        Request(String method, String path, Map<String, String> params, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name, String.valueOf(fallback)));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, Function<Request, Object>> routes = new LinkedHashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    public ApiStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        Endpoints.register(this);
        server.start();
    }

    /** The base URL the app's setting points at, ending with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Requests answered so far, as "METHOD path?params". */
    public List<String> requests() {
        return new ArrayList<>(log);
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers the answer of one path; the handler returns the data, or a Reply for other codes. */
    void route(String path, Function<Request, Object> handler) {
        routes.put(path, handler);
    }

    /** A web page of the server (its h5 pages), sent as HTML. */
    static final class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }
    }

    /** A reply with another code than success. */
    static final class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        if (path.startsWith("pic/")) {
            picture(exchange, path);
            return;
        }
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String body = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("json") && body.trim().startsWith("{")) {
            JsonObject json = GSON.fromJson(body, JsonObject.class);
            json.entrySet().forEach(e -> params.put(e.getKey(),
                    e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        } else {
            parse(body, params);
        }
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k, v.isEmpty() ? "" : v.get(0)));
        log.add(exchange.getRequestMethod() + " " + path + (params.isEmpty() ? "" : "?" + params));

        Map<String, Object> answer = new LinkedHashMap<>();
        Function<Request, Object> handler = routes.get(path);
        if (handler == null) {
            answer.put("code", 404);
            answer.put("msg", "no such endpoint: " + path);
        } else {
            Object result = handler.apply(new Request(exchange.getRequestMethod(), path, params, headers));
            if (result instanceof Page) {
                send(exchange, "text/html; charset=utf-8", ((Page) result).html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (result instanceof Reply) {
                Reply reply = (Reply) result;
                answer.put("code", reply.code);
                answer.put("msg", reply.msg);
                answer.put("data", reply.data);
            } else {
                answer.put("code", 1);
                answer.put("msg", "success");
                answer.put("data", result);
            }
        }
        // pictures of the data set are served here too: "pic/..." becomes an address of this server
        byte[] out = GSON.toJson(answer).replace("\"pic/", "\"" + baseUrl() + "pic/").getBytes(StandardCharsets.UTF_8);
        send(exchange, "application/json; charset=utf-8", out);
    }

    private static void send(HttpExchange exchange, String type, byte[] out) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** A small solid PNG, its colour taken from the path, for the data set's pictures. */
    private static void picture(HttpExchange exchange, String path) throws IOException {
        int hash = path.hashCode();
        int rgb = 0x404040 | (hash & 0x7f7f7f);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(32, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        javax.imageio.ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream os = exchange.getResponseBody()) {
            png.writeTo(os);
        }
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
