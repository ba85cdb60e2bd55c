/*
 * Stand-in for the shop backend's mobile-API response builders: turns catalogue data and the
 * in-memory state into the JSON shapes that the app's VolleyResponseParser reads.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static shopserver.Catalogue.b;
import static shopserver.Catalogue.d;
import static shopserver.Catalogue.objects;
import static shopserver.Catalogue.s;
import static shopserver.Catalogue.strings;

/**
 * JSON builders; every method reads the request for store, currency and host.
 */
final class Views {

    private final Store st;
    private final Catalogue cat;

    Views(Store st) {
        this.st = st;
        this.cat = st.cat;
    }

    /* ---------- generic helpers ---------- */

    /** An object from key/value pairs; values may be strings, numbers, booleans, lists or JSON. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object e : (Iterable<?>) v) a.add(j(e));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static JsonObject status(boolean ok, String message) {
        return o("status", ok ? "success" : "error", "message", message);
    }

    /* ---------- store details ---------- */

    JsonObject storeDetails(ShopServer.Req r) {
        JsonObject set = cat.settings();
        List<JsonObject> pages = objects(cat.root, "cms_pages");
        JsonArray websites = new JsonArray();
        for (JsonObject w : objects(cat.root, "websites")) {
            websites.add(o("website_id", s(w, "website_id"), "website_name", s(w, "website_name"),
                    "is_default", s(w, "website_id").equals(s(r.store, "website_id")) ? 1 : 0,
                    "default_store_id", s(w, "default_store_id")));
        }
        JsonArray stores = new JsonArray();
        for (JsonObject store : objects(cat.root, "stores")) {
            boolean chosen = store == r.store;
            String storeCurrency = chosen ? r.currencyCode : strings(store, "currencies").get(0);
            JsonArray currencies = new JsonArray();
            for (String code : strings(store, "currencies")) {
                JsonObject c = cat.currency(code);
                currencies.add(o("code", code, "label", s(c, "label"), "symbol", s(c, "symbol"),
                        "is_default", code.equals(storeCurrency) ? 1 : 0));
            }
            stores.add(o("store_id", s(store, "store_id"), "store_name", s(store, "store_name"),
                    "language_code", s(store, "language_code"), "currency_code", storeCurrency,
                    "currency_sign", s(cat.currency(storeCurrency), "symbol"), "website_id", s(store, "website_id"),
                    "store_base_url", r.base, "deliverydate_enabled", b(store, "deliverydate_enabled"), "deliverydate_display_at", "0",
                    "zip_validator_enable", b(set, "zip_validator_enable"), "show_estimated_time", true,
                    "zip_check_label", s(set, "zip_check_label"), "zip_check_button_text", s(set, "zip_check_button_text"),
                    "estimated_time_format", s(set, "estimated_time_format"),
                    "is_active_wishlist", b(set, "is_active_wishlist"), "is_default", chosen ? 1 : 0,
                    "allowed_currencies", currencies));
        }
        return o("website", websites, "stores", stores, "cms_pages", cat.root.get("cms_pages"),
                "bottom_navigation_modules", set.get("bottom_navigation_modules"),
                "bottom_navigation_enabled", b(set, "bottom_navigation_enabled"),
                "help_toll", s(set, "help_toll"), "help_email", s(set, "help_email"),
                "help_address", s(set, "help_address"), "appstore_link", "", "playstore_link", "",
                "inappupdate_link", "", "privacypage_url", s(pages.get(2), "content"),
                "aboutuspage_url", s(pages.get(0), "content"), "faq_url", s(pages.get(1), "content"),
                "dds_support_enable", false, "enable_contactus", b(set, "enable_contactus"),
                "magento_version", true, "byi_enabled", b(set, "byi_enabled"),
                "is_gdpr_active", b(set, "is_gdpr_active"), "background_color", s(set, "background_color"),
                "button_text_color", s(set, "button_text_color"), "color", s(set, "color"),
                "secondary_color", s(set, "secondary_color"), "form_key", r.session.formKey, "googleapi", "",
                "is_site_secure", "0", "is_barcode", s(set, "is_barcode"), "httpsCollection", new JsonArray());
    }

    /* ---------- categories ---------- */

    /** Ids map to {id:{title, category_thumbnail_image}}, children sit under "subcats_<id>". */
    JsonObject categories(ShopServer.Req r, List<JsonObject> list) {
        JsonObject out = new JsonObject();
        for (JsonObject c : list) {
            String id = s(c, "id");
            out.add(id, o(id, o("title", s(c, "title"), "category_thumbnail_image", r.media(s(c, "image")))));
            if (c.has("children")) out.add("subcats_" + id, subCategories(r, objects(c, "children")));
        }
        return out;
    }

    private JsonObject subCategories(ShopServer.Req r, List<JsonObject> list) {
        JsonObject out = new JsonObject();
        for (JsonObject c : list) {
            String id = s(c, "id");
            out.add(id, o("title", s(c, "title"), "category_thumbnail_image", r.media(s(c, "image"))));
            if (c.has("children")) out.add("subcats_" + id, subCategories(r, objects(c, "children")));
        }
        return out;
    }

    /* ---------- products ---------- */

    /** One product as the lists, the dashboard and the wishlist show it. */
    JsonObject listItem(ShopServer.Req r, JsonObject p) {
        Store.WishItem wish = st.wishItem(r.customer(), s(p, "id"));
        int stock = cat.stock(p);
        int[] rating = st.rating(s(p, "id"));
        return o("id", s(p, "id"), "sku", s(p, "sku"), "name", s(p, "name"), "status", "1",
                "qty", String.valueOf(stock), "in_stock", stock > 0 ? "1" : "0",
                "price", r.money(cat.price(p)), "special_price", r.money(cat.finalPrice(p)),
                "image", r.media(s(p, "image")), "type", s(p, "type"), "is_wishlisted", wish != null,
                "wishlist_item_id", wish == null ? "" : wish.id, "review_count", String.valueOf(rating[0]),
                "average_rating", String.valueOf(rating[1]), "byi_url_id", "", "byi_url", byiUrl(r, p),
                "design_id", "", "edit_url", "", "is_addtocart", stock > 0,
                "has_options", cat.hasOptions(p) ? "1" : "0", "save_discount", cat.discountPercent(p),
                "isPreloaded", false);
    }

    /** The designer's page of a designable product; "" for the others. */
    String byiUrl(ShopServer.Req r, JsonObject p) {
        return b(p, "byi") ? r.base + "byi/product/" + s(p, "id") + "/" : "";
    }

    JsonArray listItems(ShopServer.Req r, List<JsonObject> products) {
        JsonArray a = new JsonArray();
        for (JsonObject p : products) a.add(listItem(r, p));
        return a;
    }

    JsonObject productList(ShopServer.Req r, List<JsonObject> all, int page, int limit) {
        int from = Math.min((page - 1) * limit, all.size());
        int to = Math.min(from + limit, all.size());
        return o("productCollection", listItems(r, all.subList(from, to)), "current_page", String.valueOf(page),
                "next_page", to < all.size() ? String.valueOf(page + 1) : "", "item_count", String.valueOf(all.size()));
    }

    JsonObject priceFormat(ShopServer.Req r) {
        return o("pattern", s(r.cur, "symbol") + "%s", "requiredPrecision", 2, "precision", 2, "decimalSymbol", ".",
                "groupSymbol", ",", "groupLength", 3, "integerRequired", false);
    }

    JsonObject productDetail(ShopServer.Req r, JsonObject p) {
        String id = s(p, "id");
        Store.WishItem wish = st.wishItem(r.customer(), id);
        int stock = cat.stock(p);
        int[] rating = st.rating(id);
        List<String> images = new ArrayList<>();
        for (String name : p.has("images") ? strings(p, "images") : List.of(s(p, "image"))) images.add(r.media(name));
        String brand = p.has("brand") ? cat.optionLabel("brand", s(p, "brand")) : "";
        JsonObject data = o("id", id, "sku", s(p, "sku"), "name", s(p, "name"), "status", stock > 0 ? "1" : "0",
                "qty", stock > 0 ? String.valueOf(stock) : "Out of Stock", "in_stock", stock > 0 ? "1" : "0",
                "additional_info", "<table><tr><th>SKU</th><td>" + s(p, "sku") + "</td></tr>"
                        + (brand.isEmpty() ? "" : "<tr><th>Marca</th><td>" + brand + "</td></tr>") + "</table>",
                "save_discount", cat.discountPercent(p), "price", r.money(cat.price(p)),
                "default_price", r.num(cat.price(p)), "default_special_price", r.num(cat.finalPrice(p)),
                "special_price", r.money(cat.finalPrice(p)), "image", r.media(s(p, "image")), "type", s(p, "type"),
                "is_wishlisted", wish != null, "wishlist_item_id", wish == null ? "" : wish.id,
                "review_count", String.valueOf(rating[0]), "rating_summary", String.valueOf(rating[1]),
                "short_description", s(p, "short_description"), "description", s(p, "description"),
                "product_url", r.base + "product/view/?id=" + Base64.getEncoder().encodeToString(id.getBytes()),
                "all_images", images, "byi_url_id", "", "byi_url", byiUrl(r, p), "price_format", priceFormat(r));
        JsonArray associated = new JsonArray();
        List<JsonObject> others = new ArrayList<>();
        if (s(p, "type").equals("grouped")) {
            others = cat.children(p);
        } else {
            String first = strings(p, "categories").isEmpty() ? "" : strings(p, "categories").get(strings(p, "categories").size() - 1);
            for (JsonObject q : cat.visibleProducts()) {
                if (q != p && !first.isEmpty() && cat.inCategory(q, first) && others.size() < 4) others.add(q);
            }
        }
        for (JsonObject q : others) {
            Store.WishItem w = st.wishItem(r.customer(), s(q, "id"));
            int qs = cat.stock(q);
            associated.add(o("id", s(q, "id"), "is_wishlisted", w != null, "wishlist_item_id", w == null ? "" : w.id,
                    "sku", s(q, "sku"), "name", s(q, "name"), "image", r.media(s(q, "image")),
                    "status", qs > 0 ? "1" : "0", "qty", qs > 0 ? String.valueOf(qs) : "Out of Stock",
                    "price", r.money(cat.price(q)), "save_discount", String.valueOf(cat.discountPercent(q)),
                    "special_price", r.money(cat.finalPrice(q))));
        }
        return o("productdata", List.of(data), "form_key", r.session.formKey, "associated_products_list", associated,
                "config_data", configData(r, p), "related_products_list", new JsonArray());
    }

    /** Options of the product: configurable attributes, custom options, grouped children, links. */
    private JsonObject configData(ShopServer.Req r, JsonObject p) {
        String type = s(p, "type");
        JsonObject out = o("status", cat.stock(p) > 0 ? 1 : 0, "type", type);
        if (type.equals("grouped")) {
            JsonArray children = new JsonArray();
            for (JsonObject c : cat.children(p)) {
                children.add(o("name", s(c, "name"), "price", r.money(cat.finalPrice(c)),
                        "is_in_stock", cat.stock(c) > 0 ? "1" : "0", "product_id", s(c, "id")));
            }
            out.add("config", children);
            return out;
        }
        JsonObject config = new JsonObject();
        if (type.equals("configurable")) {
            JsonObject conf = p.getAsJsonObject("configurable");
            List<String> keys = new ArrayList<>();
            JsonObject attributes = new JsonObject();
            JsonObject index = new JsonObject();
            JsonObject images = new JsonObject();
            JsonObject prices = new JsonObject();
            for (JsonObject c : cat.children(p)) {
                if (cat.stock(c) <= 0) continue;
                JsonObject idx = new JsonObject();
                for (String code : strings(conf, "attributes")) {
                    idx.addProperty(s(cat.attribute(code), "id"), s(c.getAsJsonObject("attrs"), code));
                }
                index.add(s(c, "id"), idx);
                images.add(s(c, "id"), j(List.of(o("img", r.media(s(c, "image"))))));
                prices.add(s(c, "id"), o("allPrices", o("price", r.money(cat.price(c)),
                        "special_price", r.money(cat.finalPrice(c)), "default_price", r.num(cat.price(c)),
                        "default_special_price", r.num(cat.finalPrice(c)), "save_discount", cat.discountPercent(c))));
            }
            for (String code : strings(conf, "attributes")) {
                JsonObject attr = cat.attribute(code);
                JsonArray options = new JsonArray();
                for (Map.Entry<String, JsonElement> e : attr.getAsJsonObject("options").entrySet()) {
                    List<String> ids = new ArrayList<>();
                    for (JsonObject c : cat.children(p)) {
                        if (cat.stock(c) > 0 && s(c.getAsJsonObject("attrs"), code).equals(e.getKey())) ids.add(s(c, "id"));
                    }
                    if (ids.isEmpty()) continue;
                    JsonObject opt = e.getValue().getAsJsonObject();
                    options.add(o("id", e.getKey(), "label", s(opt, "label"), "price", "0", "oldPrice", "0",
                            "image", s(opt, "swatch"), "products", ids));
                }
                keys.add(s(attr, "id"));
                attributes.add(s(attr, "id"), o("id", s(attr, "id"), "code", code, "label", s(attr, "label"),
                        "options", options));
            }
            config = o("attribute_keys", keys, "currencyFormat", s(r.cur, "symbol") + "%s", "index", index,
                    "images", images, "optionPrices", prices, "priceFormat", priceFormat(r), "attributes", attributes);
        }
        if (p.has("custom_options")) {
            JsonObject custom = new JsonObject();
            int order = 0;
            for (JsonObject opt : objects(p, "custom_options")) {
                String optId = s(opt, "id");
                JsonArray values = new JsonArray();
                if (opt.has("values")) {
                    for (JsonObject v : objects(opt, "values")) values.add(configOption(r, opt, s(v, "id"), s(v, "title"), d(v, "price")));
                } else {
                    values.add(configOption(r, opt, optId, s(opt, "title"), d(opt, "price")));
                }
                custom.add(optId, o("title", s(opt, "title"), "type", s(opt, "type"),
                        "is_required", b(opt, "required") ? "1" : "0", "order", String.valueOf(++order),
                        "config_option", values));
            }
            config.add("custom_option", custom);
        }
        if (config.size() > 0) out.add("config", config);
        if (p.has("links")) {
            JsonObject links = p.getAsJsonObject("links");
            JsonArray details = new JsonArray();
            for (JsonObject l : objects(links, "items")) {
                details.add(o("id", s(l, "id"), "store_title", s(l, "title"),
                        "price", d(l, "price") > 0 ? r.money(d(l, "price")) : "",
                        "sample", s(l, "sample").isEmpty() ? "" : r.root + "media/samples/" + s(l, "sample")));
            }
            out.add("links", o("title", s(links, "title"),
                    "links_purchased_separately", b(links, "purchased_separately") ? "1" : "0", "link_details", details));
        }
        return out;
    }

    private JsonObject configOption(ShopServer.Req r, JsonObject opt, String typeId, String title, double price) {
        return o("option_type_id", typeId, "option_id", s(opt, "id"), "sku", "", "default_title", title, "title", title,
                "max_characters", opt.has("max_characters") ? opt.get("max_characters").getAsInt() : 0,
                "default_price", r.num(price), "price", price > 0 ? r.money(price) : "", "default_price_type", "fixed",
                "type", s(opt, "type"), "compatible_file_extensions", s(opt, "file_extensions"),
                "max_file_width", opt.has("max_width") ? opt.get("max_width").getAsInt() : 0,
                "max_file_height", opt.has("max_height") ? opt.get("max_height").getAsInt() : 0);
    }

    /* ---------- dashboard and offers ---------- */

    /** Products of a dashboard section, in the order the section shows them. */
    List<JsonObject> sectionProducts(JsonObject section) {
        List<JsonObject> list = new ArrayList<>();
        String kind = section.has("source") ? s(section, "source") : s(section, "product_type");
        if (kind.equals("custom_products")) {
            for (String id : strings(section, "products")) {
                if (cat.product(id) != null) list.add(cat.product(id));
            }
            return list;
        }
        for (JsonObject p : cat.visibleProducts()) {
            if (kind.equals("special_price") && cat.discountPercent(p) == 0) continue;
            if (kind.equals("category_products") && !cat.inCategory(p, s(section, "category"))) continue;
            list.add(p);
        }
        if (kind.equals("new_products")) list.sort(Comparator.comparing((JsonObject p) -> s(p, "created")).reversed());
        if (kind.equals("best_seller")) list.sort(Comparator.comparingDouble((JsonObject p) -> -d(p, "sold")));
        return list;
    }

    JsonObject dashboard(ShopServer.Req r) {
        JsonObject set = cat.settings();
        JsonObject out = o("status", true, "message", "", "color", s(set, "color"),
                "secondary_color", s(set, "secondary_color"), "background_color", s(set, "background_color"),
                "button_text_color", s(set, "button_text_color"),
                "notification_count", st.hasUnread(r.customer()), "cart_count", st.cartCount(r));
        JsonArray layout = new JsonArray();
        for (JsonObject section : objects(cat.root, "dashboard")) {
            String type = s(section, "type");
            String key = s(section, "key");
            layout.add(o(type, key));
            if (type.equals("recentproducts")) continue;
            if (!out.has(type)) out.add(type, new JsonObject());
            JsonObject holder = out.getAsJsonObject(type);
            switch (type) {
                case "bannerslider": {
                    JsonArray banners = new JsonArray();
                    for (JsonObject bn : objects(section, "banners")) banners.add(banner(r, key, bn));
                    holder.add(key, o("component_title", s(section, "title"), "bannerdata", banners));
                    break;
                }
                case "fcb": {
                    JsonArray blocks = new JsonArray();
                    for (String id : strings(section, "categories")) {
                        JsonObject c = cat.categories.get(id);
                        blocks.add(o("fcb_id", id, "title", s(c, "title"), "category", id, "filepath", r.media(s(c, "image"))));
                    }
                    holder.add(key, o("display_type", s(section, "display_type"), "fcb_title", s(section, "title"),
                            "fcbdata", blocks));
                    break;
                }
                case "productgrid": {
                    List<JsonObject> products = sectionProducts(section);
                    holder.add(key, o("is_viewmore", b(section, "is_viewmore"), "component_title", s(section, "title"),
                            "productdata", listItems(r, products.subList(0, Math.min(4, products.size())))));
                    break;
                }
                case "phs": {
                    String productType = s(section, "product_type");
                    String arrayKey = productType.equals("best_seller") || productType.equals("new_products") ? productType : "productdata";
                    List<JsonObject> products = sectionProducts(section);
                    holder.add(key, o("component_title", s(section, "title"), "product_type", productType,
                            "is_viewmore", b(section, "is_viewmore"),
                            arrayKey, listItems(r, products.subList(0, Math.min(10, products.size())))));
                    break;
                }
                case "countdownbanner": {
                    JsonArray banners = new JsonArray();
                    for (JsonObject bn : objects(section, "banners")) {
                        JsonObject data = banner(r, key, bn);
                        long end = st.started + (long) (d(bn, "hours") * 3600_000L);
                        data.addProperty("countdown_timezone", "UTC");
                        data.addProperty("timer_block_style", s(bn, "timer_block_style"));
                        data.addProperty("timer_style", s(bn, "timer_style"));
                        data.addProperty("countdown_timer_banner_id", s(bn, "id"));
                        data.addProperty("countdown_time_validity", date(end));
                        data.addProperty("countdown_time_startdate", date(st.started));
                        data.addProperty("timer_bgcolor", s(bn, "timer_bgcolor"));
                        data.addProperty("timer_txt_color", s(bn, "timer_txt_color"));
                        data.addProperty("timer_position_alignment_enable", "1");
                        data.addProperty("timer_position_alignment_type", s(bn, "alignment"));
                        data.addProperty("timer_color_enable", "1");
                        data.addProperty("none_type", false);
                        banners.add(data);
                    }
                    holder.add(key, o("component_title", s(section, "title"), "countdownbannerdata", banners));
                    break;
                }
                default:
                    break;
            }
        }
        out.add("layout_component_data", layout);
        List<JsonObject> newest = sectionProducts(o("product_type", "new_products"));
        out.add("new_products", o("productCollection", listItems(r, newest.subList(0, Math.min(10, newest.size())))));
        return out;
    }

    private JsonObject banner(ShopServer.Req r, String key, JsonObject bn) {
        String type = s(bn, "type");
        return o(key, s(bn, "id"), "title", s(bn, "title"), "filename", s(bn, "image") + ".png",
                "filepath", r.media(s(bn, "image")), "type", type, "category", s(bn, "category"),
                "product_id", s(bn, "product_id"),
                "url", type.equals("offer") ? r.base + "page/offer/" + s(bn, "offer") + "/" : "",
                "status", 1, "is_showing", true, "byi_url", "", "isPreloaded", false);
    }

    JsonObject offers(ShopServer.Req r) {
        JsonArray list = new JsonArray();
        int order = 0;
        for (JsonObject of : objects(cat.root, "offers")) {
            String type = s(of, "type");
            list.add(o("offer_id", s(of, "id"), "type", type, "title", s(of, "title"),
                    "url", type.equals("offer") ? r.base + "page/offer/" + s(of, "id") + "/" : "",
                    "sort_order", String.valueOf(++order), "filepath", r.media(s(of, "image")),
                    "category", s(of, "category"), "product_id", s(of, "product_id"), "isPreloaded", b(of, "preloaded"),
                    "byi_url", byiUrl(r, cat.product(s(of, "product_id")))));
        }
        return o("offers", list);
    }
}
