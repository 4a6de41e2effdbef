// Part of the backend stub server (stands in for the app's backend): the ProductService endpoints of the browsing
// screens (network/service/ProductService.java): the classify page's filters, the product list behind search and the
// product filter page, and the count of products that match a combination of conditions. Reply shapes follow bean.product.Filter / FilterProduct.
// Products are the "products" catalogue of data.json (those on sale); browse.json adds per product its listing time,
// stock and system ("productListings"), the categories of product types, the brands' logos and the price ranges.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ProductEndpoints {
    private static JsonObject browse;

    private ProductEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("GET", "/v1/classify", ProductEndpoints::classify)
                .add("GET", "/v1/products/list", ProductEndpoints::productList)
                .add("GET", "/v1/products/count", ProductEndpoints::productCount);
    }

    /** The seed data of the browsing endpoints (stubserver/browse.json), read once. */
    static synchronized JsonObject browseData() {
        if (browse == null) {
            try (InputStream in = ProductEndpoints.class.getResourceAsStream("/stubserver/browse.json")) {
                if (in == null) {
                    throw new IllegalStateException("stubserver: /stubserver/browse.json not found on the class path");
                }
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    browse = JsonParser.parseReader(reader).getAsJsonObject();
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return browse;
    }

    /**
     * The filters (BuyFilter list) of the classify page: "类型" (each category's title and its product types that have
     * products on sale), then the combination filters "品牌" (the brands of the products on sale, with logos), "风格"
     * (their styles) and "价格" (the price ranges). Every choice opens the product list ("ProductList") with its
     * condition as a key/value pair.
     */
    static Reply classify(Request request, Store store) {
        store.requireUser(request);
        Map<String, String> brands = new java.util.LinkedHashMap<>();
        java.util.Set<String> types = new java.util.LinkedHashSet<>();
        java.util.Set<String> styles = new java.util.LinkedHashSet<>();
        synchronized (store) {
            for (JsonElement e : store.list("products")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.has("onSale") || p.get("onSale").getAsBoolean()) {
                    brands.put(Store.string(p, "brandid"), Store.string(p, "brand"));
                    types.add(Store.string(p, "productType"));
                    styles.add(Store.string(p, "productStyle"));
                }
            }
        }
        JsonArray typeSubs = new JsonArray();
        for (JsonElement e : browseData().getAsJsonArray("categories")) {
            JsonObject category = e.getAsJsonObject();
            JsonArray choices = new JsonArray();
            for (JsonElement t : category.getAsJsonArray("types")) {
                if (types.contains(t.getAsString())) {
                    choices.add(choice(t.getAsString(), null, "type", t.getAsString()));
                }
            }
            if (choices.size() > 0) {
                typeSubs.add(sub("textcenter", Store.string(category, "name"), new JsonArray()));
                typeSubs.add(sub("textlist", Store.string(category, "name"), choices));
            }
        }
        JsonArray brandChoices = new JsonArray();
        for (Map.Entry<String, String> brand : brands.entrySet()) {
            String logo = null;
            for (JsonElement e : browseData().getAsJsonArray("brands")) {
                if (brand.getKey().equals(Store.string(e.getAsJsonObject(), "brandId"))) {
                    JsonObject copy = e.getAsJsonObject().deepCopy();
                    AccountEndpoints.absolutize(copy, "logo", request);
                    logo = Store.string(copy, "logo");
                }
            }
            brandChoices.add(choice(brand.getValue(), logo, "brandId", brand.getKey()));
        }
        JsonArray styleChoices = new JsonArray();
        for (String style : styles) {
            styleChoices.add(choice(style, null, "style", style));
        }
        JsonArray priceChoices = new JsonArray();
        for (JsonElement e : browseData().getAsJsonArray("priceRanges")) {
            JsonObject range = e.getAsJsonObject();
            JsonObject choice = choice(Store.string(range, "name"), null, null, null);
            JsonArray para = choice.getAsJsonArray("para");
            for (String bound : new String[]{"priceMin", "priceMax"}) {
                if (range.has(bound)) {
                    JsonObject pair = new JsonObject();
                    pair.addProperty("key", bound);
                    pair.addProperty("value", Store.string(range, bound));
                    para.add(pair);
                }
            }
            priceChoices.add(choice);
        }
        JsonArray reply = new JsonArray();
        reply.add(filter("类型", true, false, typeSubs));
        reply.add(filter("品牌", true, true, single(sub("list", "品牌", brandChoices))));
        reply.add(filter("风格", true, true, single(sub("textlist", "风格", styleChoices))));
        reply.add(filter("价格", false, true, single(sub("textlist", "价格", priceChoices))));
        return Reply.ok(reply);
    }

    private static JsonObject filter(String name, boolean classify, boolean combination, JsonArray subs) {
        JsonObject filter = new JsonObject();
        filter.addProperty("name", name);
        filter.addProperty("isIsClassify", classify);
        filter.addProperty("isIsCombination", combination);
        filter.add("list", subs);
        return filter;
    }

    private static JsonObject sub(String type, String name, JsonArray choices) {
        JsonObject sub = new JsonObject();
        sub.addProperty("type", type);
        sub.addProperty("name", name);
        sub.add("list", choices);
        return sub;
    }

    private static JsonArray single(JsonObject element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    /** A BuyFilterParams opening the product list with the condition key=value (none when key is null). */
    private static JsonObject choice(String name, String imgUrl, String key, String value) {
        JsonObject choice = new JsonObject();
        choice.addProperty("name", name);
        choice.addProperty("imgUrl", imgUrl == null ? "" : imgUrl);
        choice.addProperty("scene", "ProductList");
        JsonArray para = new JsonArray();
        if (key != null) {
            JsonObject pair = new JsonObject();
            pair.addProperty("key", key);
            pair.addProperty("value", value);
            para.add(pair);
        }
        choice.add("para", para);
        return choice;
    }

    /** Filter {code, list, count, isLoadComplete}: page "page" of "pagesize" matching products in the asked order. */
    static Reply productList(Request request, Store store) {
        store.requireUser(request);
        int page = HomeEndpoints.number(request, "page", 1);
        int pageSize = HomeEndpoints.number(request, "pagesize", 20);
        List<JsonObject> matches;
        synchronized (store) {
            matches = matching(request, store);
        }
        String sort = request.query("sort") == null ? "" : request.query("sort").trim();
        Comparator<JsonObject> order;
        switch (sort) {
            case "价格升序":
                order = Comparator.comparingDouble(p -> price(p));
                break;
            case "价格降序":
                order = Comparator.comparingDouble((JsonObject p) -> price(p)).reversed();
                break;
            case "时间升序":
                order = Comparator.comparing((JsonObject p) -> listedAt(p));
                break;
            case "时间降序":
                order = Comparator.comparing((JsonObject p) -> listedAt(p)).reversed();
                break;
            default: // "默认": most sold first
                order = Comparator.comparingLong((JsonObject p) -> p.has("sales") ? p.get("sales").getAsLong() : 0L)
                        .reversed();
        }
        matches.sort(order.thenComparing(p -> Store.string(p, "productId")));
        JsonArray list = new JsonArray();
        long from = (long) (page - 1) * pageSize;
        for (long i = from; i < Math.min(matches.size(), from + pageSize); i++) {
            list.add(asFilterProduct(matches.get((int) i), request));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("count", matches.size());
        reply.add("list", list);
        reply.addProperty("isLoadComplete", from + pageSize >= matches.size());
        return Reply.ok(reply);
    }

    /** {code: 1, count}: how many products on sale match the conditions (same parameters as the list). */
    static Reply productCount(Request request, Store store) {
        store.requireUser(request);
        Map<String, Integer> reply = new HashMap<>();
        synchronized (store) {
            reply.put("count", matching(request, store).size());
        }
        reply.put("code", 1);
        return Reply.ok(reply);
    }

    /**
     * The products on sale that meet every given condition: "input" (a keyword found in the name, brand, type,
     * style or model number), "brandId", "type", "style", "priceMin"/"priceMax" (the dealer price, inclusive) and
     * "sysid" (0 or absent: every system). Empty parameters set no condition.
     */
    private static List<JsonObject> matching(Request request, Store store) {
        String input = param(request, "input");
        String brandId = param(request, "brandId");
        String type = param(request, "type");
        String style = param(request, "style");
        Double min = decimal(request, "priceMin");
        Double max = decimal(request, "priceMax");
        String sysid = param(request, "sysid");
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : store.list("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("onSale") && !p.get("onSale").getAsBoolean()) {
                continue;
            }
            if (input != null && !containsKeyword(p, input.toLowerCase(Locale.ROOT))) {
                continue;
            }
            if (brandId != null && !brandId.equals(Store.string(p, "brandid"))) {
                continue;
            }
            if (type != null && !type.equals(Store.string(p, "productType"))) {
                continue;
            }
            if (style != null && !style.equals(Store.string(p, "productStyle"))) {
                continue;
            }
            double price = price(p);
            if ((min != null && price < min) || (max != null && price > max)) {
                continue;
            }
            if (sysid != null && !"0".equals(sysid)) {
                JsonObject listing = listing(p);
                if (listing == null || !sysid.equals(Store.string(listing, "sysid"))) {
                    continue;
                }
            }
            result.add(p);
        }
        return result;
    }

    private static boolean containsKeyword(JsonObject p, String keyword) {
        for (String field : new String[]{"productName", "brand", "productType", "productStyle", "productNum"}) {
            String value = Store.string(p, field);
            if (value != null && value.toLowerCase(Locale.ROOT).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** A product as FilterProduct sees it: without the catalogue's own fields, with its stock and an absolute image. */
    private static JsonObject asFilterProduct(JsonObject product, Request request) {
        JsonObject copy = product.deepCopy();
        copy.remove("sales");
        copy.remove("onSale");
        JsonObject listing = listing(product);
        if (listing != null && listing.has("stock")) {
            copy.addProperty("productStock", listing.get("stock").getAsString());
        }
        copy.addProperty("productOnSale", 1);
        copy.addProperty("brandName", Store.string(product, "brand"));
        copy.addProperty("mallSalePrice", Store.string(product, "productPrice"));
        AccountEndpoints.absolutize(copy, "imgPath", request);
        return copy;
    }

    static JsonObject listing(JsonObject product) {
        String id = Store.string(product, "productId");
        for (JsonElement e : browseData().getAsJsonArray("productListings")) {
            if (e.getAsJsonObject().get("productId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String listedAt(JsonObject product) {
        JsonObject listing = listing(product);
        String at = listing == null ? null : Store.string(listing, "listedAt");
        return at == null ? "" : at;
    }

    private static double price(JsonObject product) {
        String price = Store.string(product, "dealerPrice");
        return price == null || price.isEmpty() ? 0 : Double.parseDouble(price);
    }

    private static String param(Request request, String name) {
        String value = request.query(name);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    /** A decimal query parameter, null when absent or empty; anything else is answered 400. */
    private static Double decimal(Request request, String name) {
        String value = param(request, name);
        if (value == null) {
            return null;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new Reply.Failure(Reply.error(400, "参数错误: " + name));
        }
    }
}
