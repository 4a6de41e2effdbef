// Part of the backend stub server (stands in for the app's backend): the product detail, cart, favourite and browsing
// history endpoints (service/product/ProductApi.java, network/service/ProductService.java). A product is the "products"
// catalogue's entry joined with its "productDetails" (product.json: pictures, specs, minimum order); per-user state is
// kept in the store: "carts" {userId, productId, productQty, remark}, "favoriteProducts" {userId, productId, addDate},
// "tracks" {userId, productId, time}. Reply shapes follow bean.product.ProductDetailBean and bean.ResponseMessage.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

final class ProductDetailEndpoints {
    private ProductDetailEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("GET", "/v1/products/hottest", ProductDetailEndpoints::hottest)
                .add("GET", "/v1/products/history", ProductDetailEndpoints::history)
                .add("POST", "/v1/products/history/del", ProductDetailEndpoints::deleteHistory)
                .add("GET", "/v1/favorites/products", ProductDetailEndpoints::favorites)
                .add("GET", "/v1/products/{id}", ProductDetailEndpoints::detail)
                .add("GET", "/v1/products/visible/{id}", ProductDetailEndpoints::visibility)
                .add("GET", "/v1/Carts/CartsQty", ProductDetailEndpoints::cartQuantity)
                .add("POST", "/v1/Carts", ProductDetailEndpoints::addToCart)
                .add("POST", "/v1/favorites/products", ProductDetailEndpoints::addFavorites)
                .add("POST", "/v1/favorites/products/delete", ProductDetailEndpoints::removeFavorites);
    }

    /**
     * The product as ProductDetailBean {productInfo, sellerInfo, and for a "presaleProducts" entry preSaleInfo};
     * viewing it puts it first in the user's history.
     */
    static Reply detail(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        String id = request.pathVar("id");
        synchronized (store) {
            JsonObject product = product(store, id);
            JsonObject info = product.deepCopy();
            info.remove("sales");
            info.remove("onSale");
            numericActivePrice(info);
            info.addProperty("brandId", Store.string(product, "brandid"));
            info.addProperty("brandName", Store.string(product, "brand"));
            info.addProperty("parentProductPrice", Double.parseDouble(Store.string(product, "productPrice")));
            info.addProperty("parentProductMallSalePrice", Double.parseDouble(Store.string(product, "productPrice")));
            info.addProperty("parentProductDealerPurchasePrice", Double.parseDouble(Store.string(product, "dealerPrice")));
            info.addProperty("productOnSale", !product.has("onSale") || product.get("onSale").getAsBoolean() ? 1 : 0);
            info.addProperty("productNowQty", CartEndpoints.stock(store, product));
            for (JsonElement e : store.list("productDetails")) {
                if (id.equals(Store.string(e.getAsJsonObject(), "productId"))) {
                    for (String key : e.getAsJsonObject().keySet()) {
                        info.add(key, e.getAsJsonObject().get(key).deepCopy());
                    }
                }
            }
            AccountEndpoints.absolutize(info, "imgPath", request);
            if (info.has("mainImages")) {
                for (JsonElement image : info.getAsJsonArray("mainImages")) {
                    AccountEndpoints.absolutize(image.getAsJsonObject(), "path", request);
                }
            }
            if (info.has("productDetailPics")) {
                JsonArray pics = new JsonArray();
                for (JsonElement pic : info.getAsJsonArray("productDetailPics")) {
                    pics.add(pic.getAsString().startsWith("/") ? request.origin() + pic.getAsString() : pic.getAsString());
                }
                info.add("productDetailPics", pics);
            }
            info.addProperty("collected", find(store.list("favoriteProducts"), userId, id) != null ? 1 : 0);

            JsonObject seller = new JsonObject();
            String brandId = Store.string(product, "brandid");
            for (JsonElement e : store.list("brands")) {
                if (brandId != null && brandId.equals(Store.string(e.getAsJsonObject(), "brandId"))) {
                    seller = e.getAsJsonObject().deepCopy();
                    AccountEndpoints.absolutize(seller, "salerLogo", request);
                }
            }
            seller.addProperty("brandCollected", find(store.list("favoriteBrands"), userId, brandId) != null ? 1 : 0);
            JsonObject sellerInfo = new JsonObject();
            sellerInfo.add("info", seller);

            JsonArray tracks = store.list("tracks");
            JsonObject seen = find(tracks, userId, id);
            if (seen != null) {
                tracks.remove(seen);
            }
            JsonObject track = new JsonObject();
            track.addProperty("userId", userId);
            track.addProperty("productId", id);
            track.addProperty("time", Store.formatTime(System.currentTimeMillis()));
            tracks.add(track);

            JsonObject reply = new JsonObject();
            reply.add("productInfo", info);
            reply.add("sellerInfo", sellerInfo);
            for (JsonElement e : store.list("presaleProducts")) {
                if (id.equals(Store.string(e.getAsJsonObject(), "productId"))) {
                    JsonObject preSale = e.getAsJsonObject().deepCopy();
                    preSale.addProperty("isPreSale", true);
                    reply.add("preSaleInfo", preSale);
                }
            }
            return Reply.ok(reply);
        }
    }

    /** ResponseMessage {code 1} for a product on sale (the app opens its detail), {code 0, message} for one off sale. */
    static Reply visibility(Request request, Store store) {
        store.requireUser(request);
        synchronized (store) {
            boolean onSale = CartEndpoints.onSale(product(store, request.pathVar("id")));
            JsonObject reply = new JsonObject();
            reply.addProperty("code", onSale ? 1 : 0);
            reply.addProperty("message", onSale ? "" : "商品已下架");
            return Reply.ok(reply);
        }
    }

    /** {cartQty}: the sum of the quantities in the user's cart. */
    static Reply cartQuantity(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        synchronized (store) {
            long count = 0;
            for (JsonElement e : store.list("carts")) {
                if (userId.equals(Store.string(e.getAsJsonObject(), "userId"))) {
                    count += e.getAsJsonObject().get("productQty").getAsLong();
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("cartQty", count);
            return Reply.ok(reply);
        }
    }

    /**
     * AddPurchaseBean {productId, productQty, remark} (or the same as query parameters): a product on sale, at least its
     * minimum order (the quantity, when not given); a product already
     * in the cart gets the quantity added. Answers ResponseMessage {status, code 1, message}.
     */
    static Reply addToCart(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        JsonObject body = request.json();
        for (String param : new String[] {"productId", "productQty", "remark"}) {
            if (!body.has(param) && request.query(param) != null) {
                body.addProperty(param, request.query(param));
            }
        }
        String id = Store.string(body, "productId");
        synchronized (store) {
            JsonObject product = product(store, id);
            if (product.has("onSale") && !product.get("onSale").getAsBoolean()) {
                return Reply.error(400, "商品已下架");
            }
            long minOrder = 1;
            for (JsonElement e : store.list("productDetails")) {
                JsonObject d = e.getAsJsonObject();
                if (id.equals(Store.string(d, "productId")) && d.has("minOrder")) {
                    minOrder = Math.max(1, d.get("minOrder").getAsLong());
                }
            }
            long qty = body.has("productQty") && !body.get("productQty").isJsonNull()
                    ? body.get("productQty").getAsLong() : minOrder;
            if (qty < minOrder) {
                return Reply.error(400, "数量不能少于" + minOrder);
            }
            JsonObject line = find(store.list("carts"), userId, id);
            if (line == null) {
                line = new JsonObject();
                line.addProperty("userId", userId);
                line.addProperty("productId", id);
                line.addProperty("productQty", 0);
                store.list("carts").add(line);
            }
            // the query form with a quantity is the cart's own change (CartApi.addCartItem): it sets the line's quantity
            boolean set = request.query("productQty") != null && !request.json().has("productQty");
            line.addProperty("productQty", (set ? 0 : line.get("productQty").getAsLong()) + qty);
            line.addProperty("remark", Store.string(body, "remark"));
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 200);
            reply.addProperty("code", 1);
            reply.addProperty("message", "加入采购单成功");
            return Reply.ok(reply);
        }
    }

    /** CollectBody {idlist}: each known product is added to the user's favourites (once). */
    static Reply addFavorites(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        synchronized (store) {
            JsonArray favorites = store.list("favoriteProducts");
            for (String id : ids(request)) {
                product(store, id);
                if (find(favorites, userId, id) == null) {
                    JsonObject favorite = new JsonObject();
                    favorite.addProperty("userId", userId);
                    favorite.addProperty("productId", id);
                    favorite.addProperty("addDate", Store.formatTime(System.currentTimeMillis()));
                    favorites.add(favorite);
                }
            }
        }
        return message("收藏成功");
    }

    /** CollectBody {idlist}: the products are taken out of the user's favourites. */
    static Reply removeFavorites(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        synchronized (store) {
            JsonArray favorites = store.list("favoriteProducts");
            for (String id : ids(request)) {
                JsonObject favorite = find(favorites, userId, id);
                if (favorite != null) {
                    favorites.remove(favorite);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 200);
        reply.addProperty("code", 1);
        reply.addProperty("message", "删除成功");
        return Reply.ok(reply);
    }

    /** The user's favourite products, latest first, page "pageNumber" of "rowsPerPage", as EtaoProduct items. */
    static Reply favorites(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        synchronized (store) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : store.list("favoriteProducts")) {
                if (userId.equals(Store.string(e.getAsJsonObject(), "userId"))) {
                    items.add(0, listed(store, Store.string(e.getAsJsonObject(), "productId"), request));
                }
            }
            return Reply.ok(page(items, request));
        }
    }

    /** The products on sale, most sold first, paged as the favourites are. */
    static Reply hottest(Request request, Store store) {
        store.requireUser(request);
        synchronized (store) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : store.list("products")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.has("onSale") || p.get("onSale").getAsBoolean()) {
                    items.add(listed(store, Store.string(p, "productId"), request));
                }
            }
            items.sort(Comparator.comparingLong((JsonObject p) -> sales(store, Store.string(p, "productId"))).reversed());
            return Reply.ok(page(items, request));
        }
    }

    /** The user's browsing history as MyTrackBean {updateDate: the day in epoch seconds, products} groups, latest day and view first. */
    static Reply history(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        synchronized (store) {
            List<JsonObject> days = new ArrayList<>();
            JsonArray tracks = store.list("tracks");
            for (int i = tracks.size() - 1; i >= 0; i--) {
                JsonObject track = tracks.get(i).getAsJsonObject();
                if (!userId.equals(Store.string(track, "userId"))) {
                    continue;
                }
                long day = Store.time(Store.string(track, "time").substring(0, 10) + " 00:00:00") / 1000L;
                JsonObject group = days.isEmpty() ? null : days.get(days.size() - 1);
                if (group == null || group.get("updateDate").getAsLong() != day) {
                    group = new JsonObject();
                    group.addProperty("updateDate", day);
                    group.add("products", new JsonArray());
                    days.add(group);
                }
                group.getAsJsonArray("products").add(listed(store, Store.string(track, "productId"), request));
            }
            return Reply.ok(page(days, request));
        }
    }

    /** ProductIdList {idlist}: the products are taken out of the user's history. */
    static Reply deleteHistory(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        synchronized (store) {
            JsonArray tracks = store.list("tracks");
            for (String id : ids(request)) {
                JsonObject track = find(tracks, userId, id);
                if (track != null) {
                    tracks.remove(track);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 200);
        reply.addProperty("code", 1);
        reply.addProperty("message", "删除成功");
        return Reply.ok(reply);
    }

    /** A catalogue product as the lists show it (EtaoProduct / ProductDetail fields), image URL absolute. */
    static JsonObject listed(Store store, String id, Request request) {
        JsonObject copy = product(store, id).deepCopy();
        copy.remove("sales");
        copy.remove("onSale");
        numericActivePrice(copy);
        copy.addProperty("brandId", Store.string(copy, "brandid"));
        copy.addProperty("brandName", Store.string(copy, "brand"));
        copy.addProperty("typeLabel", Store.string(copy, "productType"));
        copy.addProperty("parentProductPrice", Double.parseDouble(Store.string(copy, "productPrice")));
        copy.addProperty("parentProductMallSalePrice", Double.parseDouble(Store.string(copy, "productPrice")));
        copy.addProperty("parentProductDealerPurchasePrice", Double.parseDouble(Store.string(copy, "dealerPrice")));
        AccountEndpoints.absolutize(copy, "imgPath", request);
        return copy;
    }

    /** The catalogue's activePrice is text ("" when there is no activity); the app reads a number. */
    private static void numericActivePrice(JsonObject product) {
        String price = Store.string(product, "activePrice");
        product.addProperty("activePrice", price == null || price.isEmpty() ? 0 : Double.parseDouble(price));
    }

    private static long sales(Store store, String id) {
        JsonObject p = product(store, id);
        return p.has("sales") ? p.get("sales").getAsLong() : 0L;
    }

    private static JsonArray page(List<JsonObject> items, Request request) {
        return MessageEndpoints.page(items, HomeEndpoints.number(request, "pageNumber", 1), HomeEndpoints.number(request, "rowsPerPage", 20));
    }

    static JsonObject product(Store store, String id) {
        for (JsonElement e : store.list("products")) {
            if (e.getAsJsonObject().get("productId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Failure(Reply.error(404, "商品不存在"));
    }

    /** The user's entry for the product in a per-user list, or null. */
    static JsonObject find(JsonArray list, String userId, String productId) {
        for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
            JsonObject o = it.next().getAsJsonObject();
            if (userId.equals(Store.string(o, "userId")) && productId != null
                    && (productId.equals(Store.string(o, "productId")) || productId.equals(Store.string(o, "brandId")))) {
                return o;
            }
        }
        return null;
    }

    static List<String> ids(Request request) {
        JsonObject body = request.json();
        if (body == null || !body.has("idlist") || !body.get("idlist").isJsonArray()
                || body.getAsJsonArray("idlist").size() == 0) {
            throw new Reply.Failure(Reply.error(400, "参数错误: idlist"));
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("idlist")) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    private static Reply message(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("message", message);
        return Reply.ok(reply);
    }
}
