// Part of the backend stub server (stands in for the app's backend): the HomeService endpoints that the home tab
// calls when it shows (network/home/HomeService.java): the home page, its activity images, the countdown ad and the
// next pages of popular products. Reply shapes follow bean.home.HomeBean, ListBean, GoodList and RecommendProduct.
// The home page's sections come from "homeSections"; its goods group is the first page of the "products" catalogue,
// most sold first, and /v1/products/popular/ serves the later pages of the same list.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("GET", "/v1/home", HomeEndpoints::home)
                .add("GET", "/v1/home/banner", HomeEndpoints::homeBanner)
                .add("GET", "/v1/resource/skillicon", HomeEndpoints::skillIcon)
                .add("GET", "/v1/products/popular", HomeEndpoints::popularProducts);
    }

    /**
     * The sections in their stored order; items outside their time window are left out, and the "goodhorizontal"
     * group gets the first page (settings.homePageSize) of the popular products as its goodList.
     */
    static Reply home(Request request, Store store) {
        store.requireUser(request);
        long now = System.currentTimeMillis();
        JsonArray reply = new JsonArray();
        synchronized (store) {
            List<JsonObject> popular = popular(store, request);
            int pageSize = (int) store.setting("homePageSize", 10);
            for (JsonElement e : store.list("homeSections")) {
                JsonObject section = e.getAsJsonObject().deepCopy();
                if ("goodhorizontal".equals(Store.string(section, "type"))) {
                    section.add("goodList", MessageEndpoints.page(popular, 1, pageSize));
                } else if (section.has("list")) {
                    section.add("list", active(section.getAsJsonArray("list"), now, request));
                }
                reply.add(section);
            }
        }
        return Reply.ok(reply);
    }

    /** The activity images and popups ("homeActivities") whose time window holds now; none gives []. */
    static Reply homeBanner(Request request, Store store) {
        store.requireUser(request);
        long now = System.currentTimeMillis();
        JsonArray reply = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.list("homeActivities")) {
                JsonObject activity = e.getAsJsonObject();
                if (Store.isActive(activity, now)) {
                    JsonObject copy = activity.deepCopy();
                    copy.remove("startTime");
                    copy.remove("endTime");
                    copy.add("list", active(copy.getAsJsonArray("list"), now, request));
                    reply.add(copy);
                }
            }
        }
        return Reply.ok(reply);
    }

    /** The first countdown ad ("countdownAds") whose time window holds now, as a HomeBean {name, type, data}. */
    static Reply skillIcon(Request request, Store store) {
        store.requireUser(request);
        long now = System.currentTimeMillis();
        synchronized (store) {
            for (JsonElement e : store.list("countdownAds")) {
                JsonObject ad = e.getAsJsonObject();
                if (Store.isActive(ad, now)) {
                    JsonObject data = ad.deepCopy();
                    data.remove("startTime");
                    data.remove("endTime");
                    AccountEndpoints.absolutize(data, "imgUrl", request);
                    JsonObject reply = new JsonObject();
                    reply.addProperty("name", Store.string(ad, "name"));
                    reply.addProperty("type", "countdown");
                    reply.add("data", data);
                    return Reply.ok(reply);
                }
            }
        }
        return Reply.error(404, "无数据");
    }

    /** RecommendProduct {code, count, list}: page "page" (from 1) of "pagesize" popular products; past the end, []. */
    static Reply popularProducts(Request request, Store store) {
        store.requireUser(request);
        int page = number(request, "page", 1);
        synchronized (store) {
            int pageSize = number(request, "pagesize", (int) store.setting("homePageSize", 10));
            List<JsonObject> popular = popular(store, request);
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 1);
            reply.addProperty("count", popular.size());
            reply.add("list", MessageEndpoints.page(popular, page, pageSize));
            return Reply.ok(reply);
        }
    }

    /** The products on sale, most sold first (then by id), as the app's GoodList sees them. */
    static List<JsonObject> popular(Store store, Request request) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement e : store.list("products")) {
            JsonObject product = e.getAsJsonObject();
            if (!product.has("onSale") || product.get("onSale").getAsBoolean()) {
                products.add(product);
            }
        }
        products.sort(Comparator.comparingLong((JsonObject p) -> p.has("sales") ? p.get("sales").getAsLong() : 0L)
                .reversed()
                .thenComparing(p -> Store.string(p, "productId")));
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject product : products) {
            JsonObject copy = product.deepCopy();
            copy.remove("sales");
            copy.remove("onSale");
            copy.addProperty("mallSalePrice", Store.string(product, "productPrice"));
            AccountEndpoints.absolutize(copy, "imgPath", request);
            goods.add(copy);
        }
        return goods;
    }

    /** The items of a list whose time window holds now, without their window and with absolute image URLs. */
    static JsonArray active(JsonArray items, long now, Request request) {
        JsonArray result = new JsonArray();
        if (items == null) {
            return result;
        }
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (Store.isActive(item, now)) {
                JsonObject copy = item.deepCopy();
                copy.remove("startTime");
                copy.remove("endTime");
                AccountEndpoints.absolutize(copy, "imgUrl", request);
                result.add(copy);
            }
        }
        return result;
    }

    /** A positive whole-number query parameter, the default when absent; anything else is answered 400. */
    static int number(Request request, String name, int defaultValue) {
        String value = request.query(name);
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        try {
            int n = Integer.parseInt(value.trim());
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new Reply.Failure(Reply.error(400, "参数错误: " + name));
    }
}
