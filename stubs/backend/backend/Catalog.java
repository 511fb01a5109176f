// Stand-in for the app's server (stubs/backend): the read-only catalogue loaded from seed.json
// (cities, brands, restaurants and their delivery zones, menu, promos, ...) and the geography on it.
package backend;

import static backend.Json.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class Catalog {
    final JsonObject seed;
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();

    Catalog(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            products.put(p.get("id").getAsInt(), p);
            for (JsonElement c : a(p, "products")) {
                JsonObject child = p.deepCopy();
                child.remove("products");
                child.remove("variations");
                c.getAsJsonObject().entrySet().forEach(en -> child.add(en.getKey(), en.getValue()));
                child.addProperty("parentId", p.get("id").getAsInt());
                products.put(child.get("id").getAsInt(), child);
            }
        }
    }

    static Catalog load() {
        try (InputStream in = Catalog.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("class-path resource /backend/seed.json is missing");
            return new Catalog(Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    List<JsonObject> list(String key) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : a(seed, key)) r.add(e.getAsJsonObject());
        return r;
    }

    List<JsonObject> list(String key, Predicate<JsonObject> filter) {
        return list(key).stream().filter(filter).toList();
    }

    JsonObject byId(String key, Integer id) {
        if (id == null) return null;
        return list(key).stream().filter(o -> num(o, "id", -1) == id).findFirst().orElse(null);
    }

    /** Seed text with {base} replaced by this server's address. */
    JsonObject withBase(String key, String base) {
        return Json.parse(seed.get(key).toString().replace("{base}", base)).getAsJsonObject();
    }

    // region Cities and brands

    int defaultCityId() {
        return list("cities").stream().filter(c -> bool(c, "isDefault")).findFirst()
            .map(c -> num(c, "id", 1)).orElse(1);
    }

    JsonObject city(Integer id) {
        JsonObject c = byId("cities", id);
        return c != null ? c : byId("cities", defaultCityId());
    }

    JsonObject cityNear(Double lat, Double lon) {
        if (lat == null || lon == null) return city(null);
        return list("cities").stream()
            .min(Comparator.comparingDouble(c -> km(lat, lon, dbl(c, "lat"), dbl(c, "lon")))).orElseThrow();
    }

    /** CityResponse: the city with the brands that have a restaurant there. */
    JsonObject cityResponse(JsonObject c, boolean withBrands) {
        JsonObject r = pick(c, "id", "title", "countryTitle", "countryIsoCode", "currency", "lat", "lon",
            "isDefault", "phone", "domain", "imessage", "email");
        if (withBrands) {
            JsonArray brands = new JsonArray();
            for (JsonObject b : brandsIn(num(c, "id", 0))) brands.add(brand(b, null));
            r.add("brands", brands);
        }
        return r;
    }

    List<JsonObject> brandsIn(int cityId) {
        return list("brands", b -> !restaurants(cityId, num(b, "id", 0)).isEmpty());
    }

    /** BrandResponse (and BrandModel, which has the same keys). */
    JsonObject brand(JsonObject b, JsonObject city) {
        int id = num(b, "id", 0);
        String dir = "brands/" + id + "/";
        JsonObject r = pick(b, "id", "title", "backgroundColor", "systemName", "staticName", "sort", "blockSize",
            "hasDelivery", "hasSelfDelivery", "description", "minAmount", "deliveryInterval", "marketingName",
            "deliveryPeriod");
        r.add("image", image(dir + "image.png"));
        r.add("logo", image(dir + "logo.png"));
        r.add("logoPin", image(dir + "pin.png"));
        r.add("logoButton", image(dir + "button.png"));
        r.add("photo", image(dir + "photo.png"));
        r.add("photoExpanded", image(dir + "photo-expanded.png"));
        r.add("deliveryMessage", null);
        r.add("city", city == null ? null : cityResponse(city, false));
        return r;
    }

    JsonObject brandSeed(Integer id) {
        return byId("brands", id);
    }

    // endregion

    // region Restaurants and delivery zones

    List<JsonObject> restaurants(Integer cityId, Integer brandId) {
        return list("restaurants", r -> (cityId == null || num(r, "cityId", 0) == cityId)
            && (brandId == null || contains(a(r, "brandIds"), brandId)));
    }

    static boolean contains(JsonArray ids, int id) {
        for (JsonElement e : ids) if (e.getAsInt() == id) return true;
        return false;
    }

    /** Great-circle distance in kilometres. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
            + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    static double km(JsonObject r, double lat, double lon) {
        return km(lat, lon, dbl(r, "lat"), dbl(r, "lon"));
    }

    /** The nearest restaurant of the brand whose delivery zone holds the point, or null. */
    JsonObject zoneRestaurant(int brandId, double lat, double lon) {
        return restaurants(null, brandId).stream()
            .filter(r -> km(r, lat, lon) <= dbl(o(r, "zone"), "radiusKm"))
            .min(Comparator.comparingDouble(r -> km(r, lat, lon))).orElse(null);
    }

    JsonObject nearestRestaurant(int brandId, int cityId, Double lat, Double lon) {
        List<JsonObject> rs = restaurants(cityId, brandId);
        if (lat == null || lon == null) return rs.isEmpty() ? null : rs.get(0);
        return rs.stream().min(Comparator.comparingDouble(r -> km(r, lat, lon))).orElse(null);
    }

    /** Whether the schedule ("10:00-23:00", an end at or before the start runs past midnight) is open now. */
    static boolean isOpen(JsonObject r, LocalDateTime now) {
        JsonObject s = o(r, "schedule");
        if (s == null) return true;
        String[] days = {"mon", "tue", "wed", "thu", "fri", "sat", "sun"};
        int today = now.getDayOfWeek().getValue() - 1;
        LocalTime t = now.toLocalTime();
        LocalTime[] cur = span(str(s, days[today])), prev = span(str(s, days[(today + 6) % 7]));
        boolean openToday = cur != null && (cur[1].isAfter(cur[0])
            ? !t.isBefore(cur[0]) && t.isBefore(cur[1]) : !t.isBefore(cur[0]));
        boolean fromYesterday = prev != null && !prev[1].isAfter(prev[0]) && t.isBefore(prev[1]);
        return openToday || fromYesterday;
    }

    private static LocalTime[] span(String text) {
        if (text == null || !text.contains("-")) return null;
        String[] p = text.split("-");
        return new LocalTime[] {LocalTime.parse(p[0].trim()), LocalTime.parse(p[1].trim())};
    }

    List<JsonObject> paymentMethods(JsonObject restaurant) {
        return list("paymentMethods", m -> restaurant == null || contains(a(restaurant, "paymentMethods"), num(m, "id", 0)));
    }

    /** RestaurantResponse. */
    JsonObject restaurantResponse(JsonObject r) {
        JsonObject o = pick(r, "id", "cityId", "title", "alias", "metro", "phone", "address", "lat", "lon", "tags",
            "omsId", "onlyDelivery", "schedule");
        boolean open = isOpen(r, LocalDateTime.now());
        o.addProperty("takesOrders", open);
        o.add("turboDelivery", r.get("turboDelivery"));
        o.addProperty("workingTime", str(o(r, "schedule"), "mon"));
        o.add("images", arr(List.of(image("restaurants/" + num(r, "id", 0) + ".png"))));
        JsonArray pm = new JsonArray();
        for (JsonObject m : paymentMethods(r)) pm.add(pick(m, "id", "title", "systemName"));
        o.add("paymentMethods", pm);
        return o;
    }

    /** GeoRestaurantsModel: a restaurant as the map shows it. */
    JsonObject geoRestaurant(JsonObject r, int brandId) {
        JsonObject o = restaurantResponse(r);
        boolean open = o.get("takesOrders").getAsBoolean();
        o.remove("turboDelivery");
        o.addProperty("turboDeliveryEnabled", bool(r, "turboDelivery"));
        o.addProperty("brandId", brandId);
        o.addProperty("isEnabled", true);
        o.addProperty("isWorking", open);
        o.add("cookingTime", r.get("cookingTime"));
        JsonObject b = brandSeed(brandId);
        o.add("deliveryInterval", b == null ? null : b.get("deliveryInterval"));
        o.addProperty("discount", 0.0);
        o.addProperty("whereIsPlace", r.get("address").getAsString());
        o.add("children", new JsonArray());
        JsonArray pm = new JsonArray();
        for (JsonObject m : paymentMethods(r)) pm.add(obj("id", m.get("id"), "title", m.get("title"), "system_name", m.get("systemName")));
        o.add("paymentMethods", pm);
        return o;
    }

    // endregion

    // region Home screen

    /** HomeResponse: brands around the point split into delivery, pick-up and unavailable. */
    JsonObject home(Double lat, Double lon) {
        JsonObject city = cityNear(lat, lon);
        int cityId = num(city, "id", 0);
        double la = lat != null ? lat : dbl(city, "lat"), lo = lon != null ? lon : dbl(city, "lon");
        List<JsonObject> delivery = new ArrayList<>(), self = new ArrayList<>(), none = new ArrayList<>();
        for (JsonObject b : list("brands")) {
            int id = num(b, "id", 0);
            JsonObject zone = bool(b, "hasDelivery") ? zoneRestaurant(id, la, lo) : null;
            JsonObject near = nearestRestaurant(id, cityId, la, lo);
            if (zone != null) delivery.add(homeBrand(b, zone, la, lo));
            else if (near != null && bool(b, "hasSelfDelivery")) self.add(homeBrand(b, near, la, lo));
            else none.add(homeBrand(b, near, la, lo));
        }
        JsonObject c = pick(city, "id", "title", "slug", "currency", "countryTitle", "countryIsoCode", "lat", "lon",
            "isDefault", "domain", "phone", "email", "imessage");
        c.addProperty("isSeoRegion", false);
        c.add("parentCityId", null);
        return obj("city", c, "sections", obj(
            "delivery", section("delivery", "Доставка", "Привезём по вашему адресу", delivery),
            "selfDelivery", section("selfDelivery", "Самовывоз", "Заберите заказ в ресторане", self),
            "unavailable", section("unavailable", "Недоступно", "Пока не доставляем по этому адресу", none)));
    }

    private static JsonObject section(String key, String title, String description, List<JsonObject> brands) {
        return obj("key", key, "title", title, "description", description, "brands", brands);
    }

    private JsonObject homeBrand(JsonObject b, JsonObject restaurant, double lat, double lon) {
        JsonObject full = brand(b, null);
        JsonObject images = obj("logo", full.get("logo"), "logoPin", full.get("logoPin"),
            "logoButton", obj("name", "button.png", "path", "brands/" + num(b, "id", 0) + "/button.png", "type", "image",
                "base_url", null, "delete_url", null),
            "photo", full.get("photo"), "logoMainPhoto", full.get("logo"), "photoExpanded", full.get("photoExpanded"));
        String distance = restaurant == null ? null
            : String.format(Locale.ROOT, "%.1f км", km(restaurant, lat, lon)).replace('.', ',');
        JsonObject delivery = obj("hasSelfDelivery", b.get("hasSelfDelivery"), "minAmount", b.get("minAmount"),
            "interval", num(b, "deliveryInterval", 60) + " мин",
            "selfDeliveryInterval", restaurant == null ? null : num(restaurant, "cookingTime", 20) + " мин",
            "message", null, "period", b.get("deliveryPeriod"), "distance", distance);
        return obj("id", b.get("id"), "title", b.get("title"), "marketingName", b.get("marketingName"),
            "images", images, "backgroundColor", b.get("backgroundColor"), "systemName", b.get("systemName"),
            "staticName", b.get("staticName"), "delivery", delivery);
    }

    // endregion

    // region Menu

    JsonObject productSeed(Integer id) {
        return id == null ? null : products.get(id);
    }

    /** ProductResponse, with its size variants as nested products. */
    JsonObject product(JsonObject p) {
        int id = num(p, "id", 0);
        JsonObject r = pick(p, "id", "omsId", "brandId", "title", "alias", "description", "descriptionShort", "units",
            "weight", "nutritional", "price", "tags", "modifiers", "variations", "containProducts",
            "recommendationProducts");
        for (String k : new String[] {"startDate", "endDate", "titleOld", "cookingMethod", "updatedAt"}) r.add(k, null);
        for (String k : new String[] {"onlyPreorder", "isPaidDelivery", "isRelated"}) r.addProperty(k, false);
        r.addProperty("isAvailableForPreorder", true);
        r.addProperty("isAlcohol", bool(p, "isAlcohol"));
        r.addProperty("isAgeRestricted", bool(p, "isAgeRestricted"));
        r.addProperty("altImg", p.get("title").getAsString());
        String path = "products/" + id + ".png";
        r.add("thumbnail", image(path));
        r.add("image", image(path));
        r.add("images", arr(List.of(image(path))));
        if (!r.get("tags").isJsonArray()) r.add("tags", new JsonArray());
        if (!r.get("modifiers").isJsonArray()) r.add("modifiers", new JsonArray());
        for (JsonElement m : r.getAsJsonArray("modifiers")) m.getAsJsonObject().add("image", null);
        JsonArray children = new JsonArray();
        for (JsonElement c : a(p, "products")) children.add(product(products.get(c.getAsJsonObject().get("id").getAsInt())));
        r.add("products", children);
        r.addProperty("parentId", num(p, "parentId", 0));
        r.addProperty("productSizeId", num(p, "productSizeId", 0));
        r.addProperty("inMenu", true);
        r.addProperty("isShowNutritionalFor100", true);
        r.addProperty("likes", 0);
        r.addProperty("marketingCrossedPrice", has(p, "marketingCrossedPrice") ? dbl(p, "marketingCrossedPrice") : 0.0);
        r.addProperty("price", dbl(p, "price"));
        return r;
    }

    /** CategoryResponse. */
    JsonObject category(JsonObject c) {
        JsonObject r = pick(c, "id", "parentId", "title", "alias", "grammage");
        r.add("image", image("categories/" + num(c, "id", 0) + ".png"));
        r.add("icon", image("categories/" + num(c, "id", 0) + "-icon.png"));
        r.add("design", null);
        r.add("limit", null);
        r.addProperty("isShow", true);
        return r;
    }

    /** MenuResponse list: each category of the brand with its products. */
    List<JsonObject> menu(int brandId, Predicate<JsonObject> categoryFilter) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject c : list("categories", c -> num(c, "brandId", 0) == brandId && categoryFilter.test(c))) {
            int cid = num(c, "id", 0);
            List<JsonObject> ps = list("products", p -> num(p, "categoryId", 0) == cid).stream().map(this::product).toList();
            r.add(obj("category", category(c), "products", ps));
        }
        return r;
    }

    /** Products of the brand in the stop lists of its restaurants in the city (or of one restaurant). */
    List<JsonObject> stopList(Integer brandId, Integer cityId, Integer restaurantId) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject rest : restaurants(cityId, brandId)) {
            if (restaurantId != null && num(rest, "id", 0) != restaurantId) continue;
            for (JsonElement id : a(rest, "stopList")) {
                JsonObject p = productSeed(id.getAsInt());
                if (p != null && (brandId == null || num(p, "brandId", 0) == brandId)) r.add(product(p));
            }
        }
        return r;
    }

    boolean stopped(JsonObject restaurant, int productId) {
        return restaurant != null && contains(a(restaurant, "stopList"), productId);
    }

    JsonObject productTags(Integer brandId) {
        JsonArray promo = new JsonArray();
        for (JsonObject t : list("promoTags")) {
            int id = num(t, "id", 0);
            JsonObject r = t.deepCopy();
            r.addProperty("promoDishCount", list("products", p -> (brandId == null || num(p, "brandId", 0) == brandId)
                && contains(a(p, "tags"), id)).size());
            promo.add(r);
        }
        return obj("productTags", a(seed, "productTags"), "promoTags", promo);
    }

    // endregion

    // region Addresses

    /** AddressSuggestResponse list: known addresses of the city that hold every word of the term. */
    List<JsonObject> suggest(String term, Integer cityId) {
        String[] words = (term == null ? "" : term.toLowerCase(Locale.ROOT)).split("[\\s,]+");
        return list("places", p -> {
            if (cityId != null && num(p, "cityId", 0) != cityId) return false;
            String text = (str(p, "region") + " " + str(p, "address")).toLowerCase(Locale.ROOT);
            for (String w : words) if (!text.contains(w)) return false;
            return true;
        }).stream().map(p -> {
            JsonObject r = pick(p, "address", "region", "lat", "lon");
            r.addProperty("hasHouse", str(p, "address").matches(".*\\d.*"));
            return r;
        }).toList();
    }

    /** The known address nearest to the point, or the point itself written as coordinates. */
    JsonObject placeAt(double lat, double lon) {
        JsonObject near = list("places").stream()
            .min(Comparator.comparingDouble(p -> km(lat, lon, dbl(p, "lat"), dbl(p, "lon")))).orElse(null);
        if (near != null && km(lat, lon, dbl(near, "lat"), dbl(near, "lon")) < 0.3) return near;
        JsonObject city = cityNear(lat, lon);
        return obj("cityId", city.get("id"), "region", city.get("title"), "lat", lat, "lon", lon,
            "address", String.format(Locale.ROOT, "%.5f, %.5f", lat, lon));
    }

    // endregion

    JsonObject promocode(String code) {
        return list("promocodes", p -> str(p, "code").equalsIgnoreCase(code)).stream().findFirst().orElse(null);
    }

    JsonObject orderStatus(String systemName) {
        return list("orderStatuses", s -> str(s, "systemName").equals(systemName)).get(0);
    }
}
