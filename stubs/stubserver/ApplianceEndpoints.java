// Part of the backend stub server (stands in for the app's backend): the home-appliance hall of network/home/HomeService
// (ApplianceActivity through home/HomeRepository): its sections and its paged recommendations. Reply shapes follow
// bean.home.HomeBean, ListBean, GoodList and RecommendProduct. The sections come from "applianceSections" (seed
// browse2.json); a "goodvertical" section lists its "productIds" of the catalogue, the "goodhorizontal" one gets the
// first page (settings.appliancePageSize, 20) of the self-operated products ("products" with isSelfOperateGoods 1) on
// sale, most sold first, and /v1/selfopearte/popular serves the pages of the same list.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ApplianceEndpoints {
    private ApplianceEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("GET", "/v1/selfoperate", ApplianceEndpoints::sections)
                .add("GET", "/v1/selfopearte/popular", ApplianceEndpoints::popular);
    }

    /** The sections in their stored order, items outside their time window left out, product groups filled in. */
    static Reply sections(Request request, Store store) {
        store.requireUser(request);
        long now = System.currentTimeMillis();
        JsonArray reply = new JsonArray();
        synchronized (store) {
            List<JsonObject> onSale = HomeEndpoints.popular(store, request);
            for (JsonElement e : store.list("applianceSections")) {
                JsonObject section = e.getAsJsonObject().deepCopy();
                if ("goodhorizontal".equals(Store.string(section, "type"))) {
                    List<JsonObject> selfOperated = new ArrayList<>();
                    for (JsonObject p : onSale) {
                        if (p.has("isSelfOperateGoods") && p.get("isSelfOperateGoods").getAsInt() == 1) {
                            selfOperated.add(p);
                        }
                    }
                    section.add("goodList", MessageEndpoints.page(selfOperated, 1, (int) store.setting("appliancePageSize", 20)));
                } else if (section.has("productIds")) {
                    JsonArray goods = new JsonArray();
                    for (JsonElement id : section.remove("productIds").getAsJsonArray()) {
                        for (JsonObject p : onSale) {
                            if (id.getAsString().equals(Store.string(p, "productId"))) {
                                goods.add(p);
                            }
                        }
                    }
                    section.add("goodList", goods);
                }
                if (section.has("list")) {
                    JsonArray items = new JsonArray();
                    for (JsonElement i : section.getAsJsonArray("list")) {
                        JsonObject item = i.getAsJsonObject().deepCopy();
                        if (Store.isActive(item, now)) {
                            item.remove("startTime");
                            item.remove("endTime");
                            AccountEndpoints.absolutize(item, "imgUrl", request);
                            items.add(item);
                        }
                    }
                    section.add("list", items);
                }
                reply.add(section);
            }
        }
        return Reply.ok(reply);
    }

    /** RecommendProduct {code, count, list}: page "page" (from 1) of "pagesize" self-operated products; past the end, []. */
    static Reply popular(Request request, Store store) {
        store.requireUser(request);
        int page = HomeEndpoints.number(request, "page", 1);
        int pageSize = HomeEndpoints.number(request, "pagesize", (int) store.setting("appliancePageSize", 20));
        synchronized (store) {
            List<JsonObject> selfOperated = new ArrayList<>();
            for (JsonObject p : HomeEndpoints.popular(store, request)) {
                if (p.has("isSelfOperateGoods") && p.get("isSelfOperateGoods").getAsInt() == 1) {
                    selfOperated.add(p);
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 1);
            reply.addProperty("count", selfOperated.size());
            reply.add("list", MessageEndpoints.page(selfOperated, page, pageSize));
            return Reply.ok(reply);
        }
    }
}
