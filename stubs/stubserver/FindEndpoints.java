// Part of the backend stub server (stands in for the app's backend): the buyer-show ("find") feed of HomeService
// (network/home/HomeService.java). Replies are RespMsg {code: 200, data, message}; shapes follow bean.home.FindTypeData
// (types with their query params, the activity popup) and bean.home.FindContent. Data: "buyerShowTypes", "buyerShows"
// and "buyerShowPopups" (find.json); a show names its product, whose name and brand come from "products"/"brands".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class FindEndpoints {
    /** Media a user without a platinum card sees of each show (the rest is for card holders). */
    private static final int FREE_MEDIA = 3;

    private FindEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("GET", "/api/buyershow/type", FindEndpoints::types)
                .add("GET", "/api/buyershow/list", FindEndpoints::shows);
    }

    /** FindTypeData {popup, types}: the type tabs with the query params each one sends, and the first popup. */
    static Reply types(Request request, Store store) {
        store.requireUser(request);
        JsonObject data = new JsonObject();
        synchronized (store) {
            JsonArray popups = store.list("buyerShowPopups");
            JsonObject popup = popups.size() > 0 ? popups.get(0).getAsJsonObject().deepCopy() : new JsonObject();
            if (!popup.has("list")) {
                popup.add("list", new JsonArray());
            }
            data.add("popup", popup);
            data.add("types", store.list("buyerShowTypes").deepCopy());
        }
        return Reply.ok(MessageEndpoints.ok(data));
    }

    /**
     * Page pageNum (from 1) of pageSize shows, newest first, of those whose fields equal the query params that the
     * types send (e.g. typeId) and whose text, product or brand holds the keyword (none or "" = all).
     */
    static Reply shows(Request request, Store store) {
        JsonObject user = store.requireUser(request);
        int pageNum = MessageEndpoints.number(request.query("pageNum"), 1);
        int pageSize = MessageEndpoints.number(request.query("pageSize"), 10);
        String keyword = request.query("keyword") == null ? "" : request.query("keyword").trim();
        boolean platinum = user.has("isplatinum") && !user.get("isplatinum").isJsonNull()
                && user.get("isplatinum").getAsInt() > 0;
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.list("buyerShows")) {
                JsonObject show = view(e.getAsJsonObject(), store, request, platinum);
                if (matches(show, request, keyword, store)) {
                    found.add(show);
                }
            }
        }
        found.sort(Comparator.comparing((JsonObject s) -> Store.string(s, "addDate")).reversed());
        JsonArray page = MessageEndpoints.page(found, pageNum, pageSize);
        for (JsonElement e : page) {
            JsonObject show = e.getAsJsonObject();
            show.addProperty("addDateDesc", Store.string(show, "addDate").substring(0, 10));
            show.remove("addDate");
        }
        return Reply.ok(MessageEndpoints.ok(page));
    }

    private static boolean matches(JsonObject show, Request request, String keyword, Store store) {
        for (JsonElement type : store.list("buyerShowTypes")) {
            for (String name : type.getAsJsonObject().getAsJsonObject("param").keySet()) {
                String value = request.query(name);
                if (value != null && !value.equals(Store.string(show, name))) {
                    return false;
                }
            }
        }
        return keyword.isEmpty() || Store.string(show, "content").contains(keyword)
                || Store.string(show, "productName").contains(keyword) || Store.string(show, "brandName").contains(keyword);
    }

    /** The show as FindContent reads it: product name, brand name and logo joined in, media as absolute URLs. */
    private static JsonObject view(JsonObject stored, Store store, Request request, boolean platinum) {
        JsonObject show = stored.deepCopy();
        String productId = Store.string(show, "productId");
        String brandId = null;
        for (JsonElement e : store.list("products")) {
            JsonObject product = e.getAsJsonObject();
            if (productId != null && productId.equals(Store.string(product, "productId"))) {
                show.addProperty("productName", Store.string(product, "productName"));
                show.addProperty("brandName", Store.string(product, "brand"));
                brandId = Store.string(product, "brandid");
            }
        }
        for (JsonElement e : store.list("brands")) {
            JsonObject brand = e.getAsJsonObject();
            if (brandId != null && brandId.equals(Store.string(brand, "brandId"))) {
                show.addProperty("brandLogo", request.origin() + Store.string(brand, "salerLogo"));
            }
        }
        show.addProperty("isPlatinum", platinum);
        int left = platinum ? Integer.MAX_VALUE : FREE_MEDIA;
        for (String field : new String[]{"videos", "imgs"}) {
            JsonArray media = new JsonArray();
            for (JsonElement path : show.getAsJsonArray(field)) {
                if (left-- > 0) {
                    media.add(request.origin() + path.getAsString());
                }
            }
            show.add(field, media);
        }
        return show;
    }
}
