/*
 * Stand-in for the shop backend's catalogue database: reads catalogue.json (categories, products,
 * attributes, reviews, countries, shipping and payment methods, coupons, dashboard, offers, seed
 * customers) and answers price, stock and lookup questions about it.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Read-only view of the catalogue file. Prices in the file are in the base currency.
 */
final class Catalogue {

    final JsonObject root;
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    final Map<String, JsonObject> categories = new LinkedHashMap<>();
    final Map<String, String> parentOf = new LinkedHashMap<>();
    /** Units in stock by product id; orders and cancellations change it. */
    final Map<String, Integer> qty = new HashMap<>();

    Catalogue(InputStream in) {
        root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : root.getAsJsonArray("products")) {
            products.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            if (e.getAsJsonObject().has("qty")) qty.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject().get("qty").getAsInt());
        }
        indexCategories(root.getAsJsonArray("categories"), null);
    }

    private void indexCategories(JsonArray list, String parent) {
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            categories.put(s(c, "id"), c);
            if (parent != null) parentOf.put(s(c, "id"), parent);
            if (c.has("children")) indexCategories(c.getAsJsonArray("children"), s(c, "id"));
        }
    }

    /* ---------- plain accessors ---------- */

    static String s(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static double d(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    static boolean b(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).getAsBoolean();
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        if (o != null && o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) list.add(e.getAsString());
        }
        return list;
    }

    static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        if (o != null && o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    JsonObject settings() {
        return root.getAsJsonObject("settings");
    }

    JsonObject product(String id) {
        return id == null ? null : products.get(id);
    }

    JsonObject productBySku(String sku) {
        for (JsonObject p : products.values()) {
            if (s(p, "sku").equalsIgnoreCase(sku)) return p;
        }
        return null;
    }

    List<JsonObject> visibleProducts() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : products.values()) {
            if (!p.has("visible") || b(p, "visible")) list.add(p);
        }
        return list;
    }

    /** The category and every category below it. */
    Set<String> withDescendants(String categoryId) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(categoryId);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (Map.Entry<String, String> e : parentOf.entrySet()) {
                if (ids.contains(e.getValue()) && ids.add(e.getKey())) grew = true;
            }
        }
        return ids;
    }

    boolean inCategory(JsonObject p, String categoryId) {
        Set<String> ids = withDescendants(categoryId);
        for (String c : strings(p, "categories")) {
            if (ids.contains(c)) return true;
        }
        return false;
    }

    JsonObject attribute(String code) {
        return root.getAsJsonObject("attributes").getAsJsonObject(code);
    }

    String optionLabel(String code, String optionId) {
        JsonObject options = attribute(code).getAsJsonObject("options");
        return options.has(optionId) ? s(options.getAsJsonObject(optionId), "label") : optionId;
    }

    JsonObject find(String listKey, String idKey, String id) {
        for (JsonObject o : objects(root, listKey)) {
            if (s(o, idKey).equals(id)) return o;
        }
        return null;
    }

    /* ---------- products: children, price, stock ---------- */

    List<JsonObject> children(JsonObject p) {
        List<JsonObject> list = new ArrayList<>();
        String key = p.has("configurable") ? "configurable" : null;
        List<String> ids = key != null ? strings(p.getAsJsonObject(key), "children")
                : p.has("grouped") ? strings(p, "grouped") : strings(p, "bundle");
        for (String id : ids) {
            if (products.containsKey(id)) list.add(products.get(id));
        }
        return list;
    }

    /** Regular price; for configurable and grouped products the lowest child price. */
    double price(JsonObject p) {
        String type = s(p, "type");
        if (type.equals("configurable") || type.equals("grouped")) {
            double min = Double.MAX_VALUE;
            for (JsonObject c : children(p)) min = Math.min(min, type.equals("grouped") ? finalPrice(c) : price(c));
            return min == Double.MAX_VALUE ? 0 : min;
        }
        return d(p, "price") + linksIncludedPrice(p);
    }

    /** Price actually charged: the special price when it is lower. */
    double finalPrice(JsonObject p) {
        String type = s(p, "type");
        if (type.equals("configurable")) {
            double min = Double.MAX_VALUE;
            for (JsonObject c : children(p)) min = Math.min(min, finalPrice(c));
            return min == Double.MAX_VALUE ? 0 : min;
        }
        if (type.equals("grouped")) return price(p);
        double special = d(p, "special_price");
        return p.has("special_price") && special < d(p, "price") ? special + linksIncludedPrice(p) : price(p);
    }

    /**
     * Links that are not bought one by one are all included, so their sum is part of the price;
     * links bought one by one show the cheapest as the starting price.
     */
    private double linksIncludedPrice(JsonObject p) {
        if (!p.has("links")) return 0;
        boolean separately = b(p.getAsJsonObject("links"), "purchased_separately");
        double sum = 0;
        double min = Double.MAX_VALUE;
        for (JsonObject l : objects(p.getAsJsonObject("links"), "items")) {
            sum += d(l, "price");
            min = Math.min(min, d(l, "price"));
        }
        return separately ? (min == Double.MAX_VALUE ? 0 : min) : sum;
    }

    int discountPercent(JsonObject p) {
        double price = price(p);
        double fin = finalPrice(p);
        return price > 0 && fin < price ? (int) Math.round((price - fin) * 100 / price) : 0;
    }

    int stock(JsonObject p) {
        String type = s(p, "type");
        if (type.equals("configurable") || type.equals("grouped")) {
            int sum = 0;
            for (JsonObject c : children(p)) sum += stock(c);
            return sum;
        }
        if (type.equals("bundle")) {
            int min = qty.getOrDefault(s(p, "id"), 0);
            for (JsonObject c : children(p)) min = Math.min(min, stock(c));
            return min;
        }
        return qty.getOrDefault(s(p, "id"), 0);
    }

    boolean hasOptions(JsonObject p) {
        String type = s(p, "type");
        return type.equals("configurable") || type.equals("grouped") || type.equals("bundle")
                || p.has("custom_options")
                || p.has("links") && b(p.getAsJsonObject("links"), "purchased_separately");
    }

    boolean isVirtual(JsonObject p) {
        String type = s(p, "type");
        return type.equals("virtual") || type.equals("downloadable");
    }

    /* ---------- stores and currencies ---------- */

    JsonObject store(String id) {
        return find("stores", "store_id", id);
    }

    JsonObject defaultStore() {
        String id = s(objects(root, "websites").get(0), "default_store_id");
        return store(id);
    }

    JsonObject currency(String code) {
        JsonObject all = root.getAsJsonObject("currencies");
        return all.has(code) ? all.getAsJsonObject(code) : null;
    }

    static String number(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
