/*
 * Stand-in for the LeanCloud REST server, which cannot be had here: a small HTTP server on
 * loopback that answers the storage SDK's object queries (GET /1.1/classes/<Class> with `where`
 * equality and $gt, and `order`) from the rows it is given, in the {"results": [...]} form the
 * SDK reads. Rows come from a JSON file ({"Version": [{...}, ...]}) or from addRow.
 *
 * Start it on its own: java ... com.ralsalix.baile.standin.LeanCloudServer PORT ROWS.json
 */
package com.ralsalix.baile.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LeanCloudServer {
    private static final String PATH = "/1.1/classes/";

    private final HttpServer server;
    private final Map<String, List<JsonObject>> rows = new ConcurrentHashMap<>();

    public LeanCloudServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
    }

    public void addRow(String className, JsonObject row) {
        rows.computeIfAbsent(className, k -> new CopyOnWriteArrayList<>()).add(row);
    }

    public void addRows(String json) {
        for (Map.Entry<String, JsonElement> table : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                addRow(table.getKey(), row.getAsJsonObject());
            }
        }
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Every request method is answered as a query, and limit, skip and count are never applied,
     * unlike the LeanCloud REST API.
     */
    private void handle(HttpExchange exchange) throws IOException {
        String className = exchange.getRequestURI().getPath().substring(PATH.length());
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        JsonObject where = params.containsKey("where")
                ? JsonParser.parseString(params.get("where")).getAsJsonObject() : new JsonObject();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows.getOrDefault(className, new ArrayList<>())) {
            if (matches(row, where)) {
                found.add(row);
            }
        }
        if (params.containsKey("order")) {
            found.sort(order(params.get("order")));
        }
        JsonArray results = new JsonArray();
        found.forEach(results::add);
        JsonObject body = new JsonObject();
        body.add("results", results);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static boolean matches(JsonObject row, JsonObject where) {
        for (Map.Entry<String, JsonElement> condition : where.entrySet()) {
            JsonElement value = row.get(condition.getKey());
            JsonElement wanted = condition.getValue();
            // Only $gt is understood; a condition with any other operator, such as $lt or $in, is
            // compared whole by equality, so rows never match it, while the real service evaluates
            // those operators.
            if (wanted.isJsonObject() && wanted.getAsJsonObject().has("$gt")) {
                if (value == null || compare(value, wanted.getAsJsonObject().get("$gt")) <= 0) {
                    return false;
                }
            } else if (!wanted.equals(value)) {
                return false;
            }
        }
        return true;
    }

    private static Comparator<JsonObject> order(String keys) {
        Comparator<JsonObject> order = (a, b) -> 0;
        for (String key : keys.split(",")) {
            boolean descending = key.startsWith("-");
            String field = descending ? key.substring(1) : key;
            Comparator<JsonObject> byField = (a, b) -> compare(a.get(field), b.get(field));
            order = order.thenComparing(descending ? byField.reversed() : byField);
        }
        return order;
    }

    /** Numbers by value, anything else by its text; a missing value comes first. */
    private static int compare(JsonElement a, JsonElement b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a.isJsonPrimitive() && b.isJsonPrimitive()
                && ((JsonPrimitive) a).isNumber() && ((JsonPrimitive) b).isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return (a.isJsonPrimitive() ? a.getAsString() : a.toString())
                .compareTo(b.isJsonPrimitive() ? b.getAsString() : b.toString());
    }

    public static void main(String[] args) throws IOException {
        LeanCloudServer server = new LeanCloudServer(Integer.parseInt(args[0]));
        server.addRows(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8));
        server.start();
        System.out.println("LeanCloud stand-in listening on 127.0.0.1:" + args[0]);
    }
}
