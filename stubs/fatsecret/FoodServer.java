package fatsecret;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the FatSecret food database, an outside server: a small replacement on the JDK's
 * HTTP server at 127.0.0.1 that answers GET rest/server.api for the three methods the app calls
 * (foods.search.v2, food.get.v3, food.find_id_for_barcode) from a tiny food list it holds.
 * {@link #start()} sets the system property {@link #URL_PROPERTY}, which FatSecretService reads.
 */
public final class FoodServer {
    public static final String URL_PROPERTY = "fatsecret.url";

    /** id, name, brand, barcode, serving, grams, kcal, carbs g, protein g, fat g. */
    private static final String[][] FOODS = {
        {"1001", "Apple", "", "0000000010011", "1 medium", "182", "95", "25", "0.5", "0.3"},
        {"1002", "Banana", "", "0000000010028", "1 medium", "118", "105", "27", "1.3", "0.4"},
        {"1003", "White Bread", "Bakehouse", "0000000010035", "1 slice", "25", "67", "13", "2", "0.8"},
        {"1004", "Brown Rice", "", "0000000010042", "1 cup", "195", "216", "45", "5", "1.8"},
        {"1005", "Orange Juice", "Sunfarm", "0000000010059", "1 cup", "248", "112", "26", "1.7", "0.5"},
        {"1006", "Whole Milk", "", "0000000010066", "1 cup", "244", "149", "12", "8", "8"},
        {"1007", "Pasta", "", "0000000010073", "1 cup cooked", "140", "221", "43", "8", "1.3"},
        {"1008", "Greek Yogurt", "Dairyfield", "0000000010080", "1 container", "170", "100", "6", "17", "0.7"}};

    private final ObjectMapper json = new ObjectMapper();
    private final HttpServer http;

    private FoodServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/rest/server.api", this::handle);
    }

    public static FoodServer start() throws IOException {
        FoodServer server = new FoodServer();
        server.http.start();
        System.setProperty(URL_PROPERTY, server.baseUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        System.clearProperty(URL_PROPERTY);
    }

    private ObjectNode food(String[] row, boolean withServings) {
        ObjectNode food = json.createObjectNode();
        food.put("food_id", row[0]).put("food_name", row[1])
            .put("food_type", row[2].isEmpty() ? "Generic" : "Brand")
            .put("food_url", "https://foods.example/" + row[0])
            .put("food_description", "Per " + row[4] + " - Calories: " + row[6] + "kcal | Fat: "
                + row[9] + "g | Carbs: " + row[7] + "g | Protein: " + row[8] + "g");
        if (!row[2].isEmpty()) {
            food.put("brand_name", row[2]);
        }
        if (withServings) {
            ObjectNode serving = food.putObject("servings").putArray("serving").addObject();
            serving.put("serving_id", row[0] + "1").put("serving_description", row[4])
                .put("metric_serving_amount", row[5]).put("metric_serving_unit", "g")
                .put("number_of_units", "1.000").put("measurement_description", row[4])
                .put("is_default", "1").put("calories", row[6]).put("carbohydrate", row[7])
                .put("protein", row[8]).put("fat", row[9]);
        }
        return food;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        ObjectNode out = json.createObjectNode();
        String method = q.getOrDefault("method", "");
        int status = 200;
        if (method.equals("foods.search.v2")) {
            String words = q.getOrDefault("search_expression", "").toLowerCase().trim();
            ObjectNode search = out.putObject("foods_search");
            ArrayNode found = search.putObject("results").putArray("food");
            for (String[] row : FOODS) {
                if ((row[1] + " " + row[2]).toLowerCase().contains(words)) {
                    found.add(food(row, q.containsKey("flag_default_serving")));
                }
            }
            search.put("max_results", 20).put("total_results", found.size()).put("page_number", 0);
        } else if (method.equals("food.get.v3")) {
            status = 404;
            for (String[] row : FOODS) {
                if (row[0].equals(q.get("food_id"))) {
                    out.set("food", food(row, true));
                    status = 200;
                }
            }
        } else if (method.equals("food.find_id_for_barcode")) {
            for (String[] row : FOODS) {
                if (row[3].equals(q.get("barcode"))) {
                    out.putObject("food_id").put("value", row[0]);
                }
            }
        } else {
            status = 400;
            out.putObject("error").put("code", 2).put("message", "Unknown method: " + method);
        }
        byte[] body = json.writeValueAsBytes(out);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
