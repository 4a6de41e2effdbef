// Part of the backend stub server (stands in for the app's backend): the brand endpoints (network/BrandService.java,
// mine/api/FavoriteApi.java's brand favourites). A brand is a "brands" record {brandId, brandName, salerName, salerLogo,
// fansCount (followers outside the store's users), letter, international, platinum, eshopImage} (product.json); its
// products are the "products" catalogue's entries with its brandid. Per-user follows are "favoriteBrands"
// {userId, brandId, addDate}; banners are "brandBanners" {kind: international|platinum, imgUrl, scene, name, para}.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class BrandEndpoints {
    private BrandEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("GET", "/v1/brands/banner", (r, s) -> banner(r, s, "international"))
                .add("GET", "/api/platinumbrand/banner", (r, s) -> banner(r, s, "platinum"))
                .add("GET", "/api/platinumbrand/brand", BrandEndpoints::platinumBrands)
                .add("GET", "/api/platinumbrand/classify", BrandEndpoints::platinumClassify)
                .add("GET", "/v1/brands", BrandEndpoints::internationalBrands)
                .add("GET", "/v1/brands/{id}", BrandEndpoints::shop)
                .add("GET", "/v1/favorites/brands", BrandEndpoints::favorites)
                .add("POST", "/v1/favorites/brands/delete", BrandEndpoints::unfollow)
                .add("POST", "/v1/favorites/brands/{id}", BrandEndpoints::follow);
    }

    /**
     * ListBean {list: the banners of the kind, image URLs absolute}; the international reply also carries its first
     * banner's scene and para.
     */
    static Reply banner(Request request, Store store, String kind) {
        store.requireUser(request);
        synchronized (store) {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("brandBanners")) {
                if (kind.equals(Store.string(e.getAsJsonObject(), "kind"))) {
                    JsonObject banner = e.getAsJsonObject().deepCopy();
                    banner.remove("kind");
                    AccountEndpoints.absolutize(banner, "imgUrl", request);
                    list.add(banner);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            if ("international".equals(kind) && list.size() > 0) {
                // InternationalBrandActivity shows list[0] and hands the reply itself to navigateToScene.
                for (String field : new String[] {"scene", "para"}) {
                    reply.add(field, list.get(0).getAsJsonObject().get(field));
                }
            }
            return Reply.ok(reply);
        }
    }

    /** RespMsg {code 1, data: the platinum brands as InternationalBrandBean, page "page" of "pageSize"}. */
    static Reply platinumBrands(Request request, Store store) {
        store.requireUser(request);
        synchronized (store) {
            List<JsonObject> brands = new ArrayList<>();
            for (JsonObject brand : brands(store, "platinum")) {
                brands.add(withProducts(store, brand, request, "products"));
            }
            return respMsg(page(brands, request, "page", "pageSize", 20));
        }
    }

    /** RespMsg {code 1, data: [VipBrandClassify {key: a letter, data: its platinum brands as BrandShopBean}]}, A to Z. */
    static Reply platinumClassify(Request request, Store store) {
        store.requireUser(request);
        synchronized (store) {
            Map<String, JsonArray> byLetter = new TreeMap<>();
            for (JsonObject brand : brands(store, "platinum")) {
                byLetter.computeIfAbsent(Store.string(brand, "letter"), k -> new JsonArray())
                        .add(shopBean(store, brand, null, request));
            }
            JsonArray data = new JsonArray();
            for (Map.Entry<String, JsonArray> letter : byLetter.entrySet()) {
                JsonObject classify = new JsonObject();
                classify.addProperty("key", letter.getKey());
                classify.add("data", letter.getValue());
                data.add(classify);
            }
            return respMsg(data);
        }
    }

    /** The international brands as InternationalBrandBean, page "pageNumber" of "rowsPerPage". */
    static Reply internationalBrands(Request request, Store store) {
        store.requireUser(request);
        synchronized (store) {
            List<JsonObject> brands = new ArrayList<>();
            for (JsonObject brand : brands(store, "international")) {
                brands.add(withProducts(store, brand, request, "products"));
            }
            return Reply.ok(page(brands, request, "pageNumber", "rowsPerPage", 10));
        }
    }

    /** BrandShopBean of the brand: whether the user follows it, and its followers. */
    static Reply shop(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        synchronized (store) {
            return Reply.ok(shopBean(store, brand(store, request.pathVar("id")), userId, request));
        }
    }

    /** The user's followed brands, latest first, as BrandCollectList {brandId, brandName, brandLogo, products}. */
    static Reply favorites(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        synchronized (store) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : store.list("favoriteBrands")) {
                if (userId.equals(Store.string(e.getAsJsonObject(), "userId"))) {
                    JsonObject brand = brand(store, Store.string(e.getAsJsonObject(), "brandId"));
                    JsonObject item = withProducts(store, brand, request, "products");
                    item.remove("eshopImage");
                    items.add(0, item);
                }
            }
            return Reply.ok(page(items, request, "pageNumber", "rowsPerPage", 20));
        }
    }

    /** The user follows the brand (once). */
    static Reply follow(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        String id = request.pathVar("id");
        synchronized (store) {
            brand(store, id);
            if (ProductDetailEndpoints.find(store.list("favoriteBrands"), userId, id) == null) {
                JsonObject follow = new JsonObject();
                follow.addProperty("userId", userId);
                follow.addProperty("brandId", id);
                follow.addProperty("addDate", Store.formatTime(System.currentTimeMillis()));
                store.list("favoriteBrands").add(follow);
            }
        }
        return CartEndpoints.message(1, "关注成功");
    }

    /** The brands of "idlist" (a JSON body CollectBody, or the query parameter) are no longer followed. */
    static Reply unfollow(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        List<String> ids = new ArrayList<>();
        if (request.query("idlist") != null) {
            for (String id : request.query("idlist").split(",")) {
                ids.add(id.trim());
            }
        } else {
            ids = ProductDetailEndpoints.ids(request);
        }
        synchronized (store) {
            JsonArray follows = store.list("favoriteBrands");
            for (String id : ids) {
                JsonObject follow = ProductDetailEndpoints.find(follows, userId, id);
                if (follow != null) {
                    follows.remove(follow);
                }
            }
        }
        return CartEndpoints.message(1, "取消成功");
    }

    /** The brands with the flag set, by letter then id. */
    private static List<JsonObject> brands(Store store, String flag) {
        List<JsonObject> brands = new ArrayList<>();
        for (JsonElement e : store.list("brands")) {
            JsonObject brand = e.getAsJsonObject();
            if (brand.has(flag) && brand.get(flag).getAsBoolean()) {
                brands.add(brand);
            }
        }
        brands.sort(Comparator.comparing((JsonObject b) -> String.valueOf(Store.string(b, "letter")))
                .thenComparing(b -> Store.string(b, "brandId")));
        return brands;
    }

    private static JsonObject brand(Store store, String id) {
        for (JsonElement e : store.list("brands")) {
            if (e.getAsJsonObject().get("brandId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Failure(Reply.error(404, "品牌不存在"));
    }

    /** {brandId, brandName, brandLogo, eshopImage, products: the brand's products on sale}. */
    private static JsonObject withProducts(Store store, JsonObject brand, Request request, String field) {
        String id = Store.string(brand, "brandId");
        JsonObject item = new JsonObject();
        item.addProperty("brandId", id);
        item.addProperty("brandName", Store.string(brand, "brandName"));
        item.addProperty("brandLogo", Store.string(brand, "salerLogo"));
        item.addProperty("eshopImage", Store.string(brand, "eshopImage"));
        AccountEndpoints.absolutize(item, "brandLogo", request);
        AccountEndpoints.absolutize(item, "eshopImage", request);
        JsonArray products = new JsonArray();
        for (JsonElement e : store.list("products")) {
            JsonObject p = e.getAsJsonObject();
            if (id.equals(Store.string(p, "brandid")) && (!p.has("onSale") || p.get("onSale").getAsBoolean())) {
                products.add(ProductDetailEndpoints.listed(store, Store.string(p, "productId"), request));
            }
        }
        item.add(field, products);
        return item;
    }

    /** BrandShopBean {brandId, brandName, brandLogo, viewType 11 (a brand cell), collected, fansCount}. */
    private static JsonObject shopBean(Store store, JsonObject brand, String userId, Request request) {
        String id = Store.string(brand, "brandId");
        JsonObject bean = new JsonObject();
        bean.addProperty("brandId", id);
        bean.addProperty("brandName", Store.string(brand, "brandName"));
        bean.addProperty("brandLogo", Store.string(brand, "salerLogo"));
        AccountEndpoints.absolutize(bean, "brandLogo", request);
        bean.addProperty("viewType", 11);
        bean.addProperty("collected", userId != null
                && ProductDetailEndpoints.find(store.list("favoriteBrands"), userId, id) != null ? 1 : 0);
        int fans = brand.has("fansCount") ? brand.get("fansCount").getAsInt() : 0;
        for (JsonElement e : store.list("favoriteBrands")) {
            if (id.equals(Store.string(e.getAsJsonObject(), "brandId"))) {
                fans++;
            }
        }
        bean.addProperty("fansCount", fans);
        return bean;
    }

    private static JsonArray page(List<JsonObject> items, Request request, String pageName, String sizeName, int size) {
        return MessageEndpoints.page(items, HomeEndpoints.number(request, pageName, 1), HomeEndpoints.number(request, sizeName, size));
    }

    private static Reply respMsg(JsonArray data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.add("data", data);
        reply.addProperty("message", "成功");
        return Reply.ok(reply);
    }
}
