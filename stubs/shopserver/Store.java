/*
 * Stand-in for the shop backend's state and business rules: customers, sessions, carts (quotes),
 * wishlists, addresses, orders, reviews, notifications and devices, kept in memory, and every
 * mobile-API action that reads or changes them.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static shopserver.Catalogue.b;
import static shopserver.Catalogue.d;
import static shopserver.Catalogue.objects;
import static shopserver.Catalogue.s;
import static shopserver.Catalogue.strings;
import static shopserver.Views.j;
import static shopserver.Views.o;

/**
 * In-memory shop. Every public action takes the parsed request and returns the answer; all of
 * them run under this object's lock.
 */
final class Store {

    static final class Session {
        final String id;
        final String formKey;
        Customer customer;
        Quote guestQuote;
        String storeId = "";
        String currency = "";

        Session(String id, String formKey) {
            this.id = id;
            this.formKey = formKey;
        }
    }

    static final class Customer {
        String id, firstname, lastname, email, password, socialType = "";
        boolean subscribed;
        final List<Address> addresses = new ArrayList<>();
        final List<WishItem> wishlist = new ArrayList<>();
        final List<Notice> notices = new ArrayList<>();
        final List<JsonObject> designs = new ArrayList<>();
        Quote quote;
    }

    static final class Address {
        String id;
        JsonObject data;
        boolean billing, shipping;
    }

    static final class WishItem {
        String id, productId;
        long added;
    }

    static final class Quote {
        String id;
        final Map<String, Item> items = new LinkedHashMap<>();
        String coupon = "";
        JsonObject billing, shipping, delivery;
        String shippingMethod = "", payment = "";
    }

    static final class Item {
        String id, productId, childId;
        int qty;
        JsonObject options = new JsonObject();
        List<String> links = new ArrayList<>();
        Map<String, String> files = new LinkedHashMap<>();
        double price;

        String signature() {
            return productId + "|" + childId + "|" + options + "|" + links + "|" + files.keySet();
        }

        Item copy() {
            Item c = new Item();
            c.id = id;
            c.productId = productId;
            c.childId = childId;
            c.qty = qty;
            c.options = options.deepCopy();
            c.links = new ArrayList<>(links);
            c.files = new LinkedHashMap<>(files);
            c.price = price;
            return c;
        }
    }

    static final class Order {
        int entityId;
        String incrementId, status, paymentCode, shippingMethod = "", quoteId, coupon;
        String payerId = "", reference = "";
        Customer customer;
        long created;
        List<Item> items = new ArrayList<>();
        double subtotal, discount, shipping, tax, grand;
        JsonObject billing, shippingAddress, delivery;
    }

    static final class Notice {
        String id, type, title, message, orderId = "", incrementId = "", offerId = "", productId = "", categoryId = "";
        long created;
        boolean read;
    }

    static final class Review {
        String id, productId, nickname, title, detail;
        Map<String, Integer> ratings = new LinkedHashMap<>();
        long created;

        int percent() {
            double sum = 0;
            for (int v : ratings.values()) sum += v;
            return ratings.isEmpty() ? 0 : (int) Math.round(sum / ratings.size() * 20);
        }
    }

    static final class Totals {
        double subtotal, discount, shipping, tax, grand;
    }

    final Catalogue cat;
    final Views views;
    final long started = System.currentTimeMillis();
    private final SecureRandom random = new SecureRandom();
    private int seq = 100;
    private int orderSeq = 0;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final List<Customer> customers = new ArrayList<>();
    private final List<Review> reviews = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, String> devices = new LinkedHashMap<>();
    private final List<JsonObject> contactMessages = new ArrayList<>();

    Store(Catalogue cat) {
        this.cat = cat;
        this.views = new Views(this);
        for (JsonObject rv : objects(cat.root, "reviews")) {
            Review review = new Review();
            review.id = next();
            review.productId = s(rv, "product_id");
            review.nickname = s(rv, "nickname");
            review.title = s(rv, "title");
            review.detail = s(rv, "detail");
            for (Map.Entry<String, JsonElement> e : rv.getAsJsonObject("ratings").entrySet()) {
                review.ratings.put(e.getKey(), e.getValue().getAsInt());
            }
            review.created = parseDate(s(rv, "created_at"));
            reviews.add(review);
        }
        for (JsonObject c : objects(cat.root, "customers")) seedCustomer(c);
    }

    /* ---------- ids, sessions, lookups ---------- */

    private String next() {
        return String.valueOf(++seq);
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static long parseDate(String text) {
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            return f.parse(text).getTime();
        } catch (java.text.ParseException e) {
            return System.currentTimeMillis();
        }
    }

    /** The session named by the form field, else by the cookie, else a new guest session. */
    synchronized Session session(String formId, String cookieId) {
        Session session = formId.isEmpty() ? null : sessions.get(formId);
        if (session == null && !cookieId.isEmpty()) session = sessions.get(cookieId);
        if (session == null) {
            session = new Session(token(16), token(8));
            sessions.put(session.id, session);
        }
        return session;
    }

    private Customer customerByEmail(String email) {
        for (Customer c : customers) {
            if (c.email.equalsIgnoreCase(email.trim())) return c;
        }
        return null;
    }

    WishItem wishItem(Customer c, String productId) {
        if (c == null) return null;
        for (WishItem w : c.wishlist) {
            if (w.productId.equals(productId)) return w;
        }
        return null;
    }

    /** {review count, average rating in percent}. */
    int[] rating(String productId) {
        int count = 0;
        int sum = 0;
        for (Review r : reviews) {
            if (r.productId.equals(productId)) {
                count++;
                sum += r.percent();
            }
        }
        return new int[]{count, count == 0 ? 0 : Math.round((float) sum / count)};
    }

    boolean hasUnread(Customer c) {
        if (c == null) return false;
        for (Notice n : c.notices) {
            if (!n.read) return true;
        }
        return false;
    }

    private Quote newQuote() {
        Quote q = new Quote();
        q.id = next();
        return q;
    }

    private Quote quote(ShopServer.Req r) {
        if (r.customer() != null) return r.customer().quote;
        if (r.session.guestQuote == null) r.session.guestQuote = newQuote();
        return r.session.guestQuote;
    }

    String cartCount(ShopServer.Req r) {
        int count = 0;
        for (Item i : quote(r).items.values()) count += i.qty;
        return String.valueOf(count);
    }

    private int stockOf(String productId) {
        return cat.stock(cat.product(productId));
    }

    /* ---------- dispatch ---------- */

    private static final List<String> GUEST_ROUTES = List.of("homepage", "catalog/categories", "catalog/sortattributes",
            "catalog/productlist", "catalog/viewmore", "catalog/filterattributes", "catalog/productdetail",
            "catalog/checkzipcode", "product/reviews", "product/ratingattributes", "product/addreview", "cart",
            "customer/login", "customer/sociallogin", "customer/register", "customer/forgotpassword",
            "customer/logout", "customer/countrylist", "customer/regionlist");

    synchronized ShopServer.Reply handle(String route, ShopServer.Req r) {
        boolean open = false;
        for (String prefix : GUEST_ROUTES) open |= route.equals(prefix) || route.startsWith(prefix + "/");
        if (!open && r.customer() == null) {
            return ShopServer.Reply.error(401, "Inicia sesión para continuar.");
        }
        switch (route) {
            case "homepage/storedetails": return ok(views.storeDetails(r));
            case "homepage/securesite": return ok(o("dom", "", "message",
                    "Esta aplicación no tiene licencia para este dominio.", "is_secured_url", "-1", "success", ""));
            case "homepage/registerdevice": return registerDevice(r);
            case "homepage/dashboard": return ok(views.dashboard(r));
            case "homepage/formkey": return ok(o("form_key", r.session.formKey));
            case "homepage/offers": return ok(views.offers(r));
            case "homepage/contactus": return contactUs(r);
            case "homepage/setcurrency": return setCurrency(r);
            case "homepage/setstore": return setStore(r);
            case "catalog/categories": return ok(views.categories(r, objects(cat.root, "categories")));
            case "catalog/sortattributes": return ok(o("sort_by", List.of("position", "name", "price"),
                    "direction", o("position", List.of("asc"), "name", List.of("asc", "desc"), "price", List.of("asc", "desc"))));
            case "catalog/productlist": return productList(r);
            case "catalog/viewmore": return viewMore(r);
            case "catalog/filterattributes": return filterAttributes(r);
            case "catalog/productdetail": return productDetail(r);
            case "catalog/checkzipcode": return ok(zipCheck(r.get("zipcode")));
            case "catalog/byiproducts": return designs(r);
            case "catalog/deletebyiproduct": return deleteDesign(r);
            case "product/reviews": return reviews(r);
            case "product/ratingattributes": return ratingAttributes();
            case "product/addreview": return addReview(r);
            case "wishlist/getwishlist": return ok(wishlist(r, "success", ""));
            case "wishlist/update": return updateWishlist(r);
            case "wishlist/clear": return clearWishlist(r);
            case "cart/getcart": return ok(cart(r, "success", ""));
            case "cart/updatecart": return updateCart(r);
            case "cart/deleteitem": return deleteCartItem(r);
            case "cart/applycoupon": return applyCoupon(r);
            case "cart/addtocart": return addToCart(r);
            case "cart/syncofflinecart": return syncOfflineCart(r);
            case "checkout/paymentmethods": return paymentMethods(r);
            case "checkout/shippingmethods": return shippingMethods(r);
            case "checkout/savebillingaddress": return saveCheckoutAddress(r, true);
            case "checkout/saveshippingaddress": return saveCheckoutAddress(r, false);
            case "checkout/saveshippingmethod": return saveShippingMethod(r);
            case "checkout/savepaymentmethod": return savePaymentMethod(r);
            case "checkout/paymenturl": return paymentUrl(r);
            case "checkout/saveorder": return saveOrder(r);
            case "checkout/mercadopagopreference": return mercadoPagoPreference(r);
            case "checkout/savedeliverydate": return saveDeliveryDate(r);
            case "checkout/success": return orderSuccess(r);
            case "checkout/paypalpayerid": return payerId(r);
            case "customer/login": return login(r);
            case "customer/sociallogin": return socialLogin(r);
            case "customer/register": return register(r);
            case "customer/forgotpassword": return forgotPassword(r);
            case "customer/logout": return logout(r);
            case "customer/updateprofile": return changeProfile(r, "");
            case "customer/changeprofile": return changeProfile(r, r.get("action"));
            case "customer/changepassword": return changeProfile(r, "change_password");
            case "customer/deleteaccount": return deleteAccount(r);
            case "customer/addresslist": return ok(addressList(r.customer()));
            case "customer/countrylist": return countries();
            case "customer/regionlist": return regions(r);
            case "customer/saveaddress": return saveAddress(r);
            case "customer/deleteaddress": return deleteAddress(r);
            case "order/orderlist": return orderList(r);
            case "order/orderdetail": return orderDetail(r);
            case "order/cancel": return cancelOrder(r);
            case "order/reorder": return reorder(r);
            case "notification/list": return notifications(r);
            case "notification/delete": return deleteNotification(r);
            case "notification/read": return readNotification(r);
            default: return ShopServer.Reply.error(404, "Servicio no encontrado: " + route);
        }
    }

    private static ShopServer.Reply ok(JsonElement body) {
        return ShopServer.Reply.json(body);
    }

    private static ShopServer.Reply done(boolean success, String message) {
        return ok(o("status", success ? "success" : "error", "message", message));
    }

    /* ---------- homepage ---------- */

    private ShopServer.Reply registerDevice(ShopServer.Req r) {
        String device = !r.get("device_token").isEmpty() ? r.get("device_token") : r.get("device_id");
        if (device.isEmpty()) return ok(o("status", "false", "message", "Falta el identificador del dispositivo."));
        devices.put(device, r.customer() == null ? "" : r.customer().id);
        return ok(o("status", "true", "message", "Dispositivo registrado."));
    }

    private ShopServer.Reply contactUs(ShopServer.Req r) {
        if (r.get("name").trim().isEmpty() || !r.get("email").contains("@") || r.get("comment").trim().isEmpty()) {
            return done(false, "Escribe tu nombre, un correo válido y tu comentario.");
        }
        contactMessages.add(o("name", r.get("name"), "email", r.get("email"), "telephone", r.get("telephone"),
                "comment", r.get("comment"), "created_at", Views.date(System.currentTimeMillis())));
        return done(true, "Gracias por escribirnos, " + r.get("name").trim() + ". Te responderemos pronto.");
    }

    private ShopServer.Reply setCurrency(ShopServer.Req r) {
        if (!strings(r.store, "currencies").contains(r.get("currency_code"))) {
            return done(false, "La moneda " + r.get("currency_code") + " no está disponible en esta tienda.");
        }
        r.session.currency = r.get("currency_code");
        return done(true, "Moneda cambiada a " + r.get("currency_code") + ".");
    }

    private ShopServer.Reply setStore(ShopServer.Req r) {
        JsonObject store = cat.store(r.get("storeid"));
        if (store == null) return done(false, "La tienda " + r.get("storeid") + " no existe.");
        r.session.storeId = s(store, "store_id");
        return done(true, "Tienda cambiada a " + s(store, "store_name") + ".");
    }

    /* ---------- catalog ---------- */

    private ShopServer.Reply productList(ShopServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        String search = r.get("search").trim().toLowerCase(Locale.ROOT);
        JsonArray filters = r.json("filter").isJsonArray() ? r.json("filter").getAsJsonArray() : new JsonArray();
        for (JsonObject p : cat.visibleProducts()) {
            if (!r.get("category_id").isEmpty() && !cat.inCategory(p, r.get("category_id"))) continue;
            if (!search.isEmpty() && !matches(p, search)) continue;
            boolean keep = true;
            for (JsonElement f : filters) {
                JsonObject filter = f.getAsJsonObject();
                keep &= matchesFilter(r, p, s(filter, "attribute_code"), s(filter, "option_id").split(","));
            }
            if (keep) list.add(p);
        }
        String sort = r.get("sort_by");
        Comparator<JsonObject> order = sort.equals("name") ? Comparator.comparing((JsonObject p) -> s(p, "name"))
                : sort.equals("price") ? Comparator.comparingDouble(cat::finalPrice) : null;
        if (order != null) list.sort(r.get("sort_direction").equalsIgnoreCase("desc") ? order.reversed() : order);
        return ok(views.productList(r, list, r.intOr("page", 1), r.intOr("limit", 20)));
    }

    private boolean matches(JsonObject p, String search) {
        String text = (s(p, "name") + " " + s(p, "sku") + " " + s(p, "short_description")).toLowerCase(Locale.ROOT);
        for (String word : search.split("\\s+")) {
            if (!text.contains(word)) return false;
        }
        return true;
    }

    /** Attribute values of a product, its configurable children's included. */
    private List<String> values(JsonObject p, String code) {
        List<String> list = new ArrayList<>();
        if (code.equals("brand") && p.has("brand")) list.add(s(p, "brand"));
        if (p.has("attrs")) list.add(s(p.getAsJsonObject("attrs"), code));
        if (s(p, "type").equals("configurable")) {
            for (JsonObject c : cat.children(p)) list.add(s(c.getAsJsonObject("attrs"), code));
        }
        return list;
    }

    private boolean matchesFilter(ShopServer.Req r, JsonObject p, String code, String[] options) {
        for (String option : options) {
            if (code.equals("price")) {
                String[] range = option.split("-", -1);
                double price = cat.finalPrice(p) * d(r.cur, "rate");
                if (price >= Double.parseDouble(range[0]) && (range[1].isEmpty() || price < Double.parseDouble(range[1]))) return true;
            } else if (values(p, code).contains(option)) {
                return true;
            }
        }
        return false;
    }

    private ShopServer.Reply filterAttributes(ShopServer.Req r) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject p : cat.visibleProducts()) {
            if (r.get("category_id").isEmpty() || cat.inCategory(p, r.get("category_id"))) products.add(p);
        }
        JsonArray out = new JsonArray();
        for (String code : List.of("brand", "color", "size")) {
            JsonObject attr = cat.attribute(code);
            JsonArray options = new JsonArray();
            for (Map.Entry<String, JsonElement> e : attr.getAsJsonObject("options").entrySet()) {
                int count = 0;
                for (JsonObject p : products) {
                    if (values(p, code).contains(e.getKey())) count++;
                }
                if (count > 0) {
                    options.add(o("value", e.getKey(), "label", s(e.getValue().getAsJsonObject(), "label"),
                            "count", String.valueOf(count)));
                }
            }
            if (options.size() > 0) out.add(o("attribute_code", code, "attribute_id", s(attr, "label"), "options", options));
        }
        double rate = d(r.cur, "rate");
        double[] bounds = {0, 500 * rate, 2000 * rate, 10000 * rate, -1};
        JsonArray priceOptions = new JsonArray();
        for (int i = 0; i + 1 < bounds.length; i++) {
            String value = Math.round(bounds[i]) + "-" + (bounds[i + 1] < 0 ? "" : String.valueOf(Math.round(bounds[i + 1])));
            int count = 0;
            for (JsonObject p : products) {
                if (matchesFilter(r, p, "price", new String[]{value})) count++;
            }
            String label = r.moneyPlain(bounds[i]) + (bounds[i + 1] < 0 ? " y más" : " - " + r.moneyPlain(bounds[i + 1]));
            if (count > 0) priceOptions.add(o("value", value, "label", label, "count", String.valueOf(count)));
        }
        if (priceOptions.size() > 0) out.add(o("attribute_code", "price", "attribute_id", "Precio", "options", priceOptions));
        return ok(o("attribute_options", out));
    }

    private ShopServer.Reply viewMore(ShopServer.Req r) {
        for (JsonObject section : objects(cat.root, "dashboard")) {
            if (s(section, "key").equals(r.get("component_key"))) {
                return ok(views.productList(r, views.sectionProducts(section), r.intOr("page", 1), r.intOr("limit", 20)));
            }
        }
        return ShopServer.Reply.error(404, "La sección " + r.get("component_key") + " no existe.");
    }

    private ShopServer.Reply productDetail(ShopServer.Req r) {
        JsonObject p = !r.get("product_id").isEmpty() ? cat.product(r.get("product_id")) : cat.productBySku(r.get("sku"));
        if (p != null && p.has("visible") && !b(p, "visible")) {
            for (JsonObject parent : cat.products.values()) {
                if (parent.has("configurable") && strings(parent.getAsJsonObject("configurable"), "children").contains(s(p, "id"))) p = parent;
            }
        }
        if (p == null) return ok(o("productdata", new JsonArray(), "message", "Producto no encontrado."));
        return ok(views.productDetail(r, p));
    }

    private JsonObject zipCheck(String zip) {
        JsonObject rule = cat.root.getAsJsonObject("zip");
        boolean valid = zip.matches(s(rule, "pattern"));
        for (String prefix : strings(rule, "blocked_prefixes")) valid &= !zip.startsWith(prefix);
        return o("error", !valid, "dds_restriction", false, "zipcode", zip, "message", valid
                ? "Entrega disponible en " + s(rule, "days") + " días hábiles para el código postal " + zip + "."
                : "Lo sentimos, no entregamos en el código postal " + zip + ".");
    }

    /** The customer's saved designs as a product list, each with its design id and edit page. */
    private ShopServer.Reply designs(ShopServer.Req r) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject d : r.customer().designs) products.add(cat.product(s(d, "product_id")));
        JsonObject list = views.productList(r, products, 1, 20);
        JsonArray items = list.getAsJsonArray("productCollection");
        for (int i = 0; i < items.size(); i++) {
            String id = s(r.customer().designs.get(i), "design_id");
            items.get(i).getAsJsonObject().addProperty("design_id", id);
            items.get(i).getAsJsonObject().addProperty("edit_url", r.base + "byi/design/" + id + "/");
        }
        return ok(list);
    }

    private ShopServer.Reply deleteDesign(ShopServer.Req r) {
        Iterator<JsonObject> it = r.customer().designs.iterator();
        while (it.hasNext()) {
            if (s(it.next(), "design_id").equals(r.get("design_id"))) {
                it.remove();
                return done(true, "Diseño eliminado.");
            }
        }
        return done(false, "No encontramos el diseño " + r.get("design_id") + ".");
    }

    /* ---------- reviews ---------- */

    private ShopServer.Reply reviews(ShopServer.Req r) {
        String productId = r.get("product_id");
        if (cat.product(productId) == null) return ShopServer.Reply.error(404, "Producto no encontrado.");
        List<Review> all = new ArrayList<>();
        int[] stars = new int[6];
        for (Review review : reviews) {
            if (!review.productId.equals(productId)) continue;
            stars[Math.max(1, Math.min(5, Math.round(review.percent() / 20f)))]++;
            boolean positive = review.percent() >= 60;
            if (r.get("filter").equals("pos") && !positive || r.get("filter").equals("neg") && positive) continue;
            all.add(review);
        }
        all.sort(Comparator.comparingLong((Review v) -> v.created).reversed());
        int page = r.intOr("page", 1);
        int limit = r.intOr("limit", 20);
        int from = Math.min((page - 1) * limit, all.size());
        int to = Math.min(from + limit, all.size());
        JsonArray list = new JsonArray();
        for (Review review : all.subList(from, to)) {
            JsonArray details = new JsonArray();
            for (Map.Entry<String, Integer> e : review.ratings.entrySet()) {
                JsonObject attr = cat.find("rating_attributes", "rating_id", e.getKey());
                details.add(o("rating_code", s(attr, "rating_code"), "option_value", String.valueOf(e.getValue())));
            }
            list.add(o("review", o("review_id", review.id, "created_at", Views.date(review.created),
                    "title", review.title, "detail", review.detail, "nickname", review.nickname),
                    "rating_details", details, "average_rating", review.percent()));
        }
        JsonObject starWise = new JsonObject();
        int total = 0;
        for (int i = 1; i <= 5; i++) {
            starWise.addProperty(String.valueOf(i), stars[i]);
            total += stars[i];
        }
        return ok(o("reviewsCollection", list, "next_page", to < all.size() ? String.valueOf(page + 1) : "",
                "totalReviews", total, "star_wise_review", starWise));
    }

    private ShopServer.Reply ratingAttributes() {
        JsonArray out = new JsonArray();
        for (JsonObject attr : objects(cat.root, "rating_attributes")) {
            JsonArray options = new JsonArray();
            for (int v = 1; v <= 5; v++) {
                options.add(o("option_id", ratingOptionId(s(attr, "rating_id"), v), "option_value", String.valueOf(v)));
            }
            out.add(o("rating_id", s(attr, "rating_id"), "rating_code", s(attr, "rating_code"), "rating_options", options));
        }
        return ok(out);
    }

    private static String ratingOptionId(String ratingId, int value) {
        return String.valueOf((Integer.parseInt(ratingId) - 1) * 5 + value);
    }

    private ShopServer.Reply addReview(ShopServer.Req r) {
        if (cat.product(r.get("product_id")) == null) return done(false, "Producto no encontrado.");
        if (r.get("nickname").trim().isEmpty() || r.get("title").trim().isEmpty() || r.get("detail").trim().isEmpty()) {
            return done(false, "Escribe tu nombre, un título y tu reseña.");
        }
        Review review = new Review();
        JsonElement ratings = r.json("ratings");
        for (JsonObject attr : objects(cat.root, "rating_attributes")) {
            String id = s(attr, "rating_id");
            String chosen = ratings.isJsonObject() ? s(ratings.getAsJsonObject(), id) : "";
            for (int v = 1; v <= 5; v++) {
                if (ratingOptionId(id, v).equals(chosen)) review.ratings.put(id, v);
            }
        }
        if (review.ratings.isEmpty()) return done(false, "Califica el producto antes de enviar tu reseña.");
        review.id = next();
        review.productId = r.get("product_id");
        review.nickname = r.get("nickname").trim();
        review.title = r.get("title").trim();
        review.detail = r.get("detail").trim();
        review.created = System.currentTimeMillis();
        reviews.add(review);
        return done(true, "Gracias, tu reseña de " + s(cat.product(review.productId), "name") + " fue publicada.");
    }

    /* ---------- wishlist ---------- */

    private JsonObject wishlist(ShopServer.Req r, String status, String message) {
        Customer c = r.customer();
        JsonArray items = new JsonArray();
        for (WishItem w : c.wishlist) {
            JsonObject p = cat.product(w.productId);
            JsonObject li = views.listItem(r, p);
            int[] rating = rating(w.productId);
            items.add(o("wishlist_item_id", w.id, "wishlist_id", c.id, "product_id", w.productId,
                    "store_id", s(r.store, "store_id"), "added_at", Views.date(w.added), "description", "", "qty", "1",
                    "product_detail", o("id", s(p, "id"), "sku", s(p, "sku"), "name", s(p, "name"), "status", "1",
                            "qty", li.get("qty"), "in_stock", li.get("in_stock"), "price", li.get("price"),
                            "special_price", li.get("special_price"), "image", li.get("image"), "type", s(p, "type"),
                            "is_addtocart", li.get("is_addtocart"), "isPreloaded", false,
                            "has_custom_option", p.has("custom_options"), "review_count", String.valueOf(rating[0]),
                            "rating_summary", String.valueOf(rating[1]), "byi_url_id", "", "byi_url", views.byiUrl(r, p),
                            "save_discount", cat.discountPercent(p))));
        }
        return o("status", status, "message", message, "wishlistCollection", items);
    }

    private ShopServer.Reply updateWishlist(ShopServer.Req r) {
        Customer c = r.customer();
        if (r.get("action").equals("0")) {
            JsonObject p = cat.product(r.get("product_id"));
            if (p == null) return ok(wishlist(r, "error", "Producto no encontrado."));
            if (wishItem(c, s(p, "id")) != null) return ok(wishlist(r, "success", s(p, "name") + " ya está en tu lista de deseos."));
            WishItem w = new WishItem();
            w.id = next();
            w.productId = s(p, "id");
            w.added = System.currentTimeMillis();
            c.wishlist.add(w);
            return ok(wishlist(r, "success", s(p, "name") + " se agregó a tu lista de deseos."));
        }
        for (WishItem w : c.wishlist) {
            if (w.id.equals(r.get("wishlist_item_id")) || r.get("wishlist_item_id").isEmpty() && w.productId.equals(r.get("product_id"))) {
                c.wishlist.remove(w);
                return ok(wishlist(r, "success", s(cat.product(w.productId), "name") + " se eliminó de tu lista de deseos."));
            }
        }
        return ok(wishlist(r, "error", "Ese producto no está en tu lista de deseos."));
    }

    private ShopServer.Reply clearWishlist(ShopServer.Req r) {
        r.customer().wishlist.clear();
        return ok(wishlist(r, "success", "Tu lista de deseos está vacía."));
    }

    /* ---------- cart ---------- */

    private boolean virtualOnly(Quote q) {
        if (q.items.isEmpty()) return false;
        for (Item i : q.items.values()) {
            if (!cat.isVirtual(cat.product(i.productId))) return false;
        }
        return true;
    }

    /** Unit price of a cart line: product (or chosen child), links and custom options. */
    private double unitPrice(Item item) {
        JsonObject p = cat.product(item.productId);
        double price;
        if (item.childId != null) {
            price = cat.finalPrice(cat.product(item.childId));
        } else if (p.has("links")) {
            price = p.has("special_price") ? Math.min(d(p, "special_price"), d(p, "price")) : d(p, "price");
            boolean separately = b(p.getAsJsonObject("links"), "purchased_separately");
            for (JsonObject l : objects(p.getAsJsonObject("links"), "items")) {
                if (!separately || item.links.contains(s(l, "id"))) price += d(l, "price");
            }
        } else {
            price = cat.finalPrice(p);
        }
        for (JsonObject opt : objects(p, "custom_options")) {
            String id = s(opt, "id");
            if (opt.has("values")) {
                for (JsonObject v : chosenValues(opt, item.options.get(id))) price += d(v, "price");
            } else if (item.files.containsKey(id) || item.options.has(id) && !text(item.options.get(id)).isEmpty()) {
                price += d(opt, "price");
            }
        }
        return price;
    }

    private static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    /** The values of a select-type option named by the sent ids, in whatever form they came. */
    private static List<JsonObject> chosenValues(JsonObject opt, JsonElement sent) {
        List<JsonObject> list = new ArrayList<>();
        if (sent == null) return list;
        List<String> ids = new ArrayList<>();
        Matcher m = Pattern.compile("\\d+").matcher(text(sent));
        while (m.find()) ids.add(m.group());
        for (JsonObject v : objects(opt, "values")) {
            if (ids.contains(s(v, "id"))) list.add(v);
        }
        return list;
    }

    private static String dateText(JsonElement e) {
        if (e == null || !e.isJsonObject()) return text(e);
        JsonObject d = e.getAsJsonObject();
        String date = d.has("day") ? String.format("%02d/%02d/%s", d.get("day").getAsInt(), d.get("month").getAsInt(), s(d, "year")) : "";
        String time = d.has("hour") ? String.format("%02d:%02d %s", d.get("hour").getAsInt(), d.get("minute").getAsInt(), s(d, "day_part")) : "";
        return (date + " " + time).trim();
    }

    /** Label/value pairs of a line's choices, as the cart and the order show them. */
    private JsonArray optionLabels(Item item) {
        JsonArray out = new JsonArray();
        JsonObject p = cat.product(item.productId);
        if (item.childId != null) {
            JsonObject child = cat.product(item.childId);
            for (String code : strings(p.getAsJsonObject("configurable"), "attributes")) {
                out.add(o("label", s(cat.attribute(code), "label"),
                        "value", cat.optionLabel(code, s(child.getAsJsonObject("attrs"), code))));
            }
        }
        for (JsonObject opt : objects(p, "custom_options")) {
            String id = s(opt, "id");
            String value;
            if (opt.has("values")) {
                List<String> titles = new ArrayList<>();
                for (JsonObject v : chosenValues(opt, item.options.get(id))) titles.add(s(v, "title"));
                value = String.join(", ", titles);
            } else if (s(opt, "type").equals("file")) {
                value = item.files.getOrDefault(id, "");
            } else {
                value = dateText(item.options.get(id));
            }
            if (!value.isEmpty()) out.add(o("label", s(opt, "title"), "value", value));
        }
        return out;
    }

    private JsonObject linkLabels(Item item) {
        JsonObject p = cat.product(item.productId);
        if (!p.has("links")) return null;
        List<String> titles = new ArrayList<>();
        boolean separately = b(p.getAsJsonObject("links"), "purchased_separately");
        for (JsonObject l : objects(p.getAsJsonObject("links"), "items")) {
            if (!separately || item.links.contains(s(l, "id"))) titles.add(s(l, "title"));
        }
        return o("title", s(p.getAsJsonObject("links"), "title"), "link_details", titles);
    }

    private List<JsonObject> shippingOptions(Quote q, Totals t) {
        List<JsonObject> list = new ArrayList<>();
        String country = q.shipping == null ? "" : s(q.shipping, "country_id");
        for (JsonObject carrier : objects(cat.root, "shipping_methods")) {
            if (carrier.has("countries") && !strings(carrier, "countries").contains(country)) continue;
            if (d(carrier, "min_subtotal") > t.subtotal - t.discount) continue;
            list.add(carrier);
        }
        return list;
    }

    private JsonObject shippingMethod(Quote q, Totals t, String code) {
        for (JsonObject carrier : shippingOptions(q, t)) {
            for (JsonObject m : objects(carrier, "methods")) {
                if ((s(carrier, "carrier") + "_" + s(m, "code")).equals(code)) return o("carrier", carrier, "method", m);
            }
        }
        return null;
    }

    Totals totals(Quote q) {
        Totals t = new Totals();
        for (Item i : q.items.values()) t.subtotal += unitPrice(i) * i.qty;
        JsonObject coupon = q.coupon.isEmpty() ? null : cat.find("coupons", "code", q.coupon);
        if (coupon != null && s(coupon, "type").equals("percent")) t.discount = Math.round(t.subtotal * d(coupon, "amount")) / 100.0;
        if (coupon != null && s(coupon, "type").equals("fixed")) t.discount = Math.min(t.subtotal, d(coupon, "amount"));
        JsonObject method = virtualOnly(q) || q.shippingMethod.isEmpty() ? null : shippingMethod(q, t, q.shippingMethod);
        boolean freeShipping = coupon != null && s(coupon, "type").equals("free_shipping");
        t.shipping = method == null || freeShipping ? 0 : d(method.getAsJsonObject("method"), "price");
        if (q.delivery != null) t.shipping += d(q.delivery, "charges");
        double rate = d(cat.settings(), "tax_rate");
        t.tax = Math.round((t.subtotal - t.discount) * rate / (1 + rate) * 100) / 100.0;
        t.grand = t.subtotal - t.discount + t.shipping;
        return t;
    }

    /** The cart in parseShoppingCart's shape, with the given status and message. */
    private JsonObject cart(ShopServer.Req r, String status, String message) {
        Quote q = quote(r);
        Totals t = totals(q);
        JsonObject items = new JsonObject();
        String problem = "";
        int count = 0;
        for (Item i : q.items.values()) {
            JsonObject p = cat.product(i.productId);
            String stockId = i.childId != null ? i.childId : i.productId;
            int available = cat.isVirtual(p) ? Integer.MAX_VALUE : stockOf(stockId);
            String itemMessage = available <= 0 ? "Este producto se agotó."
                    : i.qty > available ? "Solo hay " + available + " piezas disponibles." : "";
            if (!itemMessage.isEmpty()) problem = "Revisa las cantidades de tu carrito: " + s(p, "name") + ". " + itemMessage;
            double unit = unitPrice(i);
            JsonObject links = linkLabels(i);
            items.add(i.id, o("product_id", i.productId, "name", s(p, "name"), "price", r.money(unit),
                    "row_total", r.money(unit * i.qty), "sku", s(i.childId != null ? cat.product(i.childId) : p, "sku"),
                    "base_price", Catalogue.number(unit), "base_row_total", Catalogue.number(unit * i.qty),
                    "pimg", r.media(s(i.childId != null ? cat.product(i.childId) : p, "image")), "qty", i.qty,
                    "disAmount", r.money(0), "options", optionLabels(i).toString(),
                    "links", links == null ? "" : links.toString(), "byi_url", "", "message", itemMessage,
                    "type", s(p, "type"), "is_wishlist", wishItem(r.customer(), i.productId) != null,
                    "notallowtoedit", false, "qty_enable", true));
            count += i.qty;
        }
        if (q.items.isEmpty()) problem = "Tu carrito está vacío.";
        JsonObject out = o("status", status, "message", message, "quote_id", q.id, "cart_count", String.valueOf(count),
                "coupon_code", q.coupon, "is_checkout_enable", problem.isEmpty(), "checkout_message", problem,
                "saved_shipping_method", q.shippingMethod, "payment_url_android", "",
                "is_contain_virtual_product", virtualOnly(q) ? "1" : "0",
                "totals", o("subtotal", r.money(t.subtotal), "tax", r.money(t.tax), "shipping", r.money(t.shipping),
                        "discount", t.discount > 0 ? "-" + r.money(t.discount) : r.money(0), "grand_total", r.money(t.grand),
                        "base_shipping", Catalogue.number(t.shipping), "base_discount", Catalogue.number(t.discount > 0 ? -t.discount : 0),
                        "base_tax", Catalogue.number(t.tax)),
                "base_grand_total", Catalogue.number(t.grand), "base_currency_code", "MXN", "items", items);
        if (q.delivery != null) {
            out.add("delivery_date_info", o("shipping_arrival_date", s(q.delivery, "date"),
                    "shipping_arrival_slot", s(q.delivery, "slot"), "delivery_charges", r.money(d(q.delivery, "charges")),
                    "selected_delivery_date", s(q.delivery, "date"), "shipping_arrival_comments", s(q.delivery, "comments"),
                    "same_day_charges", r.money(0)));
        }
        return out;
    }

    private ShopServer.Reply updateCart(ShopServer.Req r) {
        Quote q = quote(r);
        if (r.get("action").equals("empty_cart")) {
            q.items.clear();
            q.coupon = "";
            q.delivery = null;
            return ok(cart(r, "success", "Tu carrito está vacío."));
        }
        if (!r.get("action").equals("update_qty") || !r.json("cart_data").isJsonObject()) {
            return ok(cart(r, "error", "No se pudo actualizar el carrito."));
        }
        for (Map.Entry<String, JsonElement> e : r.json("cart_data").getAsJsonObject().entrySet()) {
            Item item = q.items.get(e.getKey());
            if (item == null) return ok(cart(r, "error", "El artículo " + e.getKey() + " no está en tu carrito."));
            int qty;
            try {
                qty = Integer.parseInt(s(e.getValue().getAsJsonObject(), "qty").trim());
            } catch (NumberFormatException ex) {
                return ok(cart(r, "error", "Cantidad no válida."));
            }
            if (qty <= 0) q.items.remove(item.id);
            else item.qty = qty;
        }
        return ok(cart(r, "success", "Carrito actualizado."));
    }

    private ShopServer.Reply deleteCartItem(ShopServer.Req r) {
        Item item = quote(r).items.remove(r.get("item_id"));
        if (item == null) return ok(cart(r, "error", "Ese artículo ya no está en tu carrito."));
        return ok(cart(r, "success", s(cat.product(item.productId), "name") + " se eliminó del carrito."));
    }

    private ShopServer.Reply applyCoupon(ShopServer.Req r) {
        Quote q = quote(r);
        String code = r.get("coupon_code").trim();
        if (q.items.isEmpty()) return ok(cart(r, "error", "Tu carrito está vacío."));
        if (code.isEmpty() || List.of("remove", "cancel", "delete", "1").contains(r.get("action").toLowerCase(Locale.ROOT))) {
            if (q.coupon.isEmpty()) return ok(cart(r, "error", "No hay cupón aplicado."));
            q.coupon = "";
            return ok(cart(r, "success", "Se quitó el cupón."));
        }
        JsonObject coupon = null;
        for (JsonObject c : objects(cat.root, "coupons")) {
            if (s(c, "code").equalsIgnoreCase(code)) coupon = c;
        }
        if (coupon == null) return ok(cart(r, "error", "El cupón " + code + " no es válido."));
        if (b(coupon, "expired")) return ok(cart(r, "error", "El cupón " + code + " ya expiró."));
        Totals t = totals(q);
        if (t.subtotal < d(coupon, "min_subtotal")) {
            return ok(cart(r, "error", "El cupón " + code + " requiere una compra mínima de " + r.money(d(coupon, "min_subtotal")) + "."));
        }
        q.coupon = s(coupon, "code");
        return ok(cart(r, "success", "Cupón " + q.coupon + " aplicado: " + s(coupon, "label") + "."));
    }

    /**
     * Adds one product with its choices; returns an error message, or null when it was added.
     */
    private String addItem(Quote q, JsonObject p, int qty, JsonObject superAttribute, JsonObject options,
                           List<String> links, Map<String, String> superGroup, Map<String, String> files) {
        if (p == null || p.has("visible") && !b(p, "visible")) return "Producto no encontrado.";
        String type = s(p, "type");
        if (qty <= 0) return "Indica una cantidad válida.";
        if (type.equals("grouped")) {
            int added = 0;
            for (JsonObject child : cat.children(p)) {
                int childQty = superGroup.containsKey(s(child, "id")) ? parseInt(superGroup.get(s(child, "id"))) : 0;
                if (childQty <= 0) continue;
                String error = addItem(q, child, childQty, null, new JsonObject(), new ArrayList<>(), Map.of(), Map.of());
                if (error != null) return s(child, "name") + ": " + error;
                added++;
            }
            return added == 0 ? "Indica la cantidad de al menos un producto." : null;
        }
        Item item = new Item();
        item.productId = s(p, "id");
        item.qty = qty;
        if (type.equals("configurable")) {
            JsonObject conf = p.getAsJsonObject("configurable");
            for (JsonObject child : cat.children(p)) {
                boolean match = superAttribute != null;
                for (String code : strings(conf, "attributes")) {
                    match &= superAttribute != null && s(superAttribute, s(cat.attribute(code), "id"))
                            .equals(s(child.getAsJsonObject("attrs"), code));
                }
                if (match) item.childId = s(child, "id");
            }
            if (item.childId == null) return "Selecciona las opciones de " + s(p, "name") + ".";
        }
        if (p.has("links")) {
            for (JsonObject l : objects(p.getAsJsonObject("links"), "items")) {
                if (links.contains(s(l, "id"))) item.links.add(s(l, "id"));
            }
            if (b(p.getAsJsonObject("links"), "purchased_separately") && item.links.isEmpty()) {
                return "Selecciona al menos un " + s(p.getAsJsonObject("links"), "title").toLowerCase(Locale.ROOT) + ".";
            }
        }
        for (JsonObject opt : objects(p, "custom_options")) {
            String id = s(opt, "id");
            JsonElement sent = options.get(id);
            boolean given;
            if (s(opt, "type").equals("file")) {
                given = files.containsKey(id);
                if (given) item.files.put(id, files.get(id));
            } else if (opt.has("values")) {
                given = !chosenValues(opt, sent).isEmpty();
                if (given) item.options.add(id, sent);
            } else {
                given = !text(sent).isEmpty();
                if (given && opt.has("max_characters") && text(sent).length() > opt.get("max_characters").getAsInt()) {
                    return s(opt, "title") + " admite hasta " + opt.get("max_characters").getAsInt() + " caracteres.";
                }
                if (given) item.options.add(id, sent);
            }
            if (!given && b(opt, "required")) return "Selecciona " + s(opt, "title") + ".";
        }
        Item same = null;
        for (Item existing : q.items.values()) {
            if (existing.signature().equals(item.signature())) same = existing;
        }
        int wanted = qty + (same == null ? 0 : same.qty);
        String stockId = item.childId != null ? item.childId : item.productId;
        int available = cat.isVirtual(p) ? Integer.MAX_VALUE : stockOf(stockId);
        if (available <= 0) return s(p, "name") + " está agotado.";
        if (wanted > available) return "Solo hay " + available + " piezas disponibles de " + s(p, "name") + ".";
        if (same != null) {
            same.qty = wanted;
        } else {
            item.id = next();
            q.items.put(item.id, item);
        }
        return null;
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> stringMap(JsonElement e) {
        Map<String, String> map = new LinkedHashMap<>();
        if (e != null && e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) map.put(x.getKey(), text(x.getValue()));
        }
        return map;
    }

    /** Files sent as parts named like options_<id>_file, by option id. */
    private static Map<String, String> optionFiles(ShopServer.Req r) {
        Map<String, String> files = new LinkedHashMap<>();
        for (Map.Entry<String, String> f : r.files.entrySet()) {
            Matcher m = Pattern.compile("(\\d+)").matcher(f.getKey());
            if (m.find()) files.put(m.group(1), f.getValue());
        }
        return files;
    }

    private ShopServer.Reply addToCart(ShopServer.Req r) {
        Quote q = quote(r);
        JsonObject p = cat.product(r.get("product"));
        JsonElement options = r.json("options");
        String error = addItem(q, p, parseInt(r.get("qty")), r.json("super_attribute").isJsonObject()
                        ? r.json("super_attribute").getAsJsonObject() : null,
                options.isJsonObject() ? options.getAsJsonObject() : new JsonObject(),
                new ArrayList<>(stringMap(r.json("links")).values()), stringMap(r.json("super_group")), optionFiles(r));
        if (!r.get("dds_data").isEmpty() && error == null && r.json("dds_data").isJsonObject()) {
            JsonObject dds = r.json("dds_data").getAsJsonObject();
            q.delivery = o("date", s(dds, "shipping_arrival_date"), "slot", s(dds, "shipping_arrival_slot"),
                    "comments", s(dds, "shipping_arrival_comments"), "call_me", s(dds, "deliverydate_callme"),
                    "charges", parseMoney(s(dds, "delivery_charges")));
        }
        return ok(cart(r, error == null ? "success" : "error",
                error == null ? s(p, "name") + " se agregó a tu carrito." : error));
    }

    private static double parseMoney(String text) {
        try {
            return Double.parseDouble(text.replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private ShopServer.Reply syncOfflineCart(ShopServer.Req r) {
        Quote q = quote(r);
        JsonElement params = r.json("product_params");
        if (!params.isJsonArray()) return ok(cart(r, "error", "No se recibieron productos."));
        List<String> errors = new ArrayList<>();
        int added = 0;
        int group = 0;
        Map<String, String> files = optionFiles(r);
        for (JsonElement e : params.getAsJsonArray()) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = cat.product(s(line, "product"));
            JsonElement options = JsonParser.parseString(s(line, "options").isEmpty() ? "{}" : s(line, "options"));
            Map<String, String> superGroup = new LinkedHashMap<>();
            if (s(p, "type").equals("grouped") && group < r.all("super_group").size()) {
                superGroup = stringMap(JsonParser.parseString(r.all("super_group").get(group++)));
            }
            String error = addItem(q, p, parseInt(s(line, "qty")),
                    line.has("super_attribute") && line.get("super_attribute").isJsonObject() ? line.getAsJsonObject("super_attribute") : null,
                    options.isJsonObject() ? options.getAsJsonObject() : new JsonObject(),
                    new ArrayList<>(stringMap(line.get("links")).values()), superGroup, files);
            if (error == null) added++;
            else errors.add((p == null ? s(line, "product") : s(p, "name")) + ": " + error);
        }
        String message = added + " productos agregados a tu carrito." + (errors.isEmpty() ? "" : " " + String.join(" ", errors));
        return ok(cart(r, added > 0 ? "success" : "error", message));
    }

    /* ---------- checkout ---------- */

    private List<JsonObject> paymentOptions(Quote q, Totals t) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject address = q.shipping != null ? q.shipping : q.billing;
        String country = address == null ? "" : s(address, "country_id");
        for (JsonObject m : objects(cat.root, "payment_methods")) {
            if (m.has("countries") && !strings(m, "countries").contains(country)) continue;
            if (m.has("max_total") && t.grand > d(m, "max_total")) continue;
            list.add(m);
        }
        return list;
    }

    private ShopServer.Reply paymentMethods(ShopServer.Req r) {
        Quote q = quote(r);
        List<JsonObject> methods = paymentOptions(q, totals(q));
        if (q.items.isEmpty() || methods.isEmpty()) {
            return ok(o("message", "There is no payment available for this address"));
        }
        JsonArray out = new JsonArray();
        for (JsonObject m : methods) {
            JsonElement html = j("");
            if (m.has("instructions")) html = o("instructions", s(m, "instructions"));
            if (m.has("card_types")) html = o("creditcard_form", o("Credit Card Type", m.get("card_types"), "ccv", "1"));
            out.add(o("code", s(m, "code"), "title", s(m, "title"), "html", html));
        }
        return ok(out);
    }

    private ShopServer.Reply shippingMethods(ShopServer.Req r) {
        Quote q = quote(r);
        if (q.items.isEmpty()) return ok(o("shippingMethods", o("message", "Tu carrito está vacío.")));
        if (virtualOnly(q)) return ok(o("shippingMethods", o("message", "Tu pedido no requiere envío.")));
        if (q.shipping == null) return ok(o("shippingMethods", o("message", "Agrega una dirección de envío.")));
        Totals t = totals(q);
        JsonObject out = new JsonObject();
        for (JsonObject carrier : shippingOptions(q, t)) {
            JsonArray values = new JsonArray();
            for (JsonObject m : objects(carrier, "methods")) {
                values.add(o("value", s(carrier, "carrier") + "_" + s(m, "code"), "label", s(m, "label"),
                        "rate", r.money(d(m, "price"))));
            }
            out.add(s(carrier, "carrier"), o("label", s(carrier, "label"), "values", values));
        }
        JsonObject reply = o("shippingMethods", out);
        if (r.store.has("dds_config")) reply.add("dds_config", ddsConfig(r));
        return ok(reply);
    }

    /** The store's delivery dates; a slot's price is its charges in the request's currency. */
    private JsonObject ddsConfig(ShopServer.Req r) {
        JsonObject config = r.store.getAsJsonObject("dds_config").deepCopy();
        for (JsonObject date : objects(config.getAsJsonObject("timeslot"), "enabled_timeslots")) {
            for (JsonObject slot : objects(date, "slots")) {
                slot.addProperty("delivery_price", d(slot, "delivery_charges") > 0 ? r.money(d(slot, "delivery_charges")) : "");
            }
        }
        return config;
    }

    /** Checks an address sent by the app and fills in the country and region names. */
    private String validAddress(JsonObject a) {
        for (String key : List.of("firstname", "lastname", "street", "city", "country_id", "telephone")) {
            if (text(a.get(key)).isEmpty() || text(a.get(key)).equals("[\"\"]")) return "Completa el campo " + key + " de la dirección.";
        }
        JsonObject country = cat.find("countries", "id", s(a, "country_id"));
        if (country == null) return "País no válido.";
        if (b(country, "zip_required") && s(a, "postcode").trim().isEmpty()) return "Escribe el código postal.";
        a.addProperty("country", s(country, "label"));
        JsonObject region = null;
        for (JsonObject rg : objects(country, "regions")) {
            if (s(rg, "id").equals(s(a, "region_id"))) region = rg;
        }
        if (region != null) a.addProperty("region", s(region, "name"));
        if (a.get("street").isJsonArray()) {
            List<String> lines = new ArrayList<>();
            for (JsonElement e : a.getAsJsonArray("street")) {
                if (!e.getAsString().trim().isEmpty()) lines.add(e.getAsString().trim());
            }
            a.addProperty("street", String.join(", ", lines));
        }
        return null;
    }

    private ShopServer.Reply saveCheckoutAddress(ShopServer.Req r, boolean billing) {
        Quote q = quote(r);
        JsonElement sent = r.json(billing ? "billing_address" : "shipping_address");
        if (!sent.isJsonObject()) return done(false, "Falta la dirección.");
        JsonObject address = sent.getAsJsonObject().deepCopy();
        String error = validAddress(address);
        if (error != null) return done(false, error);
        if (billing) {
            q.billing = address;
        } else {
            q.shipping = address;
            if (!q.shippingMethod.isEmpty() && shippingMethod(q, totals(q), q.shippingMethod) == null) q.shippingMethod = "";
        }
        return ok(cart(r, "success", billing ? "Dirección de facturación guardada." : "Dirección de envío guardada."));
    }

    private static String field(JsonElement sent, String... keys) {
        if (sent.isJsonObject()) {
            for (String key : keys) {
                if (sent.getAsJsonObject().has(key)) return s(sent.getAsJsonObject(), key);
            }
            return "";
        }
        return text(sent);
    }

    private ShopServer.Reply saveShippingMethod(ShopServer.Req r) {
        Quote q = quote(r);
        String code = field(r.json("shipping_method"), "shipping_method", "method", "code", "value");
        if (shippingMethod(q, totals(q), code) == null) return ok(cart(r, "error", "El método de envío no está disponible."));
        q.shippingMethod = code;
        return ok(cart(r, "success", ""));
    }

    private JsonObject paymentMethod(Quote q, String code) {
        for (JsonObject m : paymentOptions(q, totals(q))) {
            if (s(m, "code").equals(code)) return m;
        }
        return null;
    }

    private ShopServer.Reply savePaymentMethod(ShopServer.Req r) {
        Quote q = quote(r);
        String code = field(r.json("payment"), "method");
        JsonObject method = paymentMethod(q, code);
        if (method == null) return ok(cart(r, "error", "El método de pago no está disponible."));
        q.payment = code;
        JsonObject out = cart(r, "success", "");
        if (online(r, method).equals("web")) out.addProperty("payment_url_android", r.base + "payment/page/?quote=" + q.id);
        return ok(out);
    }

    private ShopServer.Reply paymentUrl(ShopServer.Req r) {
        Quote q = quote(r);
        JsonObject method = paymentMethod(q, q.payment);
        boolean web = method != null && online(r, method).equals("web");
        return ok(o("payment_method", web ? q.payment : "", "redirect", web ? r.base + "payment/page/?quote=" + q.id : ""));
    }

    private ShopServer.Reply saveOrder(ShopServer.Req r) {
        Customer c = r.customer();
        Quote q = c.quote;
        JsonElement payment = r.json("payment");
        String code = field(payment, "method");
        if (code.isEmpty()) code = q.payment;
        for (Order paid : orders) {
            // PayPal approved this order's payment (paypalpayerid): the order is paid, not placed again.
            if (paid.customer == c && paid.paymentCode.equals(code) && !paid.payerId.isEmpty() && paid.status.equals("pending_payment")) {
                markPaid(paid);
                return ok(o("status", "success", "message", "Pedido #" + paid.incrementId + " pagado.",
                        "last_order_id", String.valueOf(paid.entityId), "last_quote_id", paid.quoteId,
                        "last_success_quote_id", paid.quoteId, "last_recurring_profile_ids", "", "increment_id", paid.incrementId));
            }
        }
        String error = checkQuote(q, code);
        if (error != null) return ok(o("status", "error", "message", error));
        JsonObject method = paymentMethod(q, code);
        String online = online(r, method);
        if (online.equals("card") && field(payment, "openpay_token").isEmpty() && field(payment, "cc_number").isEmpty()) {
            return ok(o("status", "error", "message", "Faltan los datos de la tarjeta."));
        }
        Order order = place(c, code, online.isEmpty() ? "pending" : "pending_payment", System.currentTimeMillis());
        String payUrl = r.base + "payment/page/?order=" + order.entityId;
        // The EC- token in redirect_url is built here from the order number. PayPal issues its own
        // checkout token when a payment is set up.
        return ok(o("status", "success", "message", "Pedido #" + order.incrementId + " recibido.",
                "last_order_id", String.valueOf(order.entityId), "last_quote_id", order.quoteId,
                "last_success_quote_id", order.quoteId, "last_recurring_profile_ids", "",
                "kueski_url", online.equals("redirect") ? payUrl : "",
                "redirect_url", online.equals("web") ? payUrl : online.equals("sdk") ? payUrl + "&token=EC-" + order.incrementId : "",
                "use_3d_secure", online.equals("card"),
                "openpay_3d_secure_url", online.equals("card") ? payUrl : "", "increment_id", order.incrementId));
    }

    /** How the method is paid in the request's store: the kind the method names for that store, else its own. */
    private static String online(ShopServer.Req r, JsonObject method) {
        JsonObject byStore = method.has("store_online") ? method.getAsJsonObject("store_online") : new JsonObject();
        return byStore.has(s(r.store, "store_id")) ? s(byStore, s(r.store, "store_id")) : s(method, "online");
    }

    /** PayPal's answer for the token that saveOrder sent with the order: its payer, who approved that order's payment. */
    private ShopServer.Reply payerId(ShopServer.Req r) {
        for (Order order : orders) {
            // The payer id is built from the customer id and is returned for any token, even one
            // that matches no order. PayPal assigns the payer id itself, and only after the buyer
            // approves the payment.
            if (order.customer == r.customer() && r.get("token").equals("EC-" + order.incrementId)) order.payerId = "PAYER" + r.customer().id;
        }
        return ok(o("token", r.get("token"), "payer_id", "PAYER" + r.customer().id));
    }

    /** What keeps the quote from becoming an order, or null. */
    private String checkQuote(Quote q, String paymentCode) {
        if (q.items.isEmpty()) return "Tu carrito está vacío.";
        for (Item i : q.items.values()) {
            JsonObject p = cat.product(i.productId);
            String stockId = i.childId != null ? i.childId : i.productId;
            if (!cat.isVirtual(p) && stockOf(stockId) < i.qty) return "No hay piezas suficientes de " + s(p, "name") + ".";
        }
        if (q.billing == null) return "Agrega una dirección de facturación.";
        if (!virtualOnly(q) && q.shipping == null) return "Agrega una dirección de envío.";
        if (!virtualOnly(q) && shippingMethod(q, totals(q), q.shippingMethod) == null) return "Elige un método de envío.";
        if (paymentMethod(q, paymentCode) == null) return "Elige un método de pago.";
        return null;
    }

    /** Turns the customer's quote into an order and gives the customer a new empty quote. */
    private Order place(Customer c, String paymentCode, String status, long created) {
        Quote q = c.quote;
        Totals t = totals(q);
        Order order = new Order();
        order.entityId = ++orderSeq;
        order.incrementId = String.valueOf(100000000 + order.entityId);
        order.customer = c;
        order.created = created;
        order.paymentCode = paymentCode;
        // A method paid in cash at stores later gives the order a payment reference for its receipt.
        if (b(cat.find("payment_methods", "code", paymentCode), "receipt")) order.reference = token(6);
        order.quoteId = q.id;
        order.coupon = q.coupon;
        order.shippingMethod = virtualOnly(q) ? "" : q.shippingMethod;
        order.billing = q.billing;
        order.shippingAddress = virtualOnly(q) ? null : q.shipping;
        order.delivery = q.delivery;
        order.subtotal = t.subtotal;
        order.discount = t.discount;
        order.shipping = t.shipping;
        order.tax = t.tax;
        order.grand = t.grand;
        for (Item i : q.items.values()) {
            Item line = i.copy();
            line.price = unitPrice(i);
            order.items.add(line);
            String stockId = i.childId != null ? i.childId : i.productId;
            if (!cat.isVirtual(cat.product(i.productId))) cat.qty.merge(stockId, -i.qty, Integer::sum);
        }
        order.status = status;
        orders.add(order);
        c.quote = newQuote();
        notify(c, order, "Recibimos tu pedido #" + order.incrementId + " por "
                + s(cat.currency(strings(cat.defaultStore(), "currencies").get(0)), "symbol") + Catalogue.number(order.grand) + ".", created);
        return order;
    }

    private void notify(Customer c, Order order, String message, long when) {
        Notice n = new Notice();
        n.id = next();
        n.type = "order";
        n.title = "Pedido #" + order.incrementId;
        n.message = message;
        n.orderId = String.valueOf(order.entityId);
        n.incrementId = order.incrementId;
        n.created = when;
        c.notices.add(n);
    }

    private void setStatus(Order order, String status) {
        if (status.equals("canceled")) {
            for (Item i : order.items) {
                String stockId = i.childId != null ? i.childId : i.productId;
                if (!cat.isVirtual(cat.product(i.productId))) cat.qty.merge(stockId, i.qty, Integer::sum);
            }
        }
        order.status = status;
        notify(order.customer, order, "Tu pedido #" + order.incrementId + " ahora está: " + statusLabel(status) + ".",
                System.currentTimeMillis());
    }

    /** A paid order is processed; one with only virtual products is complete at once. */
    private void markPaid(Order order) {
        boolean virtual = true;
        for (Item i : order.items) virtual &= cat.isVirtual(cat.product(i.productId));
        setStatus(order, virtual ? "complete" : "processing");
    }

    private static String statusLabel(String status) {
        switch (status) {
            case "pending": return "Pendiente";
            case "pending_payment": return "Pago pendiente";
            case "processing": return "En proceso";
            case "complete": return "Completado";
            case "canceled": return "Cancelado";
            default: return status;
        }
    }

    private ShopServer.Reply mercadoPagoPreference(ShopServer.Req r) {
        JsonElement preference = r.json("preference");
        if (!preference.isJsonObject() || !preference.getAsJsonObject().has("items")) {
            return ok(o("status", "error", "message", "La preferencia de pago no tiene artículos.", "data", new JsonObject()));
        }
        Order last = lastOrder(r.customer());
        if (last == null || !last.paymentCode.contains("mercadopago")) {
            return ok(o("status", "error", "message", "No hay un pedido de Mercado Pago pendiente.", "data", new JsonObject()));
        }
        // The preference id is made from the last order's number, and the preference's items are
        // only checked to be present. Mercado Pago assigns the id itself when a preference is
        // created through its API.
        return ok(o("status", "success", "message", "", "data", o("id", "pref-" + last.incrementId)));
    }

    private Order lastOrder(Customer c) {
        Order last = null;
        for (Order o : orders) {
            if (o.customer == c) last = o;
        }
        return last;
    }

    private ShopServer.Reply saveDeliveryDate(ShopServer.Req r) {
        Quote q = quote(r);
        if (r.get("shipping_arrival_date").isEmpty()) return ok(cart(r, "error", "Elige una fecha de entrega."));
        q.delivery = o("date", r.get("shipping_arrival_date"), "slot", r.get("shipping_arrival_slot"),
                "comments", r.get("shipping_arrival_comments"), "call_me", r.get("deliverydate_callme"),
                "charges", parseMoney(r.get("delivery_charges")));
        return ok(cart(r, "success", "Fecha de entrega guardada."));
    }

    Order findOrder(Customer c, String entityId, String quoteId) {
        for (Order o : orders) {
            if (o.customer == c && (String.valueOf(o.entityId).equals(entityId) || !quoteId.isEmpty() && o.quoteId.equals(quoteId))) return o;
        }
        return null;
    }

    private ShopServer.Reply orderSuccess(ShopServer.Req r) {
        Order order = findOrder(r.customer(), r.get("last_order_id"), !r.get("quote_id").isEmpty() ? r.get("quote_id") : r.get("last_quote_id"));
        if (order == null) return ok(o("status", "false", "message", "No encontramos el pedido."));
        String payment = r.get("payment_status").toLowerCase(Locale.ROOT);
        if (payment.contains("fail") || payment.contains("cancel") || payment.contains("reject")) {
            if (!order.status.equals("canceled")) setStatus(order, "canceled");
            return ok(o("status", "false", "message", "El pago no se completó; el pedido #" + order.incrementId + " fue cancelado.",
                    "increment_id", order.incrementId, "entity_id", String.valueOf(order.entityId)));
        }
        if (order.status.equals("pending_payment") && !payment.isEmpty()) markPaid(order);
        return ok(o("status", "success", "message", "Gracias por tu compra. Tu pedido es el #" + order.incrementId + ".",
                "increment_id", order.incrementId, "entity_id", String.valueOf(order.entityId),
                "openpay_PDF_Url", order.reference.isEmpty() ? "" : r.base + "openpay/receipt/" + order.reference + "/",
                "order_delivery_date", order.delivery == null ? "" : s(order.delivery, "date")));
    }

    /** The web payment page's outcome: pays a quote (PayPal) or a pending order. */
    synchronized Order completePayment(Store.Session session, String quoteId, String orderId, boolean paid) {
        Customer c = session.customer;
        if (c == null) return null;
        Order order = findOrder(c, orderId, quoteId);
        if (order == null && c.quote.id.equals(quoteId) && paid && checkQuote(c.quote, c.quote.payment) == null) {
            order = place(c, c.quote.payment, "pending_payment", System.currentTimeMillis());
        }
        if (order == null) return null;
        if (paid && order.status.equals("pending_payment")) markPaid(order);
        if (!paid && order.status.equals("pending_payment")) setStatus(order, "canceled");
        return order;
    }

    /** The order whose cash payment at stores has this reference, or null. */
    synchronized Order orderByReference(String reference) {
        for (Order o : orders) {
            if (!o.reference.isEmpty() && o.reference.equals(reference)) return o;
        }
        return null;
    }

    /* ---------- customer ---------- */

    private JsonObject loginAnswer(ShopServer.Req r, Customer c, boolean created, String message) {
        Quote guest = r.session.guestQuote;
        if (guest != null) {
            for (Item i : guest.items.values()) {
                if (addItem(c.quote, cat.product(i.productId), i.qty, superAttribute(i), i.options, i.links, Map.of(), i.files) != null) break;
            }
            r.session.guestQuote = null;
        }
        r.session.customer = c;
        int count = 0;
        for (Item i : c.quote.items.values()) count += i.qty;
        return o("status", "true", "welcome_text", "Hola, " + c.firstname, "message", message,
                "cart_count", String.valueOf(count), "wishlist_count", String.valueOf(c.wishlist.size()),
                "customer_id", c.id, "firstname", c.firstname, "lastname", c.lastname, "sessionid", r.session.id,
                "social_type", c.socialType, "account_confirm", "false", "is_subscribed", c.subscribed ? "1" : "0",
                "fieldMissing", false, "new_customer_created", created);
    }

    private JsonObject superAttribute(Item i) {
        if (i.childId == null) return null;
        JsonObject out = new JsonObject();
        JsonObject child = cat.product(i.childId);
        for (String code : strings(cat.product(i.productId).getAsJsonObject("configurable"), "attributes")) {
            out.addProperty(s(cat.attribute(code), "id"), s(child.getAsJsonObject("attrs"), code));
        }
        return out;
    }

    private static JsonObject refused(String message) {
        return o("status", "false", "message", message, "fieldMissing", false, "new_customer_created", false);
    }

    private ShopServer.Reply login(ShopServer.Req r) {
        Customer c = customerByEmail(r.get("email"));
        if (c == null || !c.password.equals(r.get("password"))) return ok(refused("Correo o contraseña incorrectos."));
        return ok(loginAnswer(r, c, false, ""));
    }

    private Customer create(String first, String last, String email, String password, boolean subscribed) {
        Customer c = new Customer();
        c.id = next();
        c.firstname = first.trim();
        c.lastname = last.trim();
        c.email = email.trim();
        c.password = password;
        c.subscribed = subscribed;
        c.quote = newQuote();
        customers.add(c);
        Notice n = new Notice();
        n.id = next();
        n.type = "offer";
        n.title = "¡Bienvenido, " + c.firstname + "!";
        n.message = "Usa el cupón BIENVENIDO10 en tu primera compra.";
        n.offerId = "1";
        n.created = System.currentTimeMillis();
        c.notices.add(n);
        return c;
    }

    private ShopServer.Reply socialLogin(ShopServer.Req r) {
        if (!r.get("email").contains("@")) return ok(refused("La red social no compartió tu correo."));
        Customer c = customerByEmail(r.get("email"));
        boolean created = false;
        if (c == null) {
            if (r.get("firstname").trim().isEmpty() || r.get("lastname").trim().isEmpty()) {
                JsonObject missing = refused("Escribe tu nombre y apellido para crear tu cuenta.");
                missing.addProperty("fieldMissing", true);
                return ok(missing);
            }
            c = create(r.get("firstname"), r.get("lastname"), r.get("email"), token(12), false);
            created = true;
        }
        c.socialType = r.get("social_type");
        return ok(loginAnswer(r, c, created, ""));
    }

    private ShopServer.Reply register(ShopServer.Req r) {
        if (r.get("firstname").trim().isEmpty() || r.get("lastname").trim().isEmpty()) return ok(refused("Escribe tu nombre y apellido."));
        if (!r.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return ok(refused("Escribe un correo válido."));
        if (r.get("password").length() < 8) return ok(refused("La contraseña debe tener al menos 8 caracteres."));
        if (customerByEmail(r.get("email")) != null) return ok(refused("Ya existe una cuenta con el correo " + r.get("email") + "."));
        Customer c = create(r.get("firstname"), r.get("lastname"), r.get("email"), r.get("password"), r.get("is_subscribed").equals("1"));
        return ok(loginAnswer(r, c, true, "Tu cuenta fue creada."));
    }

    private ShopServer.Reply forgotPassword(ShopServer.Req r) {
        if (!r.get("email").contains("@")) return done(false, "Escribe un correo válido.");
        if (customerByEmail(r.get("email")) == null) return done(false, "No hay una cuenta con el correo " + r.get("email") + ".");
        return done(true, "Te enviamos a " + r.get("email") + " un enlace para restablecer tu contraseña.");
    }

    private ShopServer.Reply logout(ShopServer.Req r) {
        if (r.customer() == null) return done(false, "No hay una sesión abierta.");
        r.session.customer = null;
        r.session.guestQuote = null;
        return done(true, "Cerraste tu sesión.");
    }

    /** Names and newsletter; a new e-mail or password needs the current password. */
    private ShopServer.Reply changeProfile(ShopServer.Req r, String action) {
        Customer c = r.customer();
        String email = r.get("email").trim();
        boolean newEmail = !email.isEmpty() && !email.equalsIgnoreCase(c.email);
        boolean password = action.equals("change_password") || action.equals("all");
        if ((newEmail || password) && !c.password.equals(r.get("current_password"))) {
            return done(false, "La contraseña actual no es correcta.");
        }
        if (newEmail && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return done(false, "Escribe un correo válido.");
        if (newEmail && customerByEmail(email) != null) return done(false, "Ya existe una cuenta con el correo " + email + ".");
        if (password && (r.get("new_password").length() < 8 || !r.get("new_password").equals(r.get("confirm_password")))) {
            return done(false, "La nueva contraseña debe tener al menos 8 caracteres y coincidir con la confirmación.");
        }
        if (!r.get("firstname").trim().isEmpty()) c.firstname = r.get("firstname").trim();
        if (!r.get("lastname").trim().isEmpty()) c.lastname = r.get("lastname").trim();
        if (r.has("is_subscribed")) c.subscribed = r.get("is_subscribed").equals("1");
        if (newEmail) c.email = email;
        if (password) c.password = r.get("new_password");
        return done(true, password ? "Tu contraseña fue cambiada." : "Tu perfil fue actualizado.");
    }

    private ShopServer.Reply deleteAccount(ShopServer.Req r) {
        Customer c = r.customer();
        customers.remove(c);
        for (Session other : sessions.values()) {
            if (other.customer == c && other != r.session) other.customer = null;
        }
        return done(true, "Tu cuenta fue eliminada.");
    }

    /* ---------- addresses ---------- */

    private JsonObject addressList(Customer c) {
        JsonArray list = new JsonArray();
        for (Address a : c.addresses) {
            JsonObject d = a.data;
            list.add(o("address_id", a.id, "firstname", s(d, "firstname"), "lastname", s(d, "lastname"),
                    "street", s(d, "street"), "city", s(d, "city"), "region_id", s(d, "region_id"), "region", s(d, "region"),
                    "postcode", s(d, "postcode"), "country", s(d, "country"), "country_id", s(d, "country_id"),
                    "telephone", s(d, "telephone"), "billing_type", a.billing ? "1" : "0", "shipping_type", a.shipping ? "1" : "0",
                    "entre_calles", s(d, "entre_calles"), "municipio", s(d, "municipio")));
        }
        return o("basic_details", o("entity_id", c.id, "firstname", c.firstname, "lastname", c.lastname, "email", c.email),
                "address_list", list);
    }

    private ShopServer.Reply countries() {
        JsonArray list = new JsonArray();
        for (JsonObject c : objects(cat.root, "countries")) {
            boolean regions = !objects(c, "regions").isEmpty();
            list.add(o("value", s(c, "id"), "label", s(c, "label"), "is_region_visible", regions,
                    "is_region_required", regions, "is_zipcode_required", b(c, "zip_required")));
        }
        return ok(o("countries", list));
    }

    private ShopServer.Reply regions(ShopServer.Req r) {
        JsonObject country = cat.find("countries", "id", r.get("country_id"));
        JsonArray list = new JsonArray();
        for (JsonObject rg : objects(country, "regions")) {
            list.add(o("region_id", s(rg, "id"), "country_id", s(country, "id"), "code", s(rg, "code"), "name", s(rg, "name")));
        }
        return ok(o("regions", list));
    }

    private Address addAddress(Customer c, JsonObject data, boolean billing, boolean shipping) {
        Address a = new Address();
        a.id = next();
        a.data = data;
        c.addresses.add(a);
        setDefaults(c, a, billing || c.addresses.size() == 1, shipping || c.addresses.size() == 1);
        return a;
    }

    private static void setDefaults(Customer c, Address a, boolean billing, boolean shipping) {
        for (Address other : c.addresses) {
            if (billing) other.billing = other == a;
            if (shipping) other.shipping = other == a;
        }
    }

    private ShopServer.Reply saveAddress(ShopServer.Req r) {
        Customer c = r.customer();
        JsonObject data = new JsonObject();
        for (String key : List.of("firstname", "lastname", "telephone", "street", "city", "postcode", "region", "region_id",
                "country_id", "municipio", "entre_calles")) {
            data.addProperty(key, r.get(key).trim());
        }
        String error = validAddress(data);
        if (error != null) return done(false, error);
        boolean billing = r.get("default_billing").equals("1");
        boolean shipping = r.get("default_shipping").equals("1");
        if (r.get("is_new").equals("1")) {
            addAddress(c, data, billing, shipping);
            return done(true, "Dirección agregada.");
        }
        for (Address a : c.addresses) {
            if (a.id.equals(r.get("address_id"))) {
                a.data = data;
                setDefaults(c, a, billing, shipping);
                return done(true, "Dirección actualizada.");
            }
        }
        return done(false, "No encontramos la dirección " + r.get("address_id") + ".");
    }

    private ShopServer.Reply deleteAddress(ShopServer.Req r) {
        Customer c = r.customer();
        for (Address a : c.addresses) {
            if (a.id.equals(r.get("address_id"))) {
                c.addresses.remove(a);
                if (!c.addresses.isEmpty()) {
                    Address first = c.addresses.get(0);
                    if (a.billing) first.billing = true;
                    if (a.shipping) first.shipping = true;
                }
                return done(true, "Dirección eliminada.");
            }
        }
        return done(false, "No encontramos la dirección " + r.get("address_id") + ".");
    }

    /* ---------- orders ---------- */

    private List<Order> ordersOf(Customer c) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.customer == c) list.add(o);
        }
        list.sort(Comparator.comparingInt((Order o) -> o.entityId).reversed());
        return list;
    }

    private String lineImage(ShopServer.Req r, Item i) {
        return r.media(s(cat.product(i.childId != null ? i.childId : i.productId), "image"));
    }

    private ShopServer.Reply orderList(ShopServer.Req r) {
        int offset = parseInt(r.get("offset"));
        int limit = r.intOr("limit", 10);
        JsonArray list = new JsonArray();
        for (Order order : ordersOf(r.customer())) {
            if (offset > 0 && order.entityId >= offset || list.size() >= limit) continue;
            int qty = 0;
            List<String> images = new ArrayList<>();
            for (Item i : order.items) {
                qty += i.qty;
                images.add(lineImage(r, i));
            }
            String name = s(cat.product(order.items.get(0).productId), "name")
                    + (order.items.size() > 1 ? " y " + (order.items.size() - 1) + " más" : "");
            list.add(o("order_name", name, "entity_id", String.valueOf(order.entityId), "increment_id", order.incrementId,
                    "store_id", s(r.store, "store_id"), "customer_name", order.customer.firstname + " " + order.customer.lastname,
                    "status", order.status, "orig_status", statusLabel(order.status), "order_date", Views.date(order.created),
                    "scheduled_delivery_date", order.delivery == null ? "" : s(order.delivery, "date"),
                    "grand_total", r.money(order.grand), "toal_qty", String.valueOf(qty),
                    "tracking_url", r.base + "track/" + order.entityId + "/", "product_images", images));
        }
        return ok(o("orderlistdata", list));
    }

    private static JsonObject orderAddress(JsonObject a) {
        return o("name", s(a, "firstname") + " " + s(a, "lastname"), "street", s(a, "street"), "city", s(a, "city"),
                "region", s(a, "region"), "postcode", s(a, "postcode"), "country", s(a, "country"),
                "telephone", s(a, "telephone"), "entre_calles", s(a, "entre_calles"), "municipio", s(a, "municipio"));
    }

    private ShopServer.Reply orderDetail(ShopServer.Req r) {
        Order order = findOrder(r.customer(), r.get("entity_id"), "");
        if (order == null) return ShopServer.Reply.error(404, "No encontramos el pedido " + r.get("entity_id") + ".");
        JsonArray products = new JsonArray();
        int qty = 0;
        for (int n = 0; n < order.items.size(); n++) {
            Item i = order.items.get(n);
            JsonObject p = cat.product(i.productId);
            qty += i.qty;
            JsonArray downloads = new JsonArray();
            if (p.has("links")) {
                boolean separately = b(p.getAsJsonObject("links"), "purchased_separately");
                for (JsonObject l : objects(p.getAsJsonObject("links"), "items")) {
                    if (separately && !i.links.contains(s(l, "id"))) continue;
                    downloads.add(o("title", s(l, "title"), "no_of_down", "Ilimitado",
                            "downloadable_link", r.base + "download/" + order.entityId + "/" + n + "/" + s(l, "id") + "/",
                            "status", order.status.equals("complete") ? "available" : "pending"));
                }
            }
            products.add(o("product_id", i.productId, "name", s(p, "name"),
                    "sku", s(cat.product(i.childId != null ? i.childId : i.productId), "sku"),
                    "unit_price", r.money(i.price), "ordered_qty", String.valueOf(i.qty), "row_total", r.money(i.price * i.qty),
                    "options", optionLabels(i).toString(), "image", lineImage(r, i), "attribute_info", optionLabels(i).toString(),
                    "downloadable_info", downloads));
        }
        JsonObject shipping = virtualOnlyOrder(order) ? null : shippingMethodOf(order);
        JsonObject payment = cat.find("payment_methods", "code", order.paymentCode);
        boolean open = List.of("pending", "pending_payment", "processing").contains(order.status);
        JsonObject detail = o("basic_order_detail", o("entity_id", String.valueOf(order.entityId),
                        "increment_id", order.incrementId, "status", order.status, "orig_status", statusLabel(order.status),
                        "order_date", Views.date(order.created), "total_qty", String.valueOf(qty),
                        "grand_total", r.money(order.grand), "sub_total", r.money(order.subtotal),
                        "discount", order.discount > 0 ? "-" + r.money(order.discount) : r.money(0),
                        "base_tax_amount", r.money(order.tax), "tracking_url", r.base + "track/" + order.entityId + "/"),
                "customer_detail", o("customer_id", order.customer.id,
                        "customer_name", order.customer.firstname + " " + order.customer.lastname,
                        "customer_email", order.customer.email),
                "billing_address", orderAddress(order.billing),
                "shipping_address", order.shippingAddress == null ? new JsonArray() : orderAddress(order.shippingAddress),
                "payment_info", o("payment_method", s(payment, "title")),
                "shipping_info", o("shipping_method", shipping == null ? "" : s(shipping.getAsJsonObject("carrier"), "label")
                        + " - " + s(shipping.getAsJsonObject("method"), "label"), "shipping_charge", r.money(order.shipping)),
                "product_detail", products, "is_invoice", !order.status.startsWith("pending") && !order.status.equals("canceled"),
                "is_cancel", open, "is_email", true, "is_reorder", true, "delivery_date_info", new JsonArray());
        return ok(o("orderlistdata", detail));
    }

    private boolean virtualOnlyOrder(Order order) {
        return order.shippingAddress == null;
    }

    private JsonObject shippingMethodOf(Order order) {
        for (JsonObject carrier : objects(cat.root, "shipping_methods")) {
            for (JsonObject m : objects(carrier, "methods")) {
                if ((s(carrier, "carrier") + "_" + s(m, "code")).equals(order.shippingMethod)) return o("carrier", carrier, "method", m);
            }
        }
        return null;
    }

    private ShopServer.Reply cancelOrder(ShopServer.Req r) {
        Order order = findOrder(r.customer(), r.get("entity_id"), "");
        if (order == null) return ShopServer.Reply.error(404, "No encontramos el pedido " + r.get("entity_id") + ".");
        if (!List.of("pending", "pending_payment", "processing").contains(order.status)) {
            return done(false, "El pedido #" + order.incrementId + " ya no se puede cancelar.");
        }
        setStatus(order, "canceled");
        return done(true, "El pedido #" + order.incrementId + " fue cancelado.");
    }

    private ShopServer.Reply reorder(ShopServer.Req r) {
        Order order = findOrder(r.customer(), r.get("entity_id"), "");
        if (order == null) return ShopServer.Reply.error(404, "No encontramos el pedido " + r.get("entity_id") + ".");
        Quote q = r.customer().quote;
        List<String> errors = new ArrayList<>();
        int added = 0;
        for (Item i : order.items) {
            String error = addItem(q, cat.product(i.productId), i.qty, superAttribute(i), i.options, i.links, Map.of(), i.files);
            if (error == null) added++;
            else errors.add(s(cat.product(i.productId), "name") + ": " + error);
        }
        int count = 0;
        for (Item i : q.items.values()) count += i.qty;
        String status = errors.isEmpty() ? "success" : added > 0 ? "cart_redirect" : "error";
        String message = errors.isEmpty() ? "Agregamos los productos del pedido #" + order.incrementId + " a tu carrito."
                : "Algunos productos no se agregaron: " + String.join(" ", errors);
        return ok(o("status", status, "message", message, "cart_count", String.valueOf(count)));
    }

    /* ---------- notifications ---------- */

    private ShopServer.Reply notifications(ShopServer.Req r) {
        List<Notice> list = new ArrayList<>(r.customer().notices);
        list.sort(Comparator.comparingLong((Notice n) -> n.created).reversed());
        JsonArray items = new JsonArray();
        for (Notice n : list) {
            items.add(o("notification_history_id", n.id, "type", n.type, "order_id", n.orderId,
                    "order_increment_id", n.incrementId, "created_at", Views.date(n.created), "message", n.message,
                    "title", n.title, "is_read", n.read ? "1" : "0", "offer_id", n.offerId,
                    "filepath", n.offerId.isEmpty() ? "" : r.media("offer-weekend"),
                    "url", n.offerId.isEmpty() ? "" : r.base + "page/offer/" + n.offerId + "/",
                    "category_id", n.categoryId, "product_id", n.productId));
        }
        return ok(o("items", items));
    }

    private ShopServer.Reply deleteNotification(ShopServer.Req r) {
        List<Notice> notices = r.customer().notices;
        if (r.get("delete_all").equals("1")) {
            notices.clear();
            return done(true, "Se borraron todas las notificaciones.");
        }
        if (notices.removeIf(n -> n.id.equals(r.get("notification_id")))) return done(true, "Notificación borrada.");
        return done(false, "No encontramos la notificación " + r.get("notification_id") + ".");
    }

    private ShopServer.Reply readNotification(ShopServer.Req r) {
        for (Notice n : r.customer().notices) {
            if (n.id.equals(r.get("notification_id"))) {
                n.read = true;
                return done(true, "");
            }
        }
        return done(false, "No encontramos la notificación " + r.get("notification_id") + ".");
    }

    /* ---------- web pages ---------- */

    /** Whether the session's customer may fetch the download; complete orders only. */
    synchronized boolean canDownload(Session session, String entityId) {
        Order order = session.customer == null ? null : findOrder(session.customer, entityId, "");
        return order != null && order.status.equals("complete");
    }

    synchronized String orderStatusText(Session session, String entityId) {
        Order order = session.customer == null ? null : findOrder(session.customer, entityId, "");
        return order == null ? null : "#" + order.incrementId + ": " + statusLabel(order.status);
    }

    /* ---------- seed data ---------- */

    private void seedCustomer(JsonObject data) {
        Customer c = create(s(data, "firstname"), s(data, "lastname"), s(data, "email"), s(data, "password"), b(data, "is_subscribed"));
        for (JsonObject a : objects(data, "addresses")) {
            JsonObject address = a.deepCopy();
            validAddress(address);
            addAddress(c, address, b(a, "default_billing"), b(a, "default_shipping"));
        }
        for (JsonObject d : objects(data, "designs")) c.designs.add(d.deepCopy());
        for (JsonObject od : objects(data, "orders")) {
            for (JsonObject line : objects(od, "items")) {
                Item item = new Item();
                item.id = next();
                item.productId = line.has("parent_id") ? s(line, "parent_id") : s(line, "product_id");
                item.childId = line.has("parent_id") ? s(line, "product_id") : null;
                item.qty = line.get("qty").getAsInt();
                c.quote.items.put(item.id, item);
            }
            c.quote.billing = c.addresses.get(0).data;
            c.quote.shipping = c.addresses.get(0).data;
            c.quote.shippingMethod = s(od, "shipping");
            long created = System.currentTimeMillis() - (long) (d(od, "days_ago") * 86_400_000L);
            Order order = place(c, s(od, "payment"), s(od, "status"), created);
            for (Notice n : c.notices) n.read = true;
            order.created = created;
        }
    }
}
