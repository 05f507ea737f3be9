/*
 * Stand-in for the app's servers (CM API1, API3 and slim, the gallery, push and sales backends,
 * OpenWeatherMap, Google's elevation service and the image and file hosts), which can't be had here:
 * one small HTTP server on 127.0.0.1 that answers what the interfaces in de.elveria.api ask, from a
 * data folder of JSON files, and keeps what the app sends while it runs (see CityApi). The app
 * reaches it when the system property de.elveria.server names it (de.elveria.util.ServerRedirect),
 * with the original host dropped from each URL.
 */
package cityserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Binds the JDK HttpServer to the loopback address on the given port, sends every path to handle
 * on a cached thread pool, and answers from CityApi. handle reads the exchange into a Request: it
 * lower-cases the header names and keeps each header's first value, then reads the query string,
 * then a url-encoded or multipart body. Any RuntimeException while reading or answering becomes a
 * 400 whose body is the exception text. An empty response body is sent with length -1, which
 * HttpServer takes as a response with no body.
 */
public class CityServer {

    private final HttpServer httpServer;
    private final CityApi api;

    /**
     * Arguments: the data folder (default stubs/server/data) and the port (default 8080).
     */
    public static void main(String[] args) throws IOException {
        File dataDir = new File(args.length > 0 ? args[0] : "stubs/server/data");
        CityServer server = start(dataDir, args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("City server at " + server.getUrl() + " with " + dataDir.getAbsolutePath());
    }

    /**
     * Port 0 takes a free one.
     */
    public static CityServer start(File dataDir, int port) throws IOException {
        return new CityServer(new CityApi(dataDir), port);
    }

    private CityServer(CityApi api, int port) throws IOException {
        this.api = api;
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        httpServer.createContext("/", this::handle);
        httpServer.setExecutor(Executors.newCachedThreadPool());
        httpServer.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + httpServer.getAddress().getPort();
    }

    public CityApi getApi() {
        return api;
    }

    public void stop() {
        httpServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Response response;
        try {
            response = api.handle(Request.read(exchange));
        } catch (RuntimeException e) {
            response = Response.status(400, e.toString());
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    /**
     * A request with its query, form and multipart fields as text, and its uploaded files.
     */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        static Request read(HttpExchange exchange) throws IOException {
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath());
            exchange.getRequestHeaders().forEach((name, values) -> request.headers.put(name.toLowerCase(), values.get(0)));
            request.addUrlEncoded(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = request.headers.getOrDefault("content-type", "");
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                request.addUrlEncoded(new String(body, StandardCharsets.UTF_8));
            } else if (contentType.startsWith("multipart/")) {
                request.addMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9));
            }
            return request;
        }

        private void addUrlEncoded(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                String name = decode(equals < 0 ? pair : pair.substring(0, equals));
                String value = equals < 0 ? "" : decode(pair.substring(equals + 1));
                params.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
            }
        }

        /**
         * Retrofit sends every part but a file as JSON, a text in quotes.
         */
        private void addMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String delimiter = "--" + boundary;
            for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String partHeaders = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
                String name = headerValue(partHeaders, "name");
                if (name == null) {
                    continue;
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (headerValue(partHeaders, "filename") != null) {
                    files.put(name, bytes);
                } else {
                    String value = new String(bytes, StandardCharsets.UTF_8);
                    if (partHeaders.toLowerCase().contains("json")) {
                        JsonElement json = JsonParser.parseString(value);
                        value = json.isJsonNull() ? null : json.getAsString();
                    }
                    params.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
                }
            }
        }

        private static String headerValue(String headers, String attribute) {
            java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("[; ]" + attribute + "=\"([^\"]*)\"").matcher(headers);
            return matcher.find() ? matcher.group(1) : null;
        }

        private static String decode(String text) {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        }

        public String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public int intParam(String name, int defaultValue) {
            String value = param(name);
            return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value.trim());
        }

        public double doubleParam(String name, double defaultValue) {
            String value = param(name);
            return value == null || value.isEmpty() ? defaultValue : Double.parseDouble(value.trim());
        }
    }

    public static class Response {
        final int status;
        final String contentType;
        final byte[] body;

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Response json(JsonElement json) {
            return new Response(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Response status(int status, String message) {
            return new Response(status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
        }

        static Response file(String name, byte[] content) {
            String lower = name.toLowerCase();
            String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                    : lower.endsWith(".json") ? "application/json" : lower.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
            return new Response(200, type, content);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
