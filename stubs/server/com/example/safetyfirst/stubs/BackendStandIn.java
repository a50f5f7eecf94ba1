// Stand-in for the app's three backends (not part of the app, test sources only): the IP location
// server (GET json/), the install-referrer collector (POST referrer) and the data-breach lookup
// (GET breachedaccount/{email}). Answers come from stubs/server/ip-ranges.csv and
// stubs/server/breaches.json; it listens on 127.0.0.1 only.
package com.example.safetyfirst.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackendStandIn {
    private final HttpServer server;
    private final List<String[]> ipRanges;
    private final JsonObject breachData;
    private final List<String> referrers = new CopyOnWriteArrayList<>();

    private BackendStandIn(HttpServer server, List<String[]> ipRanges, JsonObject breachData) {
        this.server = server;
        this.ipRanges = ipRanges;
        this.breachData = breachData;
    }

    /** Starts on 127.0.0.1 at the given port (0 picks a free one), reading the data files from the project root. */
    public static BackendStandIn start(int port) throws IOException {
        Path dataDir = Path.of(System.getProperty("user.dir"), "stubs", "server");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendStandIn standIn = new BackendStandIn(
                server, readIpRanges(dataDir.resolve("ip-ranges.csv")), readBreaches(dataDir.resolve("breaches.json")));
        server.createContext("/json/", standIn::location);
        server.createContext("/referrer", standIn::referrer);
        server.createContext("/breachedaccount/", standIn::breaches);
        server.start();
        return standIn;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The bodies posted to referrer, oldest first. */
    public List<String> referrers() {
        return List.copyOf(referrers);
    }

    public static void main(String[] args) throws Exception {
        BackendStandIn standIn = start(8089);
        System.out.println("Backend stand-in at " + standIn.baseUrl());
        Thread.currentThread().join();
    }

    // {query, country, city, org} for the caller's address, or for the first X-Forwarded-For entry
    // when given. An address in no listed range gets only query.
    private void location(HttpExchange exchange) throws IOException {
        String forwardedFor = exchange.getRequestHeaders().getFirst("X-Forwarded-For");
        String ip = forwardedFor != null
                ? forwardedFor.split(",")[0].trim()
                : exchange.getRemoteAddress().getAddress().getHostAddress();
        JsonObject answer = new JsonObject();
        answer.addProperty("query", ip);
        long address = ipv4ToLong(ip);
        for (String[] range : ipRanges) {
            if (address >= ipv4ToLong(range[0]) && address <= ipv4ToLong(range[1])) {
                answer.addProperty("country", range[2]);
                answer.addProperty("city", range[3]);
                answer.addProperty("org", range[4]);
                break;
            }
        }
        send(exchange, 200, answer.toString());
    }

    private void referrer(HttpExchange exchange) throws IOException {
        referrers.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        exchange.sendResponseHeaders(204, -1);
        exchange.close();
    }

    // The email's breaches as a JSON array, [] when it has none. LogoPath is made absolute on this
    // server.
    private void breaches(HttpExchange exchange) throws IOException {
        String email = exchange.getRequestURI().getPath().substring("/breachedaccount/".length());
        JsonArray answer = new JsonArray();
        JsonElement names = breachData.getAsJsonObject("accounts").get(email);
        if (names != null) {
            for (JsonElement name : names.getAsJsonArray()) {
                for (JsonElement breach : breachData.getAsJsonArray("breaches")) {
                    JsonObject entry = breach.getAsJsonObject();
                    if (entry.get("Name").getAsString().equals(name.getAsString())) {
                        JsonObject copy = entry.deepCopy();
                        copy.addProperty("LogoPath", baseUrl() + entry.get("LogoPath").getAsString());
                        answer.add(copy);
                    }
                }
            }
        }
        send(exchange, 200, answer.toString());
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // -1 for anything that is not a dotted IPv4 address, so it falls in no range.
    private static long ipv4ToLong(String ip) {
        String[] parts = ip.split("\\.");
        if (parts.length != 4) return -1;
        long result = 0;
        try {
            for (String part : parts) result = result * 256 + Integer.parseInt(part);
        } catch (NumberFormatException e) {
            return -1;
        }
        return result;
    }

    // Rows of start_ip,end_ip,country,city,org; comment lines and the header are skipped.
    private static List<String[]> readIpRanges(Path file) throws IOException {
        List<String[]> ranges = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#") || line.startsWith("start_ip")) continue;
            ranges.add(line.split(",", -1));
        }
        return ranges;
    }

    private static JsonObject readBreaches(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }
}
