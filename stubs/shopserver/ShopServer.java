/*
 * Stand-in for the app's shop backend (the shop's mobile-API module): a small HTTP server on the
 * JDK's com.sun.net.httpserver, bound to loopback, answering the form and multipart POSTs the app
 * sends to <base url><controller>/<action>/ and serving placeholder images and the few web pages
 * (payment, tracking, offers, CMS, downloads) the app opens.
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static shopserver.Catalogue.objects;
import static shopserver.Catalogue.s;

/**
 * HTTP side: parses requests, finds the session and hands each API call to the {@link Store}.
 */
public final class ShopServer {

    private static final String API = "mobileapi/";

    /** One parsed request with its session, store and currency. */
    static final class Req {
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, String> files = new LinkedHashMap<>();
        Store.Session session;
        String root;
        String base;
        JsonObject store;
        String currencyCode;
        JsonObject cur;

        String get(String key) {
            List<String> values = params.get(key);
            return values == null ? "" : values.get(values.size() - 1);
        }

        boolean has(String key) {
            return params.containsKey(key);
        }

        List<String> all(String key) {
            return params.getOrDefault(key, new ArrayList<>());
        }

        int intOr(String key, int fallback) {
            try {
                return Math.max(1, Integer.parseInt(get(key).trim()));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The field parsed as JSON; JSON null when it is empty or not JSON. */
        JsonElement json(String key) {
            try {
                JsonElement e = JsonParser.parseString(get(key));
                return e == null ? JsonNull.INSTANCE : e;
            } catch (JsonSyntaxException e) {
                return JsonNull.INSTANCE;
            }
        }

        Store.Customer customer() {
            return session.customer;
        }

        String money(double base) {
            return s(cur, "symbol") + Catalogue.number(base * cur.get("rate").getAsDouble());
        }

        String num(double base) {
            return Catalogue.number(base * cur.get("rate").getAsDouble());
        }

        /** An amount already in the request's currency. */
        String moneyPlain(double amount) {
            return s(cur, "symbol") + Catalogue.number(amount);
        }

        String media(String name) {
            return root + "media/" + name + ".png";
        }

        void add(String key, String value) {
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    /** One answer: status code, content type and body. */
    static final class Reply {
        final int code;
        final String type;
        final byte[] body;
        String location;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply json(JsonElement body) {
            return new Reply(200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply error(int code, String message) {
            return new Reply(code, "application/json; charset=utf-8",
                    Views.o("error", message).toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(int code, String title, String body) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                    + "content=\"width=device-width\"><title>" + title + "</title></head><body>" + body + "</body></html>";
            return new Reply(code, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }

        static Reply redirect(String url) {
            Reply r = new Reply(302, "text/plain", new byte[0]);
            r.location = url;
            return r;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;

    private ShopServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shopserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static ShopServer start(int port) throws IOException {
        Catalogue catalogue;
        try (InputStream in = ShopServer.class.getResourceAsStream("catalogue.json")) {
            if (in == null) throw new IOException("catalogue.json is not on the classpath beside ShopServer");
            catalogue = new Catalogue(in);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ShopServer server = new ShopServer(http, new Store(catalogue));
        http.start();
        return server;
    }

    /** The base URL the app's base-URL preference is set to. */
    public String baseUrl() {
        return "http://" + hostAndPort() + "/" + API;
    }

    /** The bound loopback address and port, as a URL authority. */
    private String hostAndPort() {
        InetSocketAddress bound = http.getAddress();
        String host = bound.getAddress().getHostAddress();
        return (host.contains(":") ? "[" + host + "]" : host) + ":" + bound.getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    /* ---------- request handling ---------- */

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = answer(ex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error(500, "Error interno: " + e);
        }
        if (reply.location != null) ex.getResponseHeaders().set("Location", reply.location);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Req r = new Req();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.root = "http://" + (host == null ? hostAndPort() : host) + "/";
        r.base = r.root + API;
        readParams(ex, r);
        String cookie = "";
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String part : header.split(";")) {
                if (part.trim().startsWith("PHPSESSID=")) cookie = part.trim().substring("PHPSESSID=".length());
            }
        }
        r.session = store.session(r.get("sessionid"), cookie);
        if (!r.session.id.equals(cookie)) {
            ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + r.session.id + "; Path=/; HttpOnly");
        }
        chooseStore(r);
        if (path.startsWith("/media/")) return media(path.substring("/media/".length()));
        if (path.startsWith("/magemobcart_payment/")) {
            boolean paid = path.startsWith("/magemobcart_payment/true");
            return Reply.html(200, "Pago", paid ? "<h2>Pago completado</h2><p>Regresando a la aplicación…</p>"
                    : "<h2>Pago cancelado</h2>");
        }
        if (path.equals("/checkout/cart/")) {
            return Reply.html(200, "Carrito", "<p>Artículos en tu carrito: " + store.cartCount(r) + "</p>");
        }
        if (!path.startsWith("/" + API)) return Reply.error(404, "No encontrado: " + path);
        String[] parts = path.substring(API.length() + 1).split("/");
        String route = parts.length >= 2 ? (parts[0] + "/" + parts[1]).toLowerCase(Locale.ROOT) : parts[0];
        switch (parts[0]) {
            case "page": return page(r, parts);
            case "payment": return payment(r, parts.length > 1 ? parts[1] : "");
            case "track": return track(r, parts.length > 1 ? parts[1] : "");
            case "download": return download(r, parts);
            case "byi": return design(r, parts);
            case "openpay": return receipt(r, parts.length > 2 ? parts[2] : "");
            default: break;
        }
        if (route.equals("product/view")) return productPage(r);
        return store.handle(route, r);
    }

    /** Store and currency: the request's fields, else the session's choice, else the defaults. */
    private void chooseStore(Req r) {
        Catalogue cat = store.cat;
        r.store = cat.store(r.get("storeid"));
        if (r.store == null) r.store = cat.store(r.session.storeId);
        if (r.store == null) r.store = cat.defaultStore();
        List<String> allowed = Catalogue.strings(r.store, "currencies");
        r.currencyCode = allowed.contains(r.get("currency_code")) ? r.get("currency_code")
                : allowed.contains(r.session.currency) ? r.session.currency : allowed.get(0);
        r.cur = cat.currency(r.currencyCode);
    }

    private static void readParams(HttpExchange ex, Req r) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, r);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return;
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "").split(";")[0];
            parseMultipart(body, boundary, r);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r);
        }
    }

    private static void parseForm(String text, Req r) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            r.add(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Form parts become fields; file parts are kept by name with their file name. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                r.files.put(name.group(1), file.group(1));
            } else {
                r.add(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /* ---------- web pages ---------- */

    private Reply page(Req r, String[] parts) {
        if (parts.length >= 3 && parts[1].equals("offer")) {
            JsonObject offer = store.cat.find("offers", "id", parts[2]);
            if (offer == null) return Reply.html(404, "No encontrado", "<p>Oferta no encontrada.</p>");
            return Reply.html(200, s(offer, "title"), "<img src=\"" + r.media(s(offer, "image")) + "\" width=\"100%\">"
                    + s(offer, "content"));
        }
        return Reply.html(404, "No encontrado", "<p>Página no encontrada.</p>");
    }

    private Reply productPage(Req r) {
        String id;
        try {
            id = new String(Base64.getDecoder().decode(r.get("id")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            id = r.get("id");
        }
        JsonObject p = store.cat.product(id);
        if (p == null) return Reply.html(404, "No encontrado", "<p>Producto no encontrado.</p>");
        return Reply.html(200, s(p, "name"), "<h2>" + s(p, "name") + "</h2><img src=\"" + r.media(s(p, "image"))
                + "\" width=\"200\"><p>" + r.money(store.cat.finalPrice(p)) + "</p>" + s(p, "description"));
    }

    /** Web payment: "page" shows pay/cancel links, "complete" records the outcome and redirects. */
    private Reply payment(Req r, String step) {
        String target = !r.get("order").isEmpty() ? "order=" + r.get("order") : "quote=" + r.get("quote");
        if (step.equals("page")) {
            return Reply.html(200, "Pago", "<h2>Confirma tu pago</h2><p><a id=\"pay\" href=\"" + r.base
                    + "payment/complete/?" + target + "&paid=1\">Pagar</a></p><p><a id=\"cancel\" href=\"" + r.base
                    + "payment/complete/?" + target + "&paid=0\">Cancelar</a></p>");
        }
        if (step.equals("complete")) {
            boolean paid = r.get("paid").equals("1");
            Store.Order order = store.completePayment(r.session, r.get("quote"), r.get("order"), paid);
            if (order == null) return Reply.html(404, "Pago", "<p>No encontramos el pedido de este pago.</p>");
            return Reply.redirect(r.root + "magemobcart_payment/" + (paid ? "true" : "false") + "/order_detail/"
                    + order.incrementId + "/" + order.entityId + "/");
        }
        return Reply.html(404, "No encontrado", "<p>Página no encontrada.</p>");
    }

    private Reply track(Req r, String entityId) {
        String status = store.orderStatusText(r.session, entityId);
        if (status == null) return Reply.html(404, "Rastreo", "<p>No encontramos el pedido.</p>");
        return Reply.html(200, "Rastreo", "<h2>Rastreo del pedido</h2><p>" + status + "</p>");
    }

    /** The receipt of an order paid in cash at stores: its number, its payment reference and the amount to pay. */
    private Reply receipt(Req r, String reference) {
        Store.Order order = store.orderByReference(reference);
        if (order == null) return Reply.html(404, "Recibo", "<p>Recibo no encontrado.</p>");
        return Reply.html(200, "Recibo de pago", "<h2>Pedido #" + order.incrementId + "</h2><p>Referencia: " + reference
                + "</p><p>Total a pagar: " + r.money(order.grand) + "</p>");
    }

    private Reply download(Req r, String[] parts) {
        if (parts.length < 4 || !store.canDownload(r.session, parts[1])) {
            return Reply.error(403, "Este enlace aún no está disponible.");
        }
        return new Reply(200, "text/plain; charset=utf-8",
                ("Archivo descargable " + parts[3] + " del pedido " + parts[1] + ".\n").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Designer: byi/product/<id>/ (a designable product) and byi/design/<id>/ (a saved design of the customer) show
     * the product's options as a form; its byi/addtocart/ puts the design into the session's cart and goes on to the
     * cart page.
     */
    private Reply design(Req r, String[] parts) {
        String step = parts.length > 1 ? parts[1] : "";
        if (step.equals("addtocart")) {
            JsonObject options = new JsonObject();
            for (String key : r.params.keySet()) {
                if (key.startsWith("option_")) options.addProperty(key.substring("option_".length()), r.get(key));
            }
            r.add("options", options.toString());
            JsonObject added = JsonParser.parseString(new String(store.handle("cart/addtocart", r).body,
                    StandardCharsets.UTF_8)).getAsJsonObject();
            if (!s(added, "status").equals("success")) {
                return Reply.html(200, "Diseño", "<p>" + s(added, "message") + "</p>");
            }
            return Reply.redirect(r.root + "checkout/cart/");
        }
        String id = parts.length > 2 ? parts[2] : "";
        JsonObject p = step.equals("product") ? store.cat.product(id) : null;
        if (step.equals("design") && r.customer() != null) {
            for (JsonObject d : r.customer().designs) {
                if (s(d, "design_id").equals(id)) p = store.cat.product(s(d, "product_id"));
            }
        }
        if (p == null || !Catalogue.b(p, "byi")) {
            return Reply.html(404, "No encontrado", "<p>Diseño no encontrado.</p>");
        }
        StringBuilder form = new StringBuilder("<h2>" + s(p, "name") + "</h2><img src=\"" + r.media(s(p, "image"))
                + "\" width=\"200\"><form method=\"post\" action=\"" + r.base + "byi/addtocart/\">"
                + "<input type=\"hidden\" name=\"product\" value=\"" + s(p, "id") + "\">"
                + "<input type=\"hidden\" name=\"qty\" value=\"1\">");
        for (JsonObject opt : objects(p, "custom_options")) {
            form.append("<p>").append(s(opt, "title")).append(": ");
            if (opt.has("values")) {
                form.append("<select name=\"option_").append(s(opt, "id")).append("\">");
                for (JsonObject v : objects(opt, "values")) {
                    form.append("<option value=\"").append(s(v, "id")).append("\">").append(s(v, "title"))
                            .append("</option>");
                }
                form.append("</select></p>");
            } else {
                form.append("<input name=\"option_").append(s(opt, "id")).append("\" value=\"\"></p>");
            }
        }
        return Reply.html(200, "Diseña tu producto",
                form + "<button id=\"addtocart\">Agregar al carrito</button></form>");
    }

    /** Placeholder images (a solid colour each) and text samples. */
    private Reply media(String name) {
        if (name.startsWith("samples/")) {
            return new Reply(200, "text/plain; charset=utf-8",
                    ("Muestra: " + name.substring("samples/".length()) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        String key = name.endsWith(".png") ? name.substring(0, name.length() - 4) : name;
        JsonObject colours = store.cat.root.getAsJsonObject("images");
        int rgb = colours.has(key) ? Integer.parseInt(s(colours, key).substring(1), 16) : key.hashCode() & 0xFFFFFF;
        return new Reply(200, "image/png", png(200, 200, rgb));
    }

    /** A width x height PNG of one colour. */
    static byte[] png(int width, int height, int rgb) {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) data.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", data.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
