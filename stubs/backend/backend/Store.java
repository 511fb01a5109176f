// Stand-in for the app's server (stubs/backend): the in-memory state of one server instance
// (sign-in codes, sessions, profiles, baskets, orders, cards, addresses, chat, games) and the rules on it.
package backend;

import static backend.Json.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Share of the paid sum returned as points, and of the sum that points may pay. */
    static final double CASHBACK = 0.05, POINTS_SHARE = 0.3;

    final Catalog catalog;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Pending> codes = new java.util.LinkedHashMap<>();
    private final Map<String, Profile> sessions = new HashMap<>();
    private final Map<String, Profile> profilesByPhone = new LinkedHashMap<>();
    private final Map<String, Basket> baskets = new HashMap<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> uuidSessions = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    private final Map<String, List<JsonObject>> chats = new HashMap<>();
    private int nextProfileId = 1, nextOrderId = 1001, nextId = 1;

    Store(Catalog catalog) {
        this.catalog = catalog;
    }

    record Pending(String phone, String code, int cityId, int[] tries) {}

    record StoredFile(String name, String contentType, byte[] bytes) {}

    static final class Profile {
        final int id;
        final String phone;
        final JsonObject user = new JsonObject();
        int points;
        double ordersSum;
        final List<JsonObject> addresses = new ArrayList<>(), cards = new ArrayList<>(), family = new ArrayList<>(),
            history = new ArrayList<>(), promocodes = new ArrayList<>();
        final Set<Integer> favourites = new LinkedHashSet<>();
        final Set<String> usedCodes = new LinkedHashSet<>();
        final Map<String, Boolean> subscriptions = new HashMap<>();
        final Map<Integer, String> lastBaskets = new LinkedHashMap<>();
        final Map<Integer, Integer> ordersByBrand = new LinkedHashMap<>();
        int ordersCount;
        boolean subscribed, familyBonusGiven;
        String subscriptionExpire;
        JsonObject wheelPrize;
        int quizAnswered, quizRight;
        JsonObject lastQuizAnswer;
        boolean tarotInfoSeen;
        List<JsonObject> tarotCards;

        Profile(int id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    static final class Basket {
        final String id;
        Integer profileId;
        JsonObject request, response;
        double itemsSum, discount;
        int pointsToUse, brandId;
        boolean autoDiscountOff;

        Basket(String id) {
            this.id = id;
        }
    }

    static final class Order {
        final JsonObject json;
        final Profile profile;
        final int pointsUsed, pointsEarned;
        boolean credited;
        /** The basket it was made from: kept while the order waits for its payment, so that it can be ordered again. */
        String basketId;

        Order(JsonObject json, Profile profile, int pointsUsed, int pointsEarned) {
            this.json = json;
            this.profile = profile;
            this.pointsUsed = pointsUsed;
            this.pointsEarned = pointsEarned;
        }
    }

    static Backend.ApiError fail(int status, String field, String message) {
        return new Backend.ApiError(status, field, message);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    private String token() {
        return UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
    }

    // region Sign-in and sessions

    /** Makes a sign-in code for the phone and "sends" it: the console stands in for the SMS. */
    JsonObject sendCode(JsonObject body) {
        String phone = str(body, "phone");
        String clean = phone == null ? "" : phone.replaceAll("\\D", "");
        if (clean.length() < 10 || clean.length() > 15) throw fail(422, "phone", "Неверный номер телефона");
        String id = UUID.randomUUID().toString(), code = digits(4);
        codes.put(id, new Pending(clean, code, num(body, "cityId", catalog.defaultCityId()), new int[1]));
        System.out.println("[backend] sign-in code for +" + clean + " : " + code);
        return obj("id", id, "isSuccess", true, "authMessage", "Код отправлен на номер +" + clean);
    }

    /** The last code made for the phone (as the SMS would show it), or null. */
    String lastCode(String phone) {
        String clean = phone.replaceAll("\\D", "");
        String last = null;
        for (Pending p : codes.values()) if (p.phone.equals(clean)) last = p.code;
        return last;
    }

    JsonObject auth(JsonObject body) {
        Pending p = codes.get(str(body, "id"));
        if (p == null) throw fail(422, "code", "Код устарел, запросите новый");
        if (!p.code.equals(str(body, "code"))) {
            if (++p.tries[0] >= 3) codes.remove(str(body, "id"));
            throw fail(422, "code", "Неверный код");
        }
        codes.remove(str(body, "id"));
        Profile profile = profilesByPhone.computeIfAbsent(p.phone, ph -> newProfile(ph, p.cityId));
        String token = token();
        sessions.put(token, profile);
        return obj("token", token, "secret", token().substring(0, 32), "message", null);
    }

    private Profile newProfile(String phone, int cityId) {
        Profile p = new Profile(nextProfileId++, phone);
        p.user.addProperty("cityId", cityId);
        p.user.addProperty("paymentMethodId", 1);
        p.user.addProperty("referralPromocode", "FRIEND" + (1000 + p.id));
        String welcome = str(catalog.seed, "welcomePromocode");
        if (welcome != null) p.promocodes.add(catalog.promocode(welcome));
        for (JsonObject c : catalog.list("channels")) p.subscriptions.put(str(c, "systemName"), true);
        return p;
    }

    /** The profile of an "Authorization: Bearer <token>" (or bare token) header, or null. */
    Profile session(String authorization) {
        if (authorization == null) return null;
        String t = authorization.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        return sessions.get(t);
    }

    JsonObject uuidSession(String sessionId) {
        if (sessionId == null || sessionId.isBlank()) throw fail(422, "X-Session-Id", "Не передан идентификатор сессии");
        return obj("sessionToken", uuidSessions.computeIfAbsent(sessionId, k -> token()));
    }

    // endregion

    // region Profile

    JsonObject user(Profile p) {
        JsonObject u = p.user.deepCopy();
        u.addProperty("id", p.id);
        u.addProperty("phone", p.phone);
        u.addProperty("points", p.points);
        u.addProperty("is_email_confirmed", false);
        JsonArray counter = new JsonArray();
        p.ordersByBrand.forEach((brand, count) -> {
            if (count > 0) counter.add(obj("brandId", brand, "brandName", str(catalog.brandSeed(brand), "title"), "count", count));
        });
        u.add("statistic", obj("ordersCounter", counter));
        Set<Integer> selected = new LinkedHashSet<>();
        for (JsonElement e : a(u, "selectedPreferencesIds")) selected.add(e.getAsInt());
        u.add("allergens", choices("allergens", selected));
        u.add("preferences", choices("preferences", selected));
        u.add("selectedPreferencesIds", arr(selected));
        u.add("familyMembers", arr(p.family));
        u.addProperty("isFamilyMemberAdded", !p.family.isEmpty());
        return u;
    }

    private JsonArray choices(String key, Set<Integer> selected) {
        JsonArray r = new JsonArray();
        for (JsonObject c : catalog.list(key))
            r.add(obj("id", c.get("id"), "title", c.get("title"), "isSelected", selected.contains(num(c, "id", 0)), "icon", null));
        return r;
    }

    JsonObject patchUser(Profile p, JsonObject body) {
        for (String field : new String[] {"email", "receiptEmail"}) {
            String email = str(body, field);
            if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                throw fail(422, field, "Некорректный email");
        }
        if (has(body, "paymentCardId") && card(p, integer(body, "paymentCardId")) == null)
            throw fail(422, "paymentCardId", "Карта не найдена");
        for (String k : new String[] {"email", "name", "surname", "birthDate", "sex", "cityId", "paymentMethodId",
            "paymentCardId", "receiptEmail", "selectedPreferencesIds"})
            if (body.has(k)) p.user.add(k, body.get(k));
        return user(p);
    }

    JsonObject setAvatar(Profile p, JsonObject body, String base) {
        String data = body.entrySet().stream().map(e -> e.getValue().getAsString()).findFirst()
            .orElseThrow(() -> fail(422, "file", "Файл не передан"));
        byte[] bytes;
        try {
            bytes = java.util.Base64.getMimeDecoder().decode(data.replaceFirst("^data:[^,]*,", ""));
        } catch (IllegalArgumentException e) {
            bytes = data.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }
        String path = "avatars/" + p.id + "-" + (nextId++) + ".jpg";
        files.put(path, new StoredFile(path, "image/jpeg", bytes));
        JsonObject file = image(path);
        p.user.add("avatar", file);
        return file;
    }

    void addPoints(Profile p, int amount, String comment) {
        if (amount == 0) return;
        p.points += amount;
        p.history.add(0, obj("changeAmount", (double) amount, "comment", comment, "dateTimeUtc", now(),
            "expirationDateTimeUtc", amount > 0 ? LocalDateTime.now().plusMonths(6).format(TIME) : null));
    }

    List<JsonObject> history(Profile p, int page) {
        int size = 20, from = Math.max(0, (page - 1) * size);
        return from >= p.history.size() ? List.of() : p.history.subList(from, Math.min(p.history.size(), from + size));
    }

    JsonObject otp(Profile p) {
        return obj("code", digits(6), "profileId", p.id);
    }

    // endregion

    // region Addresses, cards, family, favourites, channels

    JsonObject saveAddress(Profile p, JsonObject body, Integer id) {
        JsonObject a = id == null ? new JsonObject() : address(p, id);
        if (a == null) throw fail(404, "id", "Адрес не найден");
        if (id == null && str(body, "address") == null) throw fail(422, "address", "Укажите адрес");
        for (String k : new String[] {"address", "apartments", "entrance", "floor", "intercom", "region", "lat", "lon", "cityId"})
            if (body.has(k)) a.add(k, body.get(k));
        if (!has(a, "cityId") && has(a, "lat")) a.add("cityId", catalog.cityNear(dbl(a, "lat"), dbl(a, "lon")).get("id"));
        a.add("city", catalog.cityResponse(catalog.city(integer(a, "cityId")), false));
        if (id == null) {
            a.addProperty("id", nextId++);
            p.addresses.add(a);
        }
        return a;
    }

    JsonObject address(Profile p, Integer id) {
        return p.addresses.stream().filter(a -> id != null && num(a, "id", -1) == id).findFirst().orElse(null);
    }

    void deleteAddress(Profile p, int id) {
        if (!p.addresses.removeIf(a -> num(a, "id", -1) == id)) throw fail(404, "id", "Адрес не найден");
    }

    JsonObject card(Profile p, Integer id) {
        return p.cards.stream().filter(c -> id != null && num(c, "id", -1) == id).findFirst().orElse(null);
    }

    void deleteCard(Profile p, int id) {
        if (!p.cards.removeIf(c -> num(c, "id", -1) == id)) throw fail(404, "id", "Карта не найдена");
    }

    /** Saves a card that paid on the payment page: only its mask and expiry are kept. */
    JsonObject addCard(Profile p, String pan, String month, int year) {
        String type = catalog.list("cardTypes", t -> pan.startsWith(str(t, "prefix"))).stream()
            .map(t -> str(t, "title")).findFirst().orElse("Card");
        JsonObject c = obj("id", nextId++, "maskPan", pan.substring(0, 6) + "******" + pan.substring(pan.length() - 4),
            "expMonth", month, "expYear", year, "cardType", type);
        p.cards.add(c);
        return c;
    }

    void saveFamilyMember(Profile p, JsonObject body, Integer id) {
        JsonObject m = id == null ? new JsonObject()
            : p.family.stream().filter(f -> num(f, "id", -1) == id).findFirst().orElseThrow(() -> fail(404, "id", "Член семьи не найден"));
        if (id == null) {
            boolean child = bool(body, "isChild");
            JsonObject config = o(o(catalog.seed.getAsJsonObject("deviceParams"), "appParams"), "appConfig");
            int max = num(config, child ? "maxNumOfChildren" : "maxNumOfAdults", 3);
            if (p.family.stream().filter(f -> bool(f, "isChild") == child).count() >= max)
                throw fail(422, "isChild", "Достигнуто максимальное число членов семьи");
        }
        for (String k : new String[] {"name", "birthDate", "sex", "isChild"}) if (body.has(k)) m.add(k, body.get(k));
        if (id == null) {
            m.addProperty("id", nextId++);
            p.family.add(m);
            if (!p.familyBonusGiven) {
                JsonObject config = o(o(catalog.seed.getAsJsonObject("deviceParams"), "appParams"), "appConfig");
                String country = str(catalog.city(integer(p.user, "cityId")), "countryIsoCode");
                addPoints(p, num(o(config, "pointsForFamilyMembersAdd"), country, 0), "Бонус за добавление члена семьи");
                p.familyBonusGiven = true;
            }
        }
    }

    void deleteFamilyMember(Profile p, int id) {
        if (!p.family.removeIf(f -> num(f, "id", -1) == id)) throw fail(404, "id", "Член семьи не найден");
    }

    List<JsonObject> favourites(Profile p, Integer brandId) {
        List<JsonObject> r = new ArrayList<>();
        for (int id : p.favourites) {
            JsonObject s = catalog.productSeed(id);
            if (s != null && (brandId == null || num(s, "brandId", 0) == brandId)) r.add(catalog.product(s));
        }
        return r;
    }

    JsonObject addFavourite(Profile p, JsonObject body) {
        Integer id = integer(body, "id");
        if (catalog.productSeed(id) == null) throw fail(404, "id", "Товар не найден");
        p.favourites.add(id);
        return obj("message", "Добавлено в избранное");
    }

    JsonObject removeFavourite(Profile p, int id) {
        if (!p.favourites.remove(id)) throw fail(404, "id", "Товара нет в избранном");
        return obj("message", "Удалено из избранного");
    }

    JsonObject channels(Profile p, Integer cityId) {
        JsonArray brands = new JsonArray(), channels = new JsonArray();
        for (JsonObject b : catalog.brandsIn(cityId == null ? catalog.defaultCityId() : cityId))
            brands.add(obj("title", b.get("title"), "systemName", b.get("systemName"),
                "isSubscribed", p.subscriptions.getOrDefault(str(b, "systemName"), true)));
        for (JsonObject c : catalog.list("channels"))
            channels.add(obj("title", c.get("title"), "systemName", c.get("systemName"),
                "isSubscribed", p.subscriptions.getOrDefault(str(c, "systemName"), true)));
        return obj("brands", brands, "channels", channels);
    }

    /** Takes {"Email": false, ...} or lists of {systemName, isSubscribed} under any key. */
    JsonObject updateChannels(Profile p, Integer cityId, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean()) p.subscriptions.put(e.getKey(), v.getAsBoolean());
            else if (v.isJsonArray()) for (JsonElement item : v.getAsJsonArray())
                if (item.isJsonObject() && has(item.getAsJsonObject(), "systemName"))
                    p.subscriptions.put(str(item.getAsJsonObject(), "systemName"), bool(item.getAsJsonObject(), "isSubscribed"));
        }
        return channels(p, cityId);
    }

    // endregion

    // region Promo codes

    /** A promo code as the basket applies it: from the catalogue, the profile's own codes or a friend's referral code. */
    private JsonObject findPromo(String code, Profile p) {
        if (p != null) for (JsonObject own : p.promocodes) if (str(own, "code").equalsIgnoreCase(code)) return own;
        JsonObject seed = catalog.promocode(code);
        if (seed != null) return seed;
        for (Profile other : profilesByPhone.values())
            if (code.equalsIgnoreCase(str(other.user, "referralPromocode"))) {
                if (other == p) throw fail(422, "promocode", "Нельзя применить свой промокод");
                return obj("code", code.toUpperCase(), "kind", "amount", "firstOrderOnly", true,
                    "value", num(o(catalog.seed, "referral"), "friendDiscount", 300), "description", "Скидка по приглашению друга");
            }
        return null;
    }

    /** A code that the user enters on the promo codes screen joins their own codes, if the catalogue knows it and it holds. */
    void addPersonalPromocode(Profile p, String code) {
        JsonObject promo = code == null || code.isBlank() ? null : catalog.promocode(code.trim());
        if (promo == null) throw fail(422, "promocode", "Промокод не найден");
        if (LocalDateTime.parse(str(promo, "till"), TIME).isBefore(LocalDateTime.now())) throw fail(422, "promocode", "Срок действия промокода истёк");
        if (p.usedCodes.contains(str(promo, "code"))) throw fail(422, "promocode", "Промокод уже использован");
        if (p.promocodes.stream().anyMatch(c -> str(c, "code").equals(str(promo, "code")))) throw fail(422, "promocode", "Промокод уже добавлен");
        p.promocodes.add(promo);
    }

    List<JsonObject> personalPromocodes(Profile p) {
        return p.promocodes.stream().filter(c -> !p.usedCodes.contains(str(c, "code")))
            .map(c -> obj("promocode", c.get("code"), "availableTillDateTimeUtc", c.get("till"), "description", c.get("description")))
            .toList();
    }

    // endregion

    // region Baskets

    JsonObject createBasket(JsonObject body, Profile p) {
        Basket b = new Basket(UUID.randomUUID().toString());
        compute(b, body, p);
        baskets.put(b.id, b);
        if (p != null) p.lastBaskets.put(b.brandId, b.id);
        return b.response;
    }

    Basket basket(String id, Profile p) {
        Basket b = baskets.get(id);
        if (b == null || (b.profileId != null && (p == null || b.profileId != p.id))) throw fail(404, "id", "Корзина не найдена");
        return b;
    }

    JsonObject patchBasket(String id, JsonObject body, Profile p) {
        Basket b = basket(id, p);
        compute(b, body, p);
        if (p != null) p.lastBaskets.put(b.brandId, b.id);
        return b.response;
    }

    JsonObject lastBasket(Profile p, Integer brandId) {
        String id = brandId != null ? p.lastBaskets.get(brandId)
            : p.lastBaskets.values().stream().reduce((x, y) -> y).orElse(null);
        if (id == null || !baskets.containsKey(id)) throw fail(404, "brandId", "Корзина не найдена");
        return baskets.get(id).response;
    }

    List<JsonObject> lastBaskets(Profile p, Integer cityId) {
        List<JsonObject> r = new ArrayList<>();
        for (String id : p.lastBaskets.values()) {
            Basket b = baskets.get(id);
            if (b != null && (cityId == null || num(b.request, "cityId", cityId) == cityId)) r.add(b.response);
        }
        return r;
    }

    /** Prices the request from the catalogue: items and modifiers, promo code, points, delivery. */
    private void compute(Basket b, JsonObject req, Profile p) {
        int brandId = num(req, "brandId", 0);
        JsonObject brand = catalog.brandSeed(brandId);
        if (brand == null) throw fail(422, "brandId", "Бренд не найден");
        int cityId = num(req, "cityId", p == null ? catalog.defaultCityId() : num(p.user, "cityId", catalog.defaultCityId()));
        int deliveryTypeId = num(req, "deliveryTypeId", 1), paymentMethodId = num(req, "paymentMethodId", 1);
        Double lat = dbl(req, "lat"), lon = dbl(req, "lon");
        boolean self = deliveryTypeId == 3;
        JsonObject zone = lat != null && lon != null ? catalog.zoneRestaurant(brandId, lat, lon) : null;
        JsonObject restaurant = self
            ? (has(req, "restaurantId") ? catalog.byId("restaurants", integer(req, "restaurantId")) : catalog.nearestRestaurant(brandId, cityId, lat, lon))
            : zone;

        JsonArray items = new JsonArray();
        double itemsSum = 0;
        List<Integer> inBasket = new ArrayList<>();
        for (JsonElement e : a(req, "orderItems")) {
            JsonObject item = e.getAsJsonObject();
            if (bool(item, "isGift")) continue;
            int amount = num(item, "amount", 1);
            JsonObject product = catalog.productSeed(integer(item, "id"));
            if (product == null || num(product, "brandId", 0) != brandId) throw fail(422, "orderItems", "Товар не найден в меню");
            if (amount <= 0) continue;
            if (catalog.stopped(restaurant, num(product, "id", 0)))
                throw fail(422, "orderItems", "«" + str(product, "title") + "» закончился");
            double unit = dbl(product, "price");
            JsonArray mods = new JsonArray();
            for (JsonElement m : a(item, "modifiers")) {
                int modId = m.isJsonObject() ? num(m.getAsJsonObject(), "id", 0) : m.getAsInt();
                JsonObject mod = null;
                for (JsonElement pm : a(product, "modifiers")) if (num(pm.getAsJsonObject(), "id", 0) == modId) mod = pm.getAsJsonObject();
                if (mod == null) throw fail(422, "modifiers", "Модификатор недоступен для «" + str(product, "title") + "»");
                if (!bool(mod, "isRemove")) unit += dbl(mod, "price");
                mods.add(modId);
            }
            itemsSum += unit * amount;
            inBasket.add(num(product, "id", 0));
            items.add(lineItem(product, unit, amount, mods, false, bool(item, "isRecommended")));
        }

        String code = str(req, "promocode");
        code = code == null || code.isBlank() ? null : code.trim();
        double discount = 0;
        JsonArray promoActions = new JsonArray();
        JsonObject promo = null;
        if (code != null) {
            promo = findPromo(code, p);
            if (promo == null) throw fail(422, "promocode", "Промокод не найден");
            if (str(promo, "till") != null && LocalDateTime.parse(str(promo, "till"), TIME).isBefore(LocalDateTime.now()))
                throw fail(422, "promocode", "Срок действия промокода истёк");
            if (p != null && p.usedCodes.contains(str(promo, "code"))) throw fail(422, "promocode", "Промокод уже использован");
            if (has(promo, "brandId") && num(promo, "brandId", 0) != brandId)
                throw fail(422, "promocode", "Промокод действует только в «" + str(catalog.brandSeed(integer(promo, "brandId")), "title") + "»");
            if (bool(promo, "firstOrderOnly") && p != null && p.ordersCount > 0)
                throw fail(422, "promocode", "Промокод действует только на первый заказ");
            if (itemsSum < num(promo, "minSum", 0))
                throw fail(422, "promocode", "Промокод действует на заказ от " + num(promo, "minSum", 0) + " ₽");
            switch (str(promo, "kind")) {
                case "percent" -> discount = Math.round(itemsSum * num(promo, "value", 0) / 100.0);
                case "amount" -> discount = Math.min(itemsSum, num(promo, "value", 0));
                default -> {
                    JsonObject gift = catalog.productSeed(integer(promo, "productId"));
                    items.add(lineItem(gift, 0, 1, new JsonArray(), true, false));
                }
            }
            promoActions.add(obj("discount", (int) discount, "message", str(promo, "description"), "type", str(promo, "kind")));
        }
        // the brand's automatic discount (promotion 3) while the basket reaches its sum, until the user drops it
        JsonObject auto = o(brand, "autoDiscount");
        if (has(req, "appliedPromotionIds") && b.response != null && a(b.response, "appliedPromotionIds").contains(new JsonPrimitive(3))
            && !a(req, "appliedPromotionIds").contains(new JsonPrimitive(3))) b.autoDiscountOff = true;
        boolean autoApplied = promo == null && auto != null && !b.autoDiscountOff && itemsSum >= num(auto, "minSum", 0);
        if (autoApplied) {
            discount = Math.round(itemsSum * num(auto, "percent", 0) / 100.0);
            promoActions.add(obj("discount", (int) discount, "message", str(auto, "message"), "type", "percent"));
        }

        int available = p == null ? 0 : p.points;
        int pointsMax = (int) Math.min(available, Math.floor((itemsSum - discount) * POINTS_SHARE));
        int pointsToUse = Math.max(0, Math.min(num(req, "pointsToUse", 0), pointsMax));

        JsonObject zoneInfo = self || zone == null ? null : o(zone, "zone");
        int freeFrom = zoneInfo == null ? 0 : num(zoneInfo, "freeFrom", 0);
        boolean subscribed = p != null && p.subscribed;
        int deliveryPrice = zoneInfo != null && !subscribed && itemsSum > 0 && itemsSum - discount < freeFrom ? num(zoneInfo, "deliveryPrice", 0) : 0;
        double sum = itemsSum - discount - pointsToUse + deliveryPrice;

        JsonArray deliveryTypes = new JsonArray();
        for (JsonObject t : catalog.list("deliveryTypes")) {
            boolean isSelf = num(t, "id", 0) == 3;
            if (isSelf ? bool(brand, "hasSelfDelivery") : bool(brand, "hasDelivery") && (lat == null || zone != null)) deliveryTypes.add(t);
        }
        JsonArray recommended = new JsonArray();
        for (int id : inBasket)
            for (JsonElement r : a(catalog.productSeed(id), "recommendationProducts"))
                if (!inBasket.contains(r.getAsInt()) && !recommended.contains(r)) recommended.add(r);
        JsonObject deliveryData = zoneInfo == null ? null : obj("icon", null,
            "mainText", deliveryPrice > 0 ? "Доставка " + deliveryPrice + " ₽" : "Бесплатная доставка",
            "additionalText", deliveryPrice > 0 ? "До бесплатной доставки " + (int) Math.ceil(freeFrom - (itemsSum - discount)) + " ₽" : null,
            "prices", obj("0", String.valueOf(num(zoneInfo, "deliveryPrice", 0)), String.valueOf(freeFrom), "0"),
            "freePrice", (double) freeFrom, "freePercent", Math.min(100.0, (itemsSum - discount) * 100.0 / Math.max(1, freeFrom)),
            "bottomText", null);
        JsonArray notices = new JsonArray();
        for (JsonObject n : catalog.list("delayNotices", n -> num(n, "cityId", 0) == cityId))
            notices.add(pick(n, "id", "message", "backgroundColor", "textColor"));

        // the promotions that apply: the promo code (1), the points (2) and the auto discount (3) as computed here, the others as asked
        JsonArray applied = new JsonArray();
        for (JsonElement e : a(req, "appliedPromotionIds")) if (e.getAsInt() > 3) applied.add(e);
        if (autoApplied) applied.add(3);
        if (promo != null) applied.add(1);
        if (pointsToUse > 0) applied.add(2);
        b.request = req.deepCopy();
        b.request.addProperty("cityId", cityId);
        b.profileId = p == null ? b.profileId : Integer.valueOf(p.id);
        b.itemsSum = itemsSum;
        b.discount = discount;
        b.pointsToUse = pointsToUse;
        b.brandId = brandId;
        b.response = obj("id", b.id, "brandId", brandId, "orderItems", items, "promoActions", promoActions, "sum", sum,
            "sumWithoutDiscount", itemsSum + deliveryPrice, "points", (double) Math.round((itemsSum - discount - pointsToUse) * CASHBACK),
            "allowedDeliveryTypes", deliveryTypes, "allowedPaymentMethods", arr(catalog.paymentMethods(restaurant)),
            "deliveryTypeId", deliveryTypeId, "paymentMethodId", paymentMethodId, "lat", lat, "lon", lon,
            "minAmount", num(brand, "minAmount", 0), "deliveryPrice", deliveryPrice,
            "deliveryItemId", zoneInfo == null ? 0 : num(zoneInfo, "deliveryItemId", 0),
            "deliveryInterval", num(brand, "deliveryInterval", 60), "deliveryPeriod", brand.get("deliveryPeriod"),
            "promocode", promo == null ? null : str(promo, "code"), "pointsToUse", pointsToUse, "pointsMaxBasket", pointsMax,
            "isAsap", !has(req, "isAsap") || bool(req, "isAsap"), "personsCount", num(req, "personsCount", 1),
            "restaurantId", restaurant == null ? null : restaurant.get("id"),
            "discountText", promo != null ? str(promo, "description") : autoApplied ? str(auto, "message") : null,
            "recommendedItems", recommended, "recommendedTitle", recommended.isEmpty() ? null : "К заказу подойдёт",
            "delayNotifications", notices, "additionalProductIds", a(brand, "additionalProductIds"),
            "deliveryMessage", !self && lat != null && zone == null ? obj("icon", null, "text", "Адрес вне зоны доставки") : null,
            "deliveryData", deliveryData, "availablePromoActions", new JsonArray(),
            "appliedPromotionIds", applied);
    }

    private JsonObject lineItem(JsonObject product, double unit, int amount, JsonArray mods, boolean gift, boolean recommended) {
        return obj("id", product.get("id"), "price", unit, "amount", amount, "points", 0.0, "isGift", gift,
            "modifiers", mods, "product", catalog.product(product), "isRecommended", recommended,
            "tags", a(product, "tags"), "crossedPrice", null);
    }

    // endregion

    // region Orders and payments

    JsonObject createOrder(Profile p, JsonObject body) {
        Basket b = basket(str(body, "basketId"), p);
        JsonObject req = b.request.deepCopy();
        // priced again with the promotions of the basket's last answer, which the checkout shows: the last request may predate them
        req.add("appliedPromotionIds", b.response.get("appliedPromotionIds"));
        boolean self = num(req, "deliveryTypeId", 1) == 3;
        JsonObject address = null;
        if (!self) {
            address = address(p, integer(body, "addressId"));
            if (address == null) throw fail(422, "addressId", "Укажите адрес доставки");
            req.add("lat", address.get("lat"));
            req.add("lon", address.get("lon"));
            if (!has(address, "lat") || catalog.zoneRestaurant(num(req, "brandId", 0), dbl(address, "lat"), dbl(address, "lon")) == null)
                throw fail(422, "addressId", "Адрес вне зоны доставки");
        }
        compute(b, req, p);
        JsonObject basket = b.response;
        if (a(basket, "orderItems").isEmpty()) throw fail(422, "basketId", "Корзина пуста");
        JsonObject restaurant = catalog.byId("restaurants", integer(basket, "restaurantId"));
        if (self && restaurant == null) throw fail(422, "restaurantId", "Выберите ресторан");
        int minAmount = num(basket, "minAmount", 0);
        if (!self && b.itemsSum - b.discount < minAmount) throw fail(422, "basketId", "Минимальная сумма заказа — " + minAmount + " ₽");
        Integer cardId = integer(body, "paymentCardId");
        if (cardId != null && card(p, cardId) == null) throw fail(422, "paymentCardId", "Карта не найдена");
        double sum = dbl(basket, "sum");
        Integer encash = integer(body, "estimatedEncash");
        int method = num(basket, "paymentMethodId", 1);
        if (a(basket, "allowedPaymentMethods").asList().stream().noneMatch(m -> num(m.getAsJsonObject(), "id", 0) == method))
            throw fail(422, "paymentMethodId", "Ресторан не принимает этот способ оплаты");
        if (method == 2 && encash != null && encash > 0 && encash < sum)
            throw fail(422, "estimatedEncash", "Сумма для сдачи меньше суммы заказа");
        boolean needPayment = (method == 1 && cardId == null) || method == 13 || method == 16; // Yandex Pay

        int id = nextOrderId++;
        JsonObject brand = catalog.brandSeed(b.brandId);
        boolean asap = bool(basket, "isAsap");
        String deliveryDate = asap || str(body, "deliveryDate") == null
            ? LocalDateTime.now().plusMinutes(num(brand, "deliveryInterval", 60)).format(TIME) : str(body, "deliveryDate");
        JsonObject city = catalog.city(integer(req, "cityId"));
        JsonObject order = obj("id", id, "omsId", 500000 + id, "brand", catalog.brand(brand, city),
            "city", catalog.cityResponse(city, false), "profileAddress", address == null ? null : address.deepCopy(),
            "restaurant", restaurant == null ? null : catalog.restaurantResponse(restaurant),
            "paymentMethod", pick(catalog.byId("paymentMethods", method), "id", "title", "systemName"),
            "deliveryType", catalog.byId("deliveryTypes", num(basket, "deliveryTypeId", 1)), "profileDevice", null,
            "promocode", basket.get("promocode"), "estimatedEncash", encash, "comment", str(body, "comment"), "sum", sum,
            "personsCount", has(body, "personsCount") ? body.get("personsCount") : basket.get("personsCount"),
            "discountPercent", b.itemsSum == 0 ? 0.0 : Math.round(b.discount * 1000 / b.itemsSum) / 10.0,
            "discountAmount", b.discount, "deliveryDate", deliveryDate, "newDeliveryDate", null,
            "deliveryPeriod", brand.get("deliveryPeriod"), "createdAt", now(), "orderItems", basket.get("orderItems"),
            "deliveryText", self ? "Заберите заказ: " + str(restaurant, "address") : "Доставим к " + deliveryDate.substring(11, 16),
            "message", null, "deliveryPrice", String.valueOf(num(basket, "deliveryPrice", 0)),
            "points", (int) dbl(basket, "points").doubleValue(), "isAsap", asap, "paymentCardId", cardId, "tipsTypeId", null,
            "repeatPaymentButton", null);
        Order o = new Order(order, p, b.pointsToUse, (int) dbl(basket, "points").doubleValue());
        o.basketId = b.id;
        orders.put(id, o);
        setStatus(o, needPayment ? "waiting_payment" : "placed");
        addPoints(p, -b.pointsToUse, "Оплата баллами заказа №" + num(order, "omsId", 0));
        if (basket.get("promocode").isJsonPrimitive()) p.usedCodes.add(basket.get("promocode").getAsString());
        p.ordersCount++;
        p.ordersSum += sum;
        p.ordersByBrand.merge(b.brandId, 1, Integer::sum);
        return order;
    }

    Order order(Profile p, int id) {
        Order o = orders.get(id);
        if (o == null || o.profile != p) throw fail(404, "id", "Заказ не найден");
        return o;
    }

    List<JsonObject> orders(Profile p) {
        List<JsonObject> r = new ArrayList<>();
        for (Order o : orders.values()) if (o.profile == p) r.add(0, o.json);
        return r;
    }

    List<JsonObject> recentProducts(Profile p, Integer brandId) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonObject o : orders(p))
            for (JsonElement i : a(o, "orderItems")) {
                JsonObject item = i.getAsJsonObject();
                JsonObject s = catalog.productSeed(integer(item, "id"));
                if (!bool(item, "isGift") && s != null && (brandId == null || num(s, "brandId", 0) == brandId)) ids.add(num(s, "id", 0));
            }
        return ids.stream().map(id -> catalog.product(catalog.productSeed(id))).toList();
    }

    static String status(Order o) {
        return str(o.json.getAsJsonObject("orderStatus"), "systemName");
    }

    /** Moves the order to a status; delivered orders earn their points, cancelled ones give spent points back. */
    void setStatus(Order o, String systemName) {
        o.json.add("orderStatus", catalog.orderStatus(systemName).deepCopy());
        boolean open = systemName.equals("waiting_payment") || systemName.equals("placed");
        o.json.addProperty("isCanBeCanceled", open);
        o.json.addProperty("isNeedPayment", systemName.equals("waiting_payment"));
        int omsId = num(o.json, "omsId", 0);
        // the basket goes once the order is placed (paid, or needing no payment); a cancelled payment leaves it to order again
        if (!systemName.equals("waiting_payment") && !systemName.equals("canceled")) {
            baskets.remove(o.basketId);
            o.profile.lastBaskets.values().remove(o.basketId);
        }
        if (!o.credited && List.of("delivered", "received", "complete").contains(systemName)) {
            o.credited = true;
            addPoints(o.profile, o.pointsEarned, "Начисление за заказ №" + omsId);
        }
        if (systemName.equals("canceled") && !o.credited) {
            o.credited = true;
            Profile p = o.profile;
            addPoints(p, o.pointsUsed, "Возврат баллов за отменённый заказ №" + omsId);
            if (has(o.json, "promocode")) p.usedCodes.remove(str(o.json, "promocode"));
            p.ordersCount--;
            p.ordersSum -= dbl(o.json, "sum");
            p.ordersByBrand.merge(num(o(o.json, "brand"), "id", 0), -1, Integer::sum);
        }
    }

    JsonObject updateStatus(Profile p, int id, int statusId) {
        Order o = order(p, id);
        JsonObject s = catalog.list("orderStatuses", st -> str(st, "id").equals(String.valueOf(statusId))).stream().findFirst()
            .orElseThrow(() -> fail(422, "status", "Неизвестный статус"));
        setStatus(o, str(s, "systemName"));
        return o.json;
    }

    void cancel(Profile p, int id) {
        Order o = order(p, id);
        if (!bool(o.json, "isCanBeCanceled")) throw fail(422, "id", "Заказ уже нельзя отменить");
        setStatus(o, "canceled");
    }

    /** The number that the app shows for an order (its omsId), as the payment result pages name it. */
    int omsId(int id) {
        Order o = orders.get(id);
        return o == null ? id : num(o.json, "omsId", id);
    }

    Order unpaid(Profile p, int id) {
        Order o = p == null ? orders.get(id) : order(p, id);
        if (o == null) throw fail(404, "id", "Заказ не найден");
        if (!"waiting_payment".equals(status(o))) throw fail(422, "id", "Заказ не ожидает оплаты");
        return o;
    }

    /** The payment page's answer: a valid card number pays the order (and may be saved). */
    boolean pay(int id, Map<String, String> form) {
        Order o = unpaid(null, id);
        String pan = form.getOrDefault("pan", "").replaceAll("\\D", "");
        String[] exp = form.getOrDefault("exp", "").split("/");
        if (!luhn(pan) || exp.length != 2 || !exp[0].trim().matches("\\d{2}") || !exp[1].trim().matches("\\d{2}")) return false;
        if ("on".equals(form.get("save"))) {
            JsonObject card = addCard(o.profile, pan, exp[0].trim(), 2000 + Integer.parseInt(exp[1].trim()));
            o.json.add("paymentCardId", card.get("id"));
        }
        setStatus(o, "placed");
        return true;
    }

    static boolean luhn(String pan) {
        if (pan.length() < 13 || pan.length() > 19) return false;
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int d = pan.charAt(pan.length() - 1 - i) - '0';
            if (i % 2 == 1 && (d *= 2) > 9) d -= 9;
            sum += d;
        }
        return sum % 10 == 0;
    }

    JsonObject tips(Profile p, int id, JsonObject body, String base) {
        Order o = order(p, id);
        if (body != null && has(body, "tipsTypeId")) o.json.add("tipsTypeId", body.get("tipsTypeId"));
        return obj("tipsTypeId", o.json.get("tipsTypeId"), "url", base + "tips/" + id);
    }

    void tip(int id, int amount) {
        Order o = orders.get(id);
        if (o == null) throw fail(404, "id", "Заказ не найден");
        o.json.addProperty("tips", amount);
    }

    void rate(Profile p, int id, JsonObject body) {
        Order o = order(p, id);
        o.json.add("rating", body);
    }

    void feedback(Profile p, JsonObject body) {
        Order o = order(p, num(body, "orderId", 0));
        boolean first = !o.json.has("feedback");
        o.json.add("feedback", body);
        JsonObject config = o(o(catalog.seed.getAsJsonObject("deviceParams"), "appParams"), "appConfig");
        if (first) addPoints(p, num(config, "feedbackBonus", 0), "Бонус за отзыв о заказе №" + num(o.json, "omsId", 0));
    }

    // endregion

    // region Subscription

    JsonObject subscription(Profile p) {
        JsonObject s = catalog.seed.getAsJsonObject("subscription").deepCopy();
        // a cancelled subscription stays until its paid month ends (subscribed, no longer active)
        s.addProperty("isSubscribed", p.subscriptionExpire != null && LocalDateTime.parse(p.subscriptionExpire, TIME).isAfter(LocalDateTime.now()));
        s.addProperty("isActive", p.subscribed);
        s.addProperty("expire", p.subscriptionExpire);
        s.add("divkit", null);
        return s;
    }

    void setSubscribed(Profile p, boolean on) {
        p.subscribed = on;
        p.subscriptionExpire = on ? LocalDateTime.now().plusMonths(1).format(TIME) : p.subscriptionExpire;
    }

    Profile profile(int id) {
        return profilesByPhone.values().stream().filter(p -> p.id == id).findFirst().orElseThrow(() -> fail(404, "id", "Профиль не найден"));
    }

    // endregion

    // region Games: quiz, wheel, tarot

    JsonObject quiz(Profile p, boolean fromInfoPage) {
        JsonObject quiz = catalog.seed.getAsJsonObject("quiz");
        JsonArray questions = quiz.getAsJsonArray("questions");
        JsonObject score = obj("label", "Правильных ответов", "value", p.quizRight + " из " + questions.size());
        if (p.quizAnswered >= questions.size()) {
            boolean won = p.quizRight * 3 >= questions.size() * 2;
            return obj("currentState", won ? "participateInDraw" : "notParticipateInDraw", "stateInfo", obj(
                "title", won ? "Вы участвуете в розыгрыше" : "В этот раз не повезло", "pointsScore", score,
                "quizResult", obj("result", p.quizRight, "title", quiz.get("title"), "description", quiz.get("promoTerms")),
                "button", obj("state", "close", "title", "Закрыть", "link", null)));
        }
        if (!fromInfoPage && p.quizAnswered == 0)
            return obj("currentState", "infoPage", "stateInfo", obj("title", quiz.get("title"), "description", quiz.get("description"),
                "campaignInfo", quiz.get("campaignInfo"), "promoTerms", quiz.get("promoTerms"),
                "button", obj("state", "quizFromInfoPage", "title", "Начать", "link", null)));
        JsonObject q = questions.get(p.quizAnswered).getAsJsonObject();
        return obj("currentState", "questionAvailable", "stateInfo", obj("title", q.get("text"), "questionId", q.get("id"),
            "answerItems", q.get("answers"), "pointsScore", score, "campaignInfo", quiz.get("campaignInfo")));
    }

    JsonObject answer(Profile p, int questionId, JsonObject body) {
        JsonArray questions = catalog.seed.getAsJsonObject("quiz").getAsJsonArray("questions");
        if (p.quizAnswered >= questions.size()) throw fail(422, "questionId", "Викторина завершена");
        JsonObject q = questions.get(p.quizAnswered).getAsJsonObject();
        if (num(q, "id", 0) != questionId) throw fail(422, "questionId", "Сейчас другой вопрос");
        boolean right = num(body, "answerId", 0) == num(q, "right", -1);
        // the right answer's text, which the result and error screens show
        String rightText = null;
        for (JsonElement a : q.getAsJsonArray("answers"))
            if (num(a.getAsJsonObject(), "id", 0) == num(q, "right", -1)) rightText = str(a.getAsJsonObject(), "text");
        p.quizAnswered++;
        if (right) p.quizRight++;
        return obj("currentState", right ? "rightAnswer" : "wrongAnswer", "stateInfo", obj(
            "title", right ? "Верно!" : "Неверно", "questionId", questionId,
            "pointsScore", obj("label", "Правильных ответов", "value", p.quizRight + " из " + questions.size()),
            "quizResult", obj("result", right ? 1 : 0, "title", right ? "Верно!" : "Неверно", "description", rightText),
            "button", obj("state", "quiz", "title", p.quizAnswered < questions.size() ? "Следующий вопрос" : "Итоги", "link", null)));
    }

    JsonObject wheel(Profile p, boolean spin) {
        JsonObject w = catalog.seed.getAsJsonObject("wheel");
        if (spin && p.wheelPrize == null) {
            JsonArray prizes = w.getAsJsonArray("prizes");
            JsonObject prize = prizes.get(random.nextInt(prizes.size())).getAsJsonObject().deepCopy();
            prize.addProperty("code", "WHEEL" + digits(6));
            prize.addProperty("description", str(prize, "label"));
            prize.addProperty("till", LocalDateTime.now().plusDays(14).format(TIME));
            p.wheelPrize = prize;
            p.promocodes.add(prize);
        }
        JsonObject r = pick(w, "title", "shortDescription", "description", "buttonTitle");
        r.add("type", p.wheelPrize == null ? null : p.wheelPrize.get("type"));
        r.add("items", p.wheelPrize == null ? new JsonArray()
            : arr(List.of(obj("promocode", p.wheelPrize.get("code"), "label", p.wheelPrize.get("label"), "brandId", p.wheelPrize.get("brandId")))));
        return r;
    }

    JsonObject tarot(Profile p, boolean draw) {
        JsonObject t = catalog.seed.getAsJsonObject("tarot");
        if (draw && p.tarotCards == null) {
            List<JsonObject> deck = new ArrayList<>();
            for (JsonElement c : t.getAsJsonArray("cards")) deck.add(c.getAsJsonObject());
            java.util.Collections.shuffle(deck, random);
            p.tarotCards = deck.subList(0, Math.min(3, deck.size()));
        }
        String state = p.tarotCards != null ? "taroPerformed" : p.tarotInfoSeen ? "taroAvailable" : "infoPage";
        p.tarotInfoSeen = true;
        JsonObject info = pick(t, "title", "description", "campaignInfo", "buttonText");
        info.add("titleBigFont", t.get("title"));
        info.add("badgeText", null);
        info.add("nextTaroDateTime", null);
        info.add("cards", p.tarotCards == null ? new JsonArray() : arr(p.tarotCards));
        return obj("currentState", state, "stateInfo", info);
    }

    // endregion

    // region Chat

    List<JsonObject> chat(Profile p) {
        return chat(p == null ? "guest" : "profile-" + p.id);
    }

    /** A chat by its visitor key (the chat SDK's X-Visitor header). */
    List<JsonObject> chat(String visitor) {
        return chats.computeIfAbsent(visitor, k -> new ArrayList<>());
    }

    JsonObject chatMessage(Profile p, String text, JsonObject file) {
        return chatMessage(chat(p), text, file, null, null);
    }

    /** A visitor's message; the operator (this stand-in) answers it at once, from what it says. */
    JsonObject chatMessage(List<JsonObject> chat, String text, JsonObject file, String clientSideId, String buttonId) {
        if ((text == null || text.isBlank()) && file == null) throw fail(422, "text", "Пустое сообщение");
        JsonObject m = obj("id", nextId++, "author", "visitor", "text", text, "time", System.currentTimeMillis(), "file", file,
            "clientSideId", clientSideId, "buttonId", buttonId);
        chat.add(m);
        String answer;
        Object keyboard = null;
        if (file != null) answer = "Спасибо, файл «" + str(file, "name") + "» получен.";
        else if ("menu".equals(buttonId) || chat.size() == 1) {
            answer = "Здравствуйте! Чем можем помочь?";
            keyboard = List.of(List.of(obj("id", "order", "text", "Где мой заказ?")), List.of(obj("id", "pay", "text", "Вопрос по оплате")),
                List.of(obj("id", "other", "text", "Другой вопрос")));
        } else if ("other".equals(buttonId)) {
            answer = "Позвать оператора?";
            keyboard = List.of(List.of(obj("id", "yes", "text", "Да")), List.of(obj("id", "no", "text", "Нет")));
        } else if ("order".equals(buttonId)) answer = "Ваш последний заказ: " + chat.stream().filter(x -> "order".equals(str(x, "buttonId"))).count() + "-й вопрос о нём. Заказ в работе.";
        else answer = "Получили ваше сообщение: «" + text.trim() + "». Оператор скоро ответит.";
        chat.add(obj("id", nextId++, "author", "operator", "operatorName", "Анна", "text", answer, "time", System.currentTimeMillis(),
            "keyboard", keyboard));
        return m;
    }

    JsonObject upload(Profile p, String name, String contentType, byte[] bytes, String base) {
        return upload(chat(p), name, contentType, bytes, base, null);
    }

    JsonObject upload(List<JsonObject> chat, String name, String contentType, byte[] bytes, String base, String clientSideId) {
        if (bytes.length == 0) throw fail(422, "file", "Файл пустой");
        String path = "chat/" + (nextId++) + "-" + (name == null ? "file" : name.replaceAll("[^\\w.-]", "_"));
        files.put(path, new StoredFile(name, contentType, bytes));
        JsonObject file = obj("name", name, "path", path, "url", base + "files/" + path, "contentType", contentType, "size", bytes.length);
        try {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes));
            if (image != null) { file.addProperty("width", image.getWidth()); file.addProperty("height", image.getHeight()); }
        } catch (java.io.IOException e) {
            // not a picture: a plain file
        }
        return chatMessage(chat, null, file, clientSideId, null);
    }

    // endregion
}
