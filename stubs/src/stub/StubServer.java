/*
 * Stand-in for the servers this module talks to that can't be had here, on this machine only
 * (JDK com.sun.net.httpserver), reading its data from stubs/data:
 * - the SDK's config server (POST /config): the posted advertId's entries from config.json;
 * - the news API (any path ending in recommend_channel): checks the request's signature for its
 *   appid, then serves the channel's items from news.json, `count` at a time, `refresh` from the
 *   top and `page_down` the next ones;
 * - the report URLs the items name (/report/...), which it remembers as hit, and the files under
 *   stubs/data (the download ads' APKs, the article page).
 * "{host}" in the data stands for this server's address.
 * Run: java -cp target/classes:<gson jar> stub.StubServer [port] [data folder]
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    private final HttpServer server;
    private final Path data;
    private final JsonObject news;
    private final JsonObject config;
    private final Map<String, Integer> cursors = new HashMap<>();
    private final List<String> hits = Collections.synchronizedList(new ArrayList<>());

    public StubServer(int port, Path data) throws IOException {
        this.data = data.toAbsolutePath().normalize();
        news = JsonParser.parseString(Files.readString(data.resolve("news.json"))).getAsJsonObject();
        config = JsonParser.parseString(Files.readString(data.resolve("config.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The report URLs hit so far (path and query). */
    public List<String> hits() {
        return new ArrayList<>(hits);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/config")) {
                answer(exchange, 200, config(exchange).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("recommend_channel")) {
                answer(exchange, 200, news(query(exchange)).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/report/")) {
                String hit = path + "?" + exchange.getRequestURI().getRawQuery();
                hits.add(hit);
                System.out.println("report hit: " + hit);
                answer(exchange, 200, new byte[0]);
            } else {
                Path file = data.resolve(path.substring(1)).normalize();
                boolean served = file.startsWith(data) && Files.isRegularFile(file);
                answer(exchange, served ? 200 : 404, served ? Files.readAllBytes(file) : new byte[0]);
            }
        } catch (RuntimeException e) {
            answer(exchange, 400, String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject config(HttpExchange exchange) throws IOException {
        JsonObject body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonElement advertId = body.get("advertId");
        JsonElement entries = advertId == null || advertId.isJsonNull() ? null : config.get(advertId.getAsString());
        JsonObject answer = new JsonObject();
        if (entries == null) {
            answer.addProperty("code", 40004);
            answer.addProperty("message", "广告位不存在");
        } else {
            answer.addProperty("code", 1);
            answer.addProperty("message", "success");
            answer.add("data", entries);
        }
        return answer;
    }

    private synchronized JsonObject news(Map<String, String> query) {
        JsonObject answer = new JsonObject();
        String appid = query.get("appid");
        JsonElement key = appid == null ? null : news.getAsJsonObject("apps").get(appid);
        String nonce = query.getOrDefault("nonce", "");
        String timestamp = query.getOrDefault("timestamp", "");
        if (key == null || !hex("SHA-1", hex("MD5", key.getAsString()) + nonce + timestamp).equals(query.get("secretkey"))) {
            answer.addProperty("code", 2001);
            answer.addProperty("status", "failed");
            return answer;
        }
        String channel = query.getOrDefault("channel", "");
        JsonArray items = news.getAsJsonObject("channels").has(channel)
                ? news.getAsJsonObject("channels").getAsJsonArray(channel) : new JsonArray();
        String cursorKey = query.get("3rd_userid") + "/" + channel;
        int from = "page_down".equals(query.get("action")) ? cursors.getOrDefault(cursorKey, 0) : 0;
        int to = Math.min(items.size(), from + Integer.parseInt(query.getOrDefault("count", "10")));
        cursors.put(cursorKey, to);
        JsonArray result = new JsonArray();
        String host = address();
        for (int i = from; i < to; i++) {
            result.add(JsonParser.parseString(items.get(i).toString().replace("{host}", host)));
        }
        answer.addProperty("code", 0);
        answer.addProperty("status", "success");
        answer.addProperty("channel", channel);
        answer.add("result", result);
        return answer;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static String hex(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes())) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Path.of(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("stub server at " + server.address());
    }
}
