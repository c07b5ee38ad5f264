// Stand-in for the app's backend server, which can't be had here: the JDK's HttpServer answering
// the calls that ApiServices makes, form posts in and JSON out ({status, message, result}). Its
// state lives in memory, seeded from seed.json beside this file; the images it names are plain
// one-colour PNGs that it makes itself under /img/.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class BackendServer {
    private final JsonObject seed;
    private final JsonArray users;
    private final HttpServer server;
    private int orders;

    /** Starts serving on localhost at the given port; 0 picks a free one. */
    public BackendServer(int port) throws IOException {
        seed = new Gson().fromJson(Files.readString(Path.of("stubs/backend/seed.json")), JsonObject.class);
        users = seed.getAsJsonArray("users");
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] out;
        if (path.startsWith("img/")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), path.hashCode() & 0xFFFFFF);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            out = png.toByteArray();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                out = answer(path, body).toString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private JsonObject answer(String path, String body) {
        Map<String, List<String>> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.computeIfAbsent(decode(pair.substring(0, eq)), key -> new ArrayList<>())
                        .add(decode(pair.substring(eq + 1)));
            }
        }
        JsonObject user = find("id", field(form, "user_id"));
        switch (path) {
            case "register":
                return register(field(form, "name"), field(form, "mobile"), field(form, "password"));
            case "verifypin":
                JsonObject found = find("mobile", field(form, "mobile"));
                if (found == null || !found.get("password").getAsString().equals(field(form, "password"))) {
                    return reply(false, "Incorrect Pin");
                }
                return reply(true, "Pin verified", pick(found, "id", "name", "email"));
            case "updateprofile":
                if (user == null) {
                    return reply(false, "User not found");
                }
                user.addProperty("mobile", field(form, "mobile"));
                user.addProperty("email", field(form, "email"));
                return reply(true, "Profile updated successfully");
            case "getUserProfile":
                return user == null ? reply(false, "User not found") : reply(true, "", pick(user, "status", "wallet"));
            case "addfund":
                BigDecimal amount = number(field(form, "amount"));
                if (user == null) {
                    return reply(false, "User not found");
                }
                return amount == null ? reply(false, "Amount must be more than 0") : credit(user, amount, "Fund added successfully");
            case "placeBid":
                return placeBid(user, form.getOrDefault("points", List.of()));
            case "createOrder":
                JsonObject order = new Gson().fromJson(body, JsonObject.class);
                order.addProperty("id", "order_" + ++orders);
                return order;
            case "getAppLimitation":
                return reply(true, "", seed.get("settings"));
            case "getGames":
                JsonObject games = reply(true, "", seed.getAsJsonArray("games"));
                String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
                games.getAsJsonArray("result").forEach(game -> game.getAsJsonObject().addProperty("date", today));
                return games;
            case "getBanners":
                return reply(true, "", seed.getAsJsonArray("banners"));
            case "getCategories":
                return reply(true, "", seed.getAsJsonArray("categories"));
            case "getChart":
                JsonArray rows = new JsonArray();
                seed.getAsJsonArray("chart").forEach(row -> {
                    if (row.getAsJsonObject().get("gameId").getAsString().equals(field(form, "game_id"))) {
                        rows.add(row);
                    }
                });
                return reply(true, "", rows);
            default:
                return reply(false, "Unknown call " + path);
        }
    }

    private JsonObject register(String name, String mobile, String password) {
        if (name.isEmpty() || mobile.isEmpty() || password.isEmpty()) {
            return reply(false, "Name, mobile and password are required");
        }
        if (find("mobile", mobile) != null) {
            return reply(false, "Mobile number already registered");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(users.size() + 1));
        user.addProperty("name", name);
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        user.addProperty("email", "");
        user.addProperty("status", "true");
        user.addProperty("wallet", 0);
        users.add(user);
        return reply(true, "Registration successful");
    }

    /** Takes the sum of the bids' points from the wallet, if each bid has points and it covers them. */
    private JsonObject placeBid(JsonObject user, List<String> points) {
        BigDecimal total = BigDecimal.ZERO;
        for (String point : points) {
            BigDecimal value = number(point);
            if (value == null) {
                return reply(false, "Points must be more than 0");
            }
            total = total.add(value);
        }
        if (user == null || points.isEmpty()) {
            return reply(false, "No bids to place");
        }
        if (total.compareTo(user.get("wallet").getAsBigDecimal()) > 0) {
            return reply(false, "Insufficient wallet balance");
        }
        return credit(user, total.negate(), "Bid placed successfully");
    }

    private JsonObject credit(JsonObject user, BigDecimal amount, String message) {
        user.addProperty("wallet", user.get("wallet").getAsBigDecimal().add(amount).stripTrailingZeros().toPlainString());
        return reply(true, message);
    }

    /** A positive number, or null. */
    private static BigDecimal number(String text) {
        try {
            BigDecimal value = new BigDecimal(text);
            return value.signum() > 0 ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private JsonObject find(String key, String value) {
        for (JsonElement user : users) {
            if (user.getAsJsonObject().get(key).getAsString().equals(value)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject picked = new JsonObject();
        for (String key : keys) {
            picked.add(key, from.get(key));
        }
        return picked;
    }

    private static String field(Map<String, List<String>> form, String key) {
        return form.getOrDefault(key, List.of("")).get(0);
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private JsonObject reply(boolean status, String message) {
        return reply(status, message, new JsonArray());
    }

    /** The result holds copies of the items, with image paths made into this server's URLs. */
    private JsonObject reply(boolean status, String message, JsonElement items) {
        JsonArray result = new JsonArray();
        for (JsonElement item : items.isJsonArray() ? items.getAsJsonArray() : List.of(items)) {
            JsonObject copy = item.getAsJsonObject().deepCopy();
            for (Map.Entry<String, JsonElement> entry : copy.entrySet()) {
                if (entry.getValue().isJsonPrimitive() && entry.getValue().getAsString().startsWith("img/")) {
                    entry.setValue(new JsonPrimitive(getUrl() + entry.getValue().getAsString()));
                }
            }
            result.add(copy);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        reply.add("result", result);
        return reply;
    }
}
