// Part of the backend stub server (stands in for the app's backend): the complaints of api/complaint/ComplaintService,
// kept per user in the store's "complaints" list (seeded from /stubserver/messages.json, see MessageEndpoints.data).
// A complaint has a base type (1 after-sale, 2 product, 3 brand) and a handling state, moveType (1 in progress,
// 2 resolved, 3 unresolved); filters use 0 for "all".
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ComplaintEndpoints {
    private ComplaintEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("POST", "/api/app/reason/all", ComplaintEndpoints::listReasons)
                .add("GET", "/api/complaint/type", ComplaintEndpoints::types)
                .add("GET", "/api/app/reasonType", ComplaintEndpoints::reasonTypes)
                .add("POST", "/api/img/upload", ComplaintEndpoints::upload)
                .add("POST", "/api/app/reason/add", ComplaintEndpoints::addReason);
    }

    private static int number(JsonObject body, String name, int defaultValue) {
        JsonElement e = body.get(name);
        if (e == null || e.isJsonNull()) {
            return defaultValue;
        }
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            throw new Reply.Failure(Reply.error(400, "参数错误: " + name));
        }
    }

    /** ComplaintNoticeBean.NoticeBean list: the user's complaints of moveType/baseType (0: any), newest first, one page. */
    static Reply listReasons(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        JsonObject body = request.json();
        int moveType = number(body, "moveType", 0);
        int baseType = number(body, "baseType", 0);
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : MessageEndpoints.data(store, "complaints")) {
                JsonObject c = e.getAsJsonObject();
                if (!userId.equals(Store.string(c, "userId"))
                        || (moveType != 0 && c.get("moveType").getAsInt() != moveType)
                        || (baseType != 0 && c.get("baseType").getAsInt() != baseType)) {
                    continue;
                }
                JsonObject notice = new JsonObject();
                for (String field : new String[]{"id", "baseType", "moveType", "orderId", "orderCode", "content"}) {
                    notice.add(field, c.get(field));
                }
                notice.addProperty("createTime", Store.time(Store.string(c, "time")));
                found.add(notice);
            }
        }
        found.sort(Collections.reverseOrder((a, b) -> Long.compare(a.get("createTime").getAsLong(),
                b.get("createTime").getAsLong())));
        return Reply.ok(MessageEndpoints.ok(MessageEndpoints.page(found, number(body, "pageNum", 1),
                number(body, "pageSize", 10))));
    }

    /** The base complaint types (ComplaintTypeBean, a bare list), each with its sale types and their reasons. */
    static Reply types(Request request, Store store) {
        store.requireUser(request);
        synchronized (store) {
            return Reply.ok(MessageEndpoints.data(store, "complaintTypes").deepCopy());
        }
    }

    /** The user's order of that id, or a 404. */
    private static JsonObject order(Store store, String userId, String orderId) {
        for (JsonElement e : MessageEndpoints.data(store, "complaintOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (userId.equals(Store.string(o, "userId")) && o.get("orderId").getAsString().equals(orderId)) {
                return o;
            }
        }
        throw new Reply.Failure(Reply.error(404, "订单不存在"));
    }

    private static List<JsonObject> addresses(Store store, String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : MessageEndpoints.data(store, "addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (userId.equals(Store.string(a, "userId"))) {
                list.add(a);
            }
        }
        return list;
    }

    /** ComplaintSelectBean of the order: the types (reason), its lines (dsOrderDetails), the user's addresses and the default one. */
    static Reply reasonTypes(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        JsonObject data = new JsonObject();
        synchronized (store) {
            JsonObject order = order(store, userId, request.query("orderId"));
            data.add("reason", MessageEndpoints.data(store, "complaintTypes").deepCopy());
            JsonArray lines = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("details")) {
                JsonObject line = e.getAsJsonObject().deepCopy();
                line.addProperty("orderId", Store.string(order, "orderId"));
                line.addProperty("orderCode", Store.string(order, "orderCode"));
                AccountEndpoints.absolutize(line, "goodsImg", request);
                lines.add(line);
            }
            data.add("dsOrderDetails", lines);
            JsonArray list = new JsonArray();
            JsonObject chosen = null;
            for (JsonObject a : addresses(store, userId)) {
                JsonObject copy = a.deepCopy();
                copy.remove("userId");
                boolean isDefault = copy.remove("default").getAsBoolean();
                list.add(copy);
                if (isDefault) {
                    chosen = copy;
                }
            }
            data.add("addressList", list);
            data.add("addressMap", chosen);
        }
        return Reply.ok(MessageEndpoints.ok(data));
    }

    /** Keeps an uploaded picture (multipart part "file"); data is its url. An upload without a file part: 400. */
    static Reply upload(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        String body = request.body();
        int part = body.indexOf("name=\"file\"");
        int content = part < 0 ? -1 : body.indexOf("\r\n\r\n", part);
        if (content < 0 || body.indexOf("\r\n--", content + 4) <= content + 4) {
            return Reply.error(400, "请选择图片");
        }
        synchronized (store) {
            JsonArray uploads = store.list("uploads");
            String path = "/store/data/image/complaint/" + userId + "-" + (uploads.size() + 1) + ".jpg";
            uploads.add(path);
            return Reply.ok(MessageEndpoints.ok(new com.google.gson.JsonPrimitive(request.origin() + path)));
        }
    }

    private static JsonObject child(JsonElement parent, String listName, JsonElement id) {
        if (parent != null && id != null && !id.isJsonNull()) {
            for (JsonElement e : parent.getAsJsonObject().getAsJsonArray(listName)) {
                if (e.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * Files a complaint (ComplaintSubmitBean) on the user's order: the base type, its sale type and that type's
     * reason must fit together, the products must be lines of the order and (except brand complaints) the address
     * the user's; it starts in progress (moveType 1) with one step. data: the new complaint's id.
     */
    static Reply addReason(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        JsonObject bean = request.json();
        synchronized (store) {
            JsonObject types = new JsonObject();
            types.add("subMenu", MessageEndpoints.data(store, "complaintTypes"));
            JsonObject base = child(types, "subMenu", bean.get("baseType"));
            JsonObject sale = child(base, "subMenu", bean.get("postSaleType"));
            JsonObject reason = child(sale, "subMenu", bean.get("postSaleReason"));
            if (base == null || sale == null || reason == null) {
                return Reply.error(400, "请选择投诉类型和原因");
            }
            JsonObject order = order(store, userId, Store.string(bean, "orderId"));
            int baseType = base.get("id").getAsInt();
            String lines = Store.string(bean, "orderDetailId");
            if (baseType != 3) {
                if (lines == null || lines.isEmpty()) {
                    return Reply.error(400, "请选择商品");
                }
                for (String line : lines.split(",")) {
                    boolean found = false;
                    for (JsonElement e : order.getAsJsonArray("details")) {
                        found |= line.equals(Store.string(e.getAsJsonObject(), "orderdetailId"));
                    }
                    if (!found) {
                        return Reply.error(400, "商品不在订单中: " + line);
                    }
                }
                boolean known = false;
                for (JsonObject a : addresses(store, userId)) {
                    known |= a.get("addressId").getAsString().equals(Store.string(bean, "addressId"));
                }
                if (!known) {
                    return Reply.error(400, "请选择地址信息");
                }
            }
            JsonArray complaints = MessageEndpoints.data(store, "complaints");
            String id = "c" + (8001 + complaints.size());
            long now = System.currentTimeMillis();
            JsonObject c = bean.deepCopy();
            c.addProperty("id", id);
            c.addProperty("userId", userId);
            c.addProperty("baseType", baseType);
            c.addProperty("moveType", 1);
            c.addProperty("orderCode", Store.string(order, "orderCode"));
            c.addProperty("content", Store.string(bean, "explainTob"));
            c.addProperty("time", Store.formatTime(now));
            JsonArray steps = new JsonArray();
            JsonObject step = new JsonObject();
            step.addProperty("time", now);
            step.addProperty("text", "提交" + Store.string(base, "name") + ": " + Store.string(reason, "name"));
            steps.add(step);
            c.add("steps", steps);
            complaints.add(c);
            return Reply.ok(MessageEndpoints.ok(new com.google.gson.JsonPrimitive(id)));
        }
    }
}
