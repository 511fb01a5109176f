// Stand-in for the app's server (stubs/backend): a small HTTP server on 127.0.0.1 (JDK httpserver)
// answering the endpoints of the app's Api*Interface files from an in-memory Store and a seed catalogue.
// Run: java -cp <classes>:gson.jar backend.Backend [port]   (port 0 = any free port)
package backend;

import static backend.Json.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class Backend {
    private final HttpServer server;
    private final Store store = new Store(Catalog.load());
    private final Catalog catalog = store.catalog;
    private final List<Route> routes = new ArrayList<>();
    private final java.util.Set<String> challenges = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** An answer in the app's ErrorResponse shape. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String field;

        ApiError(int status, String field, String message) {
            super(message);
            this.status = status;
            this.field = field;
        }
    }

    @FunctionalInterface
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private record Route(String method, Pattern pattern, boolean auth, Handler handler) {}

    /** A non-JSON answer: a page, a file or a redirect. */
    private record Raw(int status, String contentType, byte[] body, String location) {
        static Raw html(String title, String body) {
            String page = "<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body style=\"font-family:sans-serif;margin:24px\"><h2>" + title + "</h2>"
                + body + "</body></html>";
            return new Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8), null);
        }

        static Raw redirect(String location) {
            return new Raw(302, "text/plain", new byte[0], location);
        }
    }

    final class Req {
        final HttpExchange ex;
        final Matcher path;
        final Map<String, String> query;
        final byte[] body;
        final Store.Profile profile;

        Req(HttpExchange ex, Matcher path, byte[] body) {
            this.ex = ex;
            this.path = path;
            this.query = Backend.form(ex.getRequestURI().getRawQuery());
            this.body = body;
            this.profile = store.session(ex.getRequestHeaders().getFirst("Authorization"));
        }

        int id(int group) {
            try {
                return Integer.parseInt(path.group(group));
            } catch (NumberFormatException e) {
                throw new ApiError(404, "id", "Объект не найден");
            }
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        Integer qi(String name) {
            Double d = qd(name);
            return d == null ? null : d.intValue();
        }

        Double qd(String name) {
            try {
                return q(name) == null ? null : Double.valueOf(q(name));
            } catch (NumberFormatException e) {
                throw new ApiError(422, name, "Неверное значение " + name);
            }
        }

        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8);
            try {
                JsonElement e = Json.parse(text);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // falls through to the form check below
            }
            if (text.contains("=")) return (JsonObject) tree(Backend.form(text));
            throw new ApiError(422, "body", "Ожидался JSON-объект");
        }

        Map<String, String> form() {
            return Backend.form(new String(body, StandardCharsets.UTF_8));
        }
    }

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        routes();
    }

    public static Backend start(int port) {
        try {
            Backend b = new Backend(port);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not listen on 127.0.0.1:" + port, e);
        }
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

    /** The last sign-in code made for the phone: what the SMS would have shown. */
    public String lastSignInCode(String phone) {
        synchronized (store) {
            return store.lastCode(phone);
        }
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] listening on " + b.baseUrl());
    }

    // region Routing

    private void on(String method, String template, Handler h) {
        add(method, template, false, h);
    }

    private void auth(String method, String template, Handler h) {
        add(method, template, true, h);
    }

    private void add(String method, String template, boolean auth, Handler h) {
        String regex = template.replace("{*}", "(.+)").replaceAll("\\{\\w+}", "([^/]+)");
        routes.add(new Route(method, Pattern.compile(regex), auth, h));
    }

    private static final JsonObject OK = new JsonObject();

    private void routes() {
        // (1) App start: settings, onboarding, cities, phone masks, home screen
        on("GET", "v2/device-params", r -> deviceParams());
        on("GET", "v1/on-boards", r -> catalog.list("onboards"));
        on("GET", "v1/divkit/on-boards", r -> divOnboards());
        on("GET", "v1/cities", r -> catalog.list("cities").stream().map(c -> catalog.cityResponse(c, true)).toList());
        on("GET", "v1/geo/countries", r -> catalog.list("countries"));
        on("GET", "v1/geo/brands/home", r -> catalog.home(r.qd("lat"), r.qd("lon")));
        on("GET", "v1/geo/available-brands", r -> availableBrands(r.qd("lat"), r.qd("lon")));
        on("GET", "v1/notifications/delay", r -> catalog.list("delayNotices", n -> r.qi("cityId") == null || num(n, "cityId", 0) == r.qi("cityId")));
        on("GET", "json/", r -> ipInfo());
        on("GET", "v1/session", r -> store.uuidSession(r.ex.getRequestHeaders().getFirst("X-Session-Id")));

        // (2) Sign-in by phone and code, captcha, profile
        for (String path : List.of("v1/messages/code", "v1/messages/sms", "v1/messages/test"))
            on("POST", path, r -> store.sendCode(r.json()));
        on("POST", "v1/profiles/auth", r -> store.auth(r.json()));
        auth("GET", "v1/profiles/check", r -> OK);
        // the slide captcha; an answer passes once for a challenge that was given, when it
        // carries the challenge reversed (what the app's captcha stand-in answers)
        on("GET", "captcha/register-slide", r -> {
            String challenge = UUID.randomUUID().toString();
            challenges.add(challenge);
            return obj("success", 1, "new_captcha", true, "challenge", challenge, "gt", "standin");
        });
        on("POST", "captcha/validate-slide", r -> {
            String challenge = str(r.json(), "geetest_challenge"), answer = str(r.json(), "geetest_validate");
            boolean passed = challenge != null && answer != null && new StringBuilder(challenge).reverse().toString().equals(answer)
                && challenges.remove(challenge);
            return obj("status", passed ? "success" : "fail", "info", passed ? "passed" : "wrong answer");
        });
        auth("GET", "v1/profiles", r -> store.user(r.profile));
        auth("PATCH", "v1/profiles", r -> store.patchUser(r.profile, r.json()));
        auth("POST", "v1/profiles/avatars", r -> store.setAvatar(r.profile, r.json(), baseUrl()));
        auth("DELETE", "v1/profiles/avatars", r -> {
            r.profile.user.add("avatar", null);
            return OK;
        });

        // (3) Brands, menu, products, tags, promos
        on("GET", "v1/restaurants", r -> catalog.restaurants(r.qi("cityId"), r.qi("brandId")).stream().map(catalog::restaurantResponse).toList());
        on("GET", "v1/geo/restaurants", r -> catalog.restaurants(r.qi("cityId"), r.qi("brandId")).stream()
            .map(x -> catalog.geoRestaurant(x, r.qi("brandId") != null ? r.qi("brandId") : a(x, "brandIds").get(0).getAsInt())).toList());
        on("GET", "v1/menu", r -> catalog.menu(brandParam(r), c -> true));
        // the favourites category, the user's favourite products of the brand as one category of its menu
        auth("GET", "v1/menu/favourites", r -> obj("category", obj("id", 0, "parentId", null, "title", "Избранное", "alias", "favourites",
            "image", null, "grammage", null, "isShow", true), "products", store.favourites(r.profile, brandParam(r))));
        on("GET", "v1/menu/{alias}", r -> catalog.menu(brandParam(r), c -> str(c, "alias").equals(r.path.group(1))).stream()
            .findFirst().orElseThrow(() -> new ApiError(404, "alias", "Категория не найдена")));
        on("GET", "v1/products/disabled", r -> catalog.stopList(r.qi("brandId"), r.qi("cityId"), r.qi("restaurantId")));
        on("GET", "v1/product-tags", r -> catalog.seed.get("productTags"));
        on("GET", "v2/product-tags", r -> catalog.productTags(r.qi("brandId")));
        on("GET", "v1/banners", r -> banners(r).stream().map(b -> pick(b, "id", "title", "description", "link", "backgroundColor", "media")).toList());
        on("GET", "v1/main-page-promos", this::mainPagePromos);
        on("GET", "v1/promos", r -> forCity(catalog.list("promos"), r).stream()
            .map(p -> pick(p, "id", "alias", "title", "body", "bodyShort", "backgroundColor", "fontColor", "appBtn", "images", "promocode")).toList());
        on("GET", "v1/autopromos", r -> forCity(catalog.list("autopromos"), r));

        // (4) Basket, orders, payments, tips
        on("POST", "v1/baskets", r -> store.createBasket(r.json(), r.profile));
        auth("GET", "v1/baskets/last", r -> store.lastBasket(r.profile, r.qi("brandId")));
        auth("GET", "v1/baskets/latest-in-brands", r -> store.lastBaskets(r.profile, r.qi("cityId")));
        on("GET", "v1/baskets/{id}", r -> store.basket(r.path.group(1), r.profile).response);
        on("PATCH", "v1/baskets/{id}", r -> store.patchBasket(r.path.group(1), r.json(), r.profile));
        auth("GET", "v1/recent-orders", r -> store.recentProducts(r.profile, r.qi("brandId")));
        auth("POST", "v1/orders", r -> store.createOrder(r.profile, r.json()));
        auth("GET", "v1/orders", r -> store.orders(r.profile));
        auth("GET", "v1/orders/{id}", r -> store.order(r.profile, r.id(1)).json);
        auth("GET", "v1/orders/status/{id}", r -> store.order(r.profile, r.id(1)).json);
        auth("POST", "v1/orders/{id}/cancel", r -> {
            store.cancel(r.profile, r.id(1));
            return OK;
        });
        auth("PATCH", "v1/order-statuses/{id}/{status}", r -> store.updateStatus(r.profile, r.id(1), r.id(2)));
        auth("GET", "v1/orders/payments/card/{id}", r -> obj("url", baseUrl() + "pay/" + store.unpaid(r.profile, r.id(1)).json.get("id"),
            "isShowCancelButton", true, "acquirerName", "Stand-in acquirer"));
        auth("DELETE", "v1/orders/payments/cancel/{id}", r -> {
            store.setStatus(store.unpaid(r.profile, r.id(1)), "canceled");
            return OK;
        });
        auth("POST", "v1/orders/payments/google-pay", this::googlePay);
        auth("GET", "v1/orders/payments/google-pay/{id}", r -> obj("orderId", store.order(r.profile, r.id(1)).json.get("id"), "rrn", null, "payment", null));
        auth("GET", "v1/orders/tips/{id}", r -> store.tips(r.profile, r.id(1), null, baseUrl()));
        auth("PATCH", "v1/orders/tips/{id}", r -> store.tips(r.profile, r.id(1), r.json(), baseUrl()));
        auth("POST", "v1/orders/{id}/products/rate", r -> {
            store.rate(r.profile, r.id(1), r.json());
            return OK;
        });
        auth("POST", "v1/feedback-delivery", r -> {
            store.feedback(r.profile, r.json());
            return OK;
        });
        on("GET", "v1/tips-types", r -> obj("TipsTypeModel", catalog.seed.get("tipsTypes")));
        on("GET", "v2/feedbacks/tags", r -> {
            JsonObject tags = o(catalog.seed.getAsJsonObject("feedbackTags"), r.q("type") == null ? "" : r.q("type"));
            return tags == null ? new JsonObject() : tags;
        });
        // the pages that the app opens in its web screen (terms, promo rules), from the seed
        on("GET", "pages/{alias}", r -> {
            JsonObject page = o(catalog.seed.getAsJsonObject("pages"), r.path.group(1));
            if (page == null) throw new ApiError(404, "alias", "Страница не найдена");
            return Raw.html(str(page, "title"), "<p>" + str(page, "body") + "</p>");
        });
        on("GET", "pay/{id}", r -> payPage(r.id(1)));
        on("POST", "pay/{id}", r -> Raw.redirect(baseUrl() + "pay/" + r.id(1) + (store.pay(r.id(1), r.form()) ? "/success" : "/fail")));
        on("GET", "pay/{id}/success", r -> Raw.html("Заказ оплачен", "<p>Заказ №" + store.omsId(r.id(1)) + " оплачен. Можно вернуться в приложение.</p>"));
        on("GET", "pay/{id}/fail", r -> Raw.html("Оплата не прошла", "<p>Заказ №" + store.omsId(r.id(1)) + " не оплачен: проверьте данные карты.</p>"
            + "<p><a href=\"" + baseUrl() + "pay/" + r.id(1) + "\">Попробовать снова</a></p>"));
        on("GET", "tips/{id}", r -> Raw.html("Чаевые курьеру", "<form method=\"post\"><input name=\"amount\" value=\"100\" inputmode=\"numeric\">"
            + "<button type=\"submit\">Оставить чаевые</button></form>"));
        on("POST", "tips/{id}", r -> {
            store.tip(r.id(1), Integer.parseInt(r.form().getOrDefault("amount", "0").replaceAll("\\D", "0")));
            return Raw.redirect(baseUrl() + "tips/" + r.id(1) + "/success");
        });
        on("GET", "tips/{id}/success", r -> Raw.html("Спасибо!", "<p>Чаевые переданы курьеру.</p>"));

        // (5) Addresses, suggestions, geocoding, delivery zones
        on("GET", "v1/addresses/list", r -> catalog.suggest(r.q("term") != null ? r.q("term") : r.q("query"), r.qi("cityId")));
        on("GET", "v1/addresses/info", r -> addressInfo(r, null));
        on("GET", "v1/addresses/delivery", r -> addressInfo(r, r.qi("brandId")));
        auth("GET", "v1/profiles/addresses", r -> r.profile.addresses);
        auth("POST", "v1/profiles/addresses", r -> store.saveAddress(r.profile, r.json(), null));
        auth("PATCH", "v1/profiles/addresses/{id}", r -> store.saveAddress(r.profile, r.json(), r.id(1)));
        auth("DELETE", "v1/profiles/addresses/{id}", r -> {
            store.deleteAddress(r.profile, r.id(1));
            return OK;
        });
        on("GET", "v1/booking/settings", r -> forCity(catalog.list("booking"), r));

        // (6) Cards, subscription, loyalty, promo codes, referral, family, communication channels
        on("GET", "v1/card-types", r -> catalog.list("cardTypes").stream().map(t -> pick(t, "id", "title", "image")).toList());
        auth("GET", "v1/profiles/cards", r -> r.profile.cards);
        auth("DELETE", "v1/profiles/cards/{id}", r -> {
            store.deleteCard(r.profile, r.id(1));
            return OK;
        });
        auth("GET", "v1/profiles/subscription/info", r -> divSubscription(store.subscription(r.profile)));
        auth("GET", "v1/profiles/subscription-invoice-url", r -> obj("url", baseUrl() + "subscription/pay/" + r.profile.id,
            "isShowCancelButton", true, "acquirerName", "Stand-in acquirer"));
        auth("POST", "v1/profiles/subscription/cancel", r -> {
            store.setSubscribed(r.profile, false);
            return OK;
        });
        auth("POST", "v1/profiles/subscription/renew", r -> {
            if (r.profile.subscriptionExpire == null) throw new ApiError(422, "subscription", "Подписка ещё не оформлена");
            store.setSubscribed(r.profile, true);
            return new Raw(204, "text/plain", new byte[0], null); // the app counts only a 204 as renewed (its body is Void)
        });
        on("GET", "subscription/pay/{id}", r -> Raw.html("Подписка", "<p>" + str(catalog.seed.getAsJsonObject("subscription"), "priceDescription")
            + "</p><form method=\"post\"><button type=\"submit\">Оплатить</button></form>"));
        on("POST", "subscription/pay/{id}", r -> {
            store.setSubscribed(store.profile(r.id(1)), true);
            return Raw.redirect(baseUrl() + "subscription/success");
        });
        on("GET", "subscription/success", r -> Raw.html("Подписка оформлена", "<p>Доставка теперь бесплатна.</p>"));
        on("GET", "subscription/error", r -> Raw.html("Подписка не оформлена", "<p>Оплата не прошла.</p>"));
        auth("GET", "v1/profiles/promocodes", r -> store.personalPromocodes(r.profile));
        // a promo code entered on the profile's promo codes screen
        auth("POST", "v1/profiles/promocodes", r -> {
            store.addPersonalPromocode(r.profile, str(r.json(), "promocode"));
            return OK;
        });
        auth("GET", "v1/profiles/referral", r -> {
            JsonObject ref = catalog.seed.getAsJsonObject("referral").deepCopy();
            String code = str(r.profile.user, "referralPromocode");
            ref.addProperty("referralPromo", code);
            ref.addProperty("shareText", "Дарю " + num(ref, "friendDiscount", 0) + " ₽ на первый заказ по промокоду " + code);
            return ref;
        });
        auth("GET", "v1/profiles/balance-info", r -> store.history(r.profile, r.qi("page") == null ? 1 : r.qi("page")));
        auth("GET", "v1/profiles/otp", r -> store.otp(r.profile));
        auth("GET", "v2/profiles/loyalty", r -> loyalty(r.profile));
        auth("GET", "v1/profiles/communication/channels", r -> store.channels(r.profile, r.qi("cityId")));
        auth("POST", "v1/profiles/communication/update", r -> store.updateChannels(r.profile, r.qi("cityId"), r.json()));
        auth("POST", "v1/profiles/family", r -> {
            store.saveFamilyMember(r.profile, r.json(), null);
            return OK;
        });
        auth("PATCH", "v1/profiles/family/{id}", r -> {
            store.saveFamilyMember(r.profile, r.json(), r.id(1));
            return OK;
        });
        auth("DELETE", "v1/profiles/family/{id}", r -> {
            store.deleteFamilyMember(r.profile, r.id(1));
            return OK;
        });
        auth("GET", "v1/profiles/products", r -> store.favourites(r.profile, r.qi("brandId")));
        auth("POST", "v1/profiles/products", r -> store.addFavourite(r.profile, r.json()));
        auth("DELETE", "v1/profiles/products/{id}", r -> store.removeFavourite(r.profile, r.id(1)));
        on("POST", "api/guest/qr-code/generate", r -> {
            if (store.session(r.ex.getRequestHeaders().getFirst("X-Guest-Profile-Authorization")) == null)
                throw new ApiError(401, null, "Требуется авторизация");
            return obj("token", UUID.randomUUID().toString());
        });

        // (7) Chat, quiz, wheel, tarot
        auth("GET", "v1/wss/token", r -> obj("token", UUID.randomUUID().toString(),
            "channels", List.of("orders#" + r.profile.id, "chat#" + r.profile.id)));
        // the chat SDK stand-in names its visitor in X-Visitor; without it the profile's chat
        on("GET", "chat/messages", r -> {
            Integer since = r.qi("since");
            return chatOf(r).stream().filter(m -> since == null || num(m, "id", 0) > since).toList();
        });
        on("POST", "chat/messages", r -> store.chatMessage(chatOf(r), str(r.json(), "text"), null, str(r.json(), "clientSideId"), str(r.json(), "buttonId")));
        on("POST", "chat/files", r -> store.upload(chatOf(r), r.q("name"),
            r.ex.getRequestHeaders().getFirst("Content-Type"), r.body, baseUrl(), r.q("clientSideId")));
        on("GET", "files/{*}", r -> file(r.path.group(1)));
        auth("GET", "v1/actions/quiz", r -> store.quiz(r.profile, "1".equals(r.q("isFromInfoPage"))));
        auth("POST", "v1/actions/quiz/{id}", r -> store.answer(r.profile, r.id(1), r.json()));
        auth("GET", "v1/actions/wheel", r -> store.wheel(r.profile, false));
        auth("GET", "v1/actions/wheel/gifts", r -> store.wheel(r.profile, true));
        auth("GET", "v1/actions/taro", r -> store.tarot(r.profile, "1".equals(r.q("isFromInfoPage"))));
    }

    private List<JsonObject> chatOf(Req r) {
        String visitor = r.ex.getRequestHeaders().getFirst("X-Visitor");
        return visitor != null ? store.chat(visitor) : store.chat(r.profile);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = ex.getRequestBody().readAllBytes();
            Object result;
            int status = 200;
            try {
                synchronized (store) {
                    result = dispatch(ex, path, body);
                }
            } catch (ApiError e) {
                status = e.status;
                result = error(e.status, e.field, e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                result = error(500, null, "Внутренняя ошибка сервера: " + e);
            }
            if (result instanceof Raw raw) {
                if (raw.location != null) ex.getResponseHeaders().add("Location", raw.location);
                send(ex, raw.status, raw.contentType, raw.body);
            } else {
                send(ex, status, "application/json; charset=utf-8", GSON.toJson(tree(result)).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private Object dispatch(HttpExchange ex, String path, byte[] body) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(ex.getRequestMethod())) continue;
            Req r = new Req(ex, m, body);
            if (route.auth && r.profile == null) throw new ApiError(401, null, "Требуется авторизация");
            try {
                return route.handler.handle(r);
            } catch (ApiError | IllegalStateException | ClassCastException | NullPointerException e) {
                throw e;
            } catch (RuntimeException e) {
                throw new ApiError(422, null, "Неверный запрос: " + e.getMessage());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        throw pathKnown ? new ApiError(405, null, "Метод не поддерживается") : new ApiError(404, null, "Страница не найдена");
    }

    static JsonObject error(int status, String field, String message) {
        String name = switch (status) {
            case 401 -> "Unauthorized";
            case 404 -> "Not Found";
            case 405 -> "Method Not Allowed";
            case 422 -> "Data Validation Failed";
            default -> status >= 500 ? "Internal Server Error" : "Bad Request";
        };
        return obj("name", name, "message", message, "field", field, "code", 0, "status", status, "type", null);
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> form(String text) {
        Map<String, String> r = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return r;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            r.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return r;
    }

    // endregion

    // region Answers built from several parts

    private static int brandParam(Req r) {
        Integer brandId = r.qi("brandId");
        if (brandId == null) throw new ApiError(422, "brandId", "Не указан бренд");
        return brandId;
    }

    private static List<JsonObject> forCity(List<JsonObject> items, Req r) {
        Integer cityId = r.qi("cityId"), brandId = r.qi("brandId");
        return items.stream().filter(i -> (cityId == null || num(i, "cityId", cityId) == cityId)
            && (brandId == null || !has(i, "brandId") || num(i, "brandId", 0) == brandId)).toList();
    }

    private List<JsonObject> banners(Req r) {
        return forCity(catalog.list("banners"), r);
    }

    private List<JsonObject> mainPagePromos(Req r) {
        Map<String, List<JsonObject>> sections = new LinkedHashMap<>();
        Map<String, JsonObject> heads = new LinkedHashMap<>();
        for (JsonObject b : banners(r)) {
            JsonObject s = o(b, "section");
            heads.putIfAbsent(str(s, "title"), s);
            sections.computeIfAbsent(str(s, "title"), k -> new ArrayList<>())
                .add(pick(b, "id", "title", "description", "link", "backgroundColor", "media"));
        }
        List<JsonObject> result = new ArrayList<>();
        sections.forEach((title, promos) -> result.add(obj("section", heads.get(title), "promos", promos)));
        result.sort((x, y) -> num(o(x, "section"), "sort", 0) - num(o(y, "section"), "sort", 0));
        return result;
    }

    private List<JsonObject> availableBrands(Double lat, Double lon) {
        if (lat == null || lon == null) throw new ApiError(422, "lat", "Не указаны координаты");
        JsonObject city = catalog.cityNear(lat, lon);
        return catalog.list("brands", b -> catalog.zoneRestaurant(num(b, "id", 0), lat, lon) != null)
            .stream().map(b -> catalog.brand(b, city)).toList();
    }

    /** AddressResponse: the address at the point and, for a brand (or any brand), its delivery terms there. */
    private JsonObject addressInfo(Req r, Integer brandId) {
        Double lat = r.qd("lat"), lon = r.qd("lon");
        if (lat == null || lon == null) throw new ApiError(422, "lat", "Не указаны координаты");
        JsonObject place = catalog.placeAt(lat, lon);
        JsonObject zone = null;
        for (JsonObject b : catalog.list("brands"))
            if (zone == null && (brandId == null || num(b, "id", 0) == brandId)) zone = catalog.zoneRestaurant(num(b, "id", 0), lat, lon);
        if (brandId != null && zone == null && !"3".equals(r.q("deliveryTypeId")))
            throw new ApiError(422, "address", "Адрес вне зоны доставки");
        JsonObject brand = catalog.brandSeed(brandId != null ? brandId : zone == null ? null : a(zone, "brandIds").get(0).getAsInt());
        JsonObject delivery = zone == null ? null : obj("minAmount", num(brand, "minAmount", 0),
            "deliveryPrice", num(o(zone, "zone"), "deliveryPrice", 0), "deliveryItemId", num(o(zone, "zone"), "deliveryItemId", 0),
            "deliveryInterval", num(brand, "deliveryInterval", 60));
        return obj("address", place.get("address"), "delivery", delivery,
            "city", catalog.cityResponse(catalog.city(integer(place, "cityId")), false), "region", place.get("region"),
            "lat", lat, "lon", lon);
    }

    /** The program's levels, the user's own first (what the profile shows), each with the user's progress towards it. */
    private List<JsonObject> loyalty(Store.Profile p) {
        List<JsonObject> levels = catalog.list("loyaltyLevels"), models = new ArrayList<>();
        int own = 0;
        for (int i = 0; i < levels.size(); i++) if (p.ordersSum >= num(levels.get(i), "from", 0)) own = i;
        for (int i = 0; i < levels.size(); i++) models.add(i == own ? 0 : models.size(), loyalty(p, levels.get(i), i + 1 < levels.size() ? levels.get(i + 1) : null, i == own));
        return models;
    }

    private JsonObject loyalty(Store.Profile p, JsonObject level, JsonObject next, boolean own) {
        double from = num(level, "from", 0), to = next == null ? from : num(next, "from", 0);
        double progress = p.ordersSum < from ? 0 : next == null ? 100 : Math.min(100, (p.ordersSum - from) * 100 / (to - from));
        JsonObject lvl = obj("level", level.get("level"), "levelName", level.get("levelName"),
            "description", "Кешбэк " + num(level, "percent", 0) + "% баллами", "progressPercent", progress,
            "from", String.valueOf((int) from), "to", next == null ? null : String.valueOf((int) to),
            "backgroundImage", image("loyalty/level" + str(level, "level") + "-bg.png"),
            "frontImage", image("loyalty/level" + str(level, "level") + ".png"));
        return obj("backgroundImage", image("loyalty/bg.png"), "headerImage", image("loyalty/header.png"),
            "mainImage", image("loyalty/main.png"), "status", level.get("levelName"),
            "mainTitle", (own ? "Ваш уровень — " : "Уровень ") + str(level, "levelName"), "bonusesBadgeText", p.points + " баллов",
            "warning", null, "level", lvl,
            "qrCode", obj("header", "Покажите код на кассе", "text", "Код обновляется при каждом открытии", "headerColor", null, "backgroundColor", null),
            "blocksTitle", "Как копить баллы",
            "infoBlocks", List.of(obj("header", "Заказывайте", "text", "Баллы начисляются после доставки заказа", "headerColor", null, "backgroundColor", null),
                obj("header", "Оставляйте отзывы", "text", "Бонус за отзыв о заказе", "headerColor", null, "backgroundColor", null)),
            "footerText", !own ? null : next == null ? "Максимальный уровень" : "До уровня «" + str(next, "levelName") + "» — " + (int) Math.ceil(to - p.ordersSum) + " ₽",
            "loginButton", null, "rulesButton", obj("link", baseUrl() + "files/loyalty/rules.html", "text", "Правила программы"));
    }

    private JsonObject ipInfo() {
        JsonObject city = catalog.city(null);
        return obj("status", "success", "country", city.get("countryTitle"), "countryCode", str(city, "countryIsoCode").toUpperCase(),
            "city", city.get("title"), "regionName", city.get("title"), "region", null, "zip", null, "lat", city.get("lat"),
            "lon", city.get("lon"), "timezone", java.time.ZoneId.systemDefault().getId(), "isp", null, "org", null, "as", null,
            "query", "127.0.0.1");
    }

    /** Google Pay: the token can't be charged here, so the payment stays awaited and the order unpaid. */
    private JsonObject googlePay(Req r) {
        JsonObject body = r.json();
        Integer id = integer(body, "orderId") != null ? integer(body, "orderId") : integer(body, "id");
        if (id == null) throw new ApiError(422, "orderId", "Не указан заказ");
        Store.Order o = store.unpaid(r.profile, id);
        int sum = (int) Math.round(dbl(o.json, "sum"));
        return obj("dateTime", Store.now(), "amountCurr", "RUB", "number", id, "amount", sum, "transId", UUID.randomUUID().toString(),
            "finalAmount", sum, "cardType", null, "cardHolder", null, "isAwait", true, "pan", null, "payToken", null);
    }

    private Raw payPage(int id) {
        Store.Order o = store.unpaid(null, id);
        return Raw.html("Оплата заказа №" + num(o.json, "omsId", 0), "<p>К оплате: " + dbl(o.json, "sum") + " " + str(o(o.json, "city"), "currency") + "</p>"
            + "<form method=\"post\" action=\"" + baseUrl() + "pay/" + id + "\"><p><input name=\"pan\" placeholder=\"Номер карты\" inputmode=\"numeric\"></p>"
            + "<p><input name=\"exp\" placeholder=\"ММ/ГГ\"> <input name=\"cvc\" placeholder=\"CVC\" inputmode=\"numeric\"></p>"
            + "<p><label><input type=\"checkbox\" name=\"save\"> Сохранить карту</label></p>"
            + "<button type=\"submit\">Оплатить</button></form>"
            + "<p><a href=\"" + baseUrl() + "pay/" + id + "/fail?action=showbasket\">Отмена</a></p>");
    }

    // region divkit: the onboarding as a div card, when -Dbackend.divkitOnboards=true picks it in the settings

    private JsonObject deviceParams() {
        JsonObject params = catalog.withBase("deviceParams", baseUrl());
        params.getAsJsonObject("appParams").getAsJsonObject("appConfig").getAsJsonObject("divkit").addProperty("onboards", Boolean.getBoolean("backend.divkitOnboards"));
        // -Dbackend.menuVersion=v1 has MenuGate open the first menu (v2 or the seed's value: MenuV2Fragment)
        if (System.getProperty("backend.menuVersion") != null)
            params.getAsJsonObject("appParams").getAsJsonObject("appConfig").addProperty("menuVersion", System.getProperty("backend.menuVersion"));
        return params;
    }

    /** The seed's onboarding slides as pages of a div pager: image, title, text, and skip / next / close. */
    private JsonObject divOnboards() {
        com.google.gson.JsonArray pages = new com.google.gson.JsonArray();
        List<JsonObject> slides = catalog.list("onboards");
        for (int i = 0; i < slides.size(); i++) {
            JsonObject s = slides.get(i);
            boolean last = i == slides.size() - 1;
            com.google.gson.JsonArray items = new com.google.gson.JsonArray();
            items.add(obj("type", "image", "image_url", baseUrl() + "files/" + str(s.getAsJsonObject("image"), "path")));
            items.add(obj("type", "text", "text", str(s, "title"), "font_size", 22));
            items.add(obj("type", "text", "text", str(s, "body")));
            if (!last) items.add(divButton("Пропустить", "onboards://close"));
            items.add(divButton(last ? "Закрыть" : "Далее", last ? "onboards://close" : "div-action://set_next_item?id=pages"));
            pages.add(obj("type", "container", "orientation", "vertical", "items", items));
        }
        JsonObject pager = obj("type", "pager", "id", "pages", "items", pages);
        return obj("templates", new JsonObject(), "card", obj("log_id", "onboards", "states",
            List.of(obj("state_id", 0, "div", pager))));
    }

    /**
     * With -Dbackend.divkitSubscription=true the subscription comes with its div layout (which makes the app
     * show the subscription's DivKit form): its picture, the title and text that the app's variables give, and the
     * cancel link that the app shows to a subscribed user.
     */
    private JsonObject divSubscription(JsonObject s) {
        if (!Boolean.getBoolean("backend.divkitSubscription")) return s;
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        items.add(obj("type", "image", "image_url", baseUrl() + "files/" + str(s.getAsJsonObject("image"), "path")));
        items.add(obj("type", "text", "text", "@{subscription_title}", "font_size", 22));
        items.add(obj("type", "text", "text", "@{subscription_description}"));
        items.add(obj("type", "text", "text", str(s, "infoText")));
        JsonObject cancel = divButton("Отменить подписку", "subscription://cancel");
        cancel.addProperty("visibility", "@{cancel_subscription_state}");
        items.add(cancel);
        JsonObject card = obj("log_id", "subscription", "states", List.of(obj("state_id", 0, "div", obj("type", "container", "orientation", "vertical", "items", items))));
        s.addProperty("divkit", obj("templates", new JsonObject(), "card", card).toString());
        return s;
    }

    private static JsonObject divButton(String text, String url) {
        return obj("type", "text", "text", text, "actions", List.of(obj("log_id", text, "url", url)));
    }

    // endregion

    /** An uploaded file, or for other image paths a plain one-colour placeholder picture. */
    private Raw file(String path) throws IOException {
        Store.StoredFile f = store.files.get(path);
        if (f != null) return new Raw(200, f.contentType() == null ? "application/octet-stream" : f.contentType(), f.bytes(), null);
        if (!path.matches(".*\\.(png|jpg|jpeg)$")) throw new ApiError(404, null, "Файл не найден");
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw(200, "image/png", out.toByteArray(), null);
    }

    // endregion
}
