/*
 * Stand-in for the app's API server, which can't be had here: a small working replacement that serves
 * every call of GetDataService on 127.0.0.1. Districts, tehsils, UCs and the one user come from
 * data.json beside this file; registered children live in memory. Its sign-in (/Token) is a plain
 * stand-in: the one user gets a random bearer token, and the calls with an Authorization header
 * refuse any other.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ApiServer {
    private final HttpServer server;
    private final JsonObject data;
    private final List<JsonObject> children = new ArrayList<>();
    private final Set<String> tokens = new HashSet<>();
    private int lastId;

    private ApiServer(int port) throws IOException {
        data = new JsonParser().parse(new InputStreamReader(
                ApiServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 400, message("Message", "Bad request: " + e.getMessage()));
            }
        });
        server.start();
    }

    /** Serves on the given port of 127.0.0.1; 0 takes a free one. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Forgets every registered child and issued token. */
    public synchronized void reset() {
        children.clear();
        tokens.clear();
    }

    /** The children held, as NVCList shows them (keys Id, ChildName, Is_Vaccinated, ...). */
    public synchronized List<JsonObject> children() {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject child : children)
            copies.add(child.deepCopy());
        return copies;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        switch (path[0]) {
            case "GetDistrictList":
                int division = Integer.parseInt(path[1]);
                send(exchange, 200, list(data.getAsJsonArray("districts"), "Tehsils",
                        d -> division == 0 || d.get("DivisionCode").getAsInt() == division));
                return;
            case "GetTehsilList":
                send(exchange, 200, list(childrenOf(data.getAsJsonArray("districts"), path[1], "Tehsils"), "UCs", t -> true));
                return;
            case "GetUCList":
                JsonArray ucs = new JsonArray();
                for (JsonElement district : data.getAsJsonArray("districts"))
                    ucs.addAll(childrenOf(district.getAsJsonObject().getAsJsonArray("Tehsils"), path[1], "UCs"));
                send(exchange, 200, list(ucs, null, u -> true));
                return;
            case "Token":
                signIn(exchange, body);
                return;
            case "api":
                if (path.length == 3 && path[2].equals("SaveChildInformation")) {
                    save(exchange, new JsonParser().parse(body).getAsJsonObject());
                    return;
                }
                break;
            case "GetStatusCount":
            case "NVCList":
            case "UpdateStatus":
                if (!tokens.contains(token(exchange.getRequestHeaders().getFirst("Authorization")))) {
                    send(exchange, 401, message("Message", "Authorization has been denied for this request."));
                    return;
                }
                if (path[0].equals("GetStatusCount"))
                    counts(exchange);
                else if (path[0].equals("NVCList"))
                    nonVaccinated(exchange, new JsonParser().parse(body).getAsJsonObject());
                else
                    markVaccinated(exchange, new JsonParser().parse(body).getAsJsonObject());
                return;
        }
        send(exchange, 404, message("Message", "No HTTP resource was found that matches the request URI."));
    }

    private interface Filter {
        boolean keep(JsonObject item);
    }

    /** {"Message":"OK","Data":[...]} with the kept items, less their nested list. */
    private static JsonObject list(JsonArray items, String nested, Filter filter) {
        JsonArray kept = new JsonArray();
        for (JsonElement item : items) {
            if (!filter.keep(item.getAsJsonObject()))
                continue;
            JsonObject copy = item.getAsJsonObject().deepCopy();
            if (nested != null)
                copy.remove(nested);
            kept.add(copy);
        }
        JsonObject answer = message("Message", "OK");
        answer.add("Data", kept);
        return answer;
    }

    private static JsonArray childrenOf(JsonArray parents, String code, String nested) {
        for (JsonElement parent : parents)
            if (parent.getAsJsonObject().get("Code").getAsString().equals(code))
                return parent.getAsJsonObject().getAsJsonArray(nested);
        return new JsonArray();
    }

    private void signIn(HttpExchange exchange, String form) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            String[] field = pair.split("=", 2);
            fields.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8),
                    field.length > 1 ? URLDecoder.decode(field[1], StandardCharsets.UTF_8) : "");
        }
        JsonObject user = data.getAsJsonObject("user");
        if (!"password".equals(fields.get("grant_type"))) {
            send(exchange, 400, message("error", "unsupported_grant_type"));
        } else if (user.get("Username").getAsString().equals(fields.get("Username"))
                && user.get("Password").getAsString().equals(fields.get("Password"))) {
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            JsonObject answer = message("access_token", token);
            answer.addProperty("token_type", "bearer");
            answer.addProperty("expires_in", 86399);
            send(exchange, 200, answer);
        } else {
            JsonObject answer = message("error", "invalid_grant");
            answer.addProperty("error_description", "The user name or password is incorrect.");
            send(exchange, 400, answer);
        }
    }

    /** The token of an Authorization value "bearer <token>", or null. */
    private static String token(String authorization) {
        if (authorization == null)
            return null;
        String[] parts = authorization.split(" ", 2);
        return parts.length == 2 && parts[0].equalsIgnoreCase("bearer") ? parts[1] : null;
    }

    /** Stores the posted child under the keys NVCList gives (missingTown as MissingTown, aICName as AICName). */
    private void save(HttpExchange exchange, JsonObject posted) throws IOException {
        JsonObject child = new JsonObject();
        child.addProperty("Id", ++lastId);
        for (Map.Entry<String, JsonElement> field : posted.entrySet())
            child.add(Character.toUpperCase(field.getKey().charAt(0)) + field.getKey().substring(1), field.getValue());
        child.addProperty("Is_Vaccinated", false);
        child.addProperty("RecordStatus", true);
        List<String> address = new ArrayList<>();
        for (String part : new String[]{"PresentHouseNo", "PresentStreet", "PresentTown"})
            if (child.has(part) && !child.get(part).getAsString().isEmpty())
                address.add(child.get(part).getAsString());
        if (!address.isEmpty())
            child.addProperty("PresentAddress", String.join(", ", address));
        children.add(child);

        JsonObject record = posted.deepCopy();
        record.addProperty("id", lastId);
        record.addProperty("recordStatus", true);
        JsonObject answer = message("status", "true");
        answer.addProperty("message", "Child information saved successfully");
        answer.add("data", record);
        send(exchange, 200, answer);
    }

    private void counts(HttpExchange exchange) throws IOException {
        int vaccinated = 0;
        for (JsonObject child : children)
            if (child.get("Is_Vaccinated").getAsBoolean())
                vaccinated++;
        JsonObject answer = new JsonObject();
        answer.addProperty("nv", vaccinated);
        answer.addProperty("nvc", children.size() - vaccinated);
        send(exchange, 200, answer);
    }

    private void nonVaccinated(HttpExchange exchange, JsonObject paging) throws IOException {
        List<JsonObject> waiting = new ArrayList<>();
        for (JsonObject child : children)
            if (!child.get("Is_Vaccinated").getAsBoolean())
                waiting.add(child);
        int size = Math.max(0, paging.get("PageSize").getAsInt());
        int from = Math.min(waiting.size(), Math.max(0, paging.get("Page").getAsInt() - 1) * size);
        JsonArray page = new JsonArray();
        for (JsonObject child : waiting.subList(from, Math.min(waiting.size(), from + size)))
            page.add(child);
        JsonObject list = new JsonObject();
        list.addProperty("RecordsFiltered", waiting.size());
        list.addProperty("RecordsTotal", waiting.size());
        list.add("Data", page);
        JsonObject answer = message("status", "true");
        answer.addProperty("Message", "OK");
        answer.add("data", list);
        send(exchange, 200, answer);
    }

    private void markVaccinated(HttpExchange exchange, JsonObject update) throws IOException {
        int id = update.get("Id").getAsInt();
        for (JsonObject child : children) {
            if (child.get("Id").getAsInt() == id) {
                child.addProperty("Is_Vaccinated", true);
                for (String key : new String[]{"Latitude", "Longitude", "ChildPicture"})
                    child.add(key, update.get(key));
                JsonObject answer = message("status", "true");
                answer.addProperty("message", "Child marked as vaccinated");
                send(exchange, 200, answer);
                return;
            }
        }
        JsonObject answer = message("status", "false");
        answer.addProperty("message", "No child with id " + id);
        send(exchange, 200, answer);
    }

    private static JsonObject message(String key, String value) {
        JsonObject answer = new JsonObject();
        answer.addProperty(key, value);
        return answer;
    }

    private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
