// Part of the backend stub server (stands in for the app's backend): the complaints of api/complaint/ComplaintService,
// kept per user in the store's "complaints" list (seeded from /stubserver/messages.json, see MessageEndpoints.data).
// A complaint has a base type (1 after-sale, 2 product, 3 brand) and a handling state, moveType (1 in progress,
// 2 resolved, 3 unresolved); filters use 0 for "all". Its handling stage ("stage", the app's ComplaintDetailsBean moveType:
// 0 filed, 1 taken by the city manager, 3 answered and waiting for the filer's word, 4 confirmed resolved, 5 handed to
// the platform, 6 ended by the platform; absent: 1 in progress, 4 resolved, 5 unresolved) moves by updateMoveType; the
// stages shown per base type come from "complaintStages", the handling record from the complaint's "steps".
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
                .add("POST", "/api/app/reason/add", ComplaintEndpoints::addReason)
                .add("POST", "/api/complaint/list", ComplaintEndpoints::complaintList)
                .add("GET", "/api/app/reason/info", ComplaintEndpoints::reasonInfo)
                .add("POST", "/api/app/reason/updateMoveType", ComplaintEndpoints::updateMoveType);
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

    /** ComplaintSelectBean of the order: the types (reason), its lines (dsOrderDetails), the user's addresses (each with its
     * position in the list, which the address picker hands back) and the default one. */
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
                copy.addProperty("position", list.size());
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

    /** The user's complaint of that id, or a 404. */
    private static JsonObject complaint(Store store, String userId, String id) {
        for (JsonElement e : MessageEndpoints.data(store, "complaints")) {
            JsonObject c = e.getAsJsonObject();
            if (userId.equals(Store.string(c, "userId")) && c.get("id").getAsString().equals(id)) {
                return c;
            }
        }
        throw new Reply.Failure(Reply.error(404, "投诉不存在"));
    }

    private static int stage(JsonObject c) {
        if (c.has("stage")) {
            return c.get("stage").getAsInt();
        }
        int moveType = c.get("moveType").getAsInt();
        return moveType == 2 ? 4 : moveType == 3 ? 5 : 1;
    }

    /** The stages ({moveType, name, msg}) shown for the base type. */
    private static JsonArray stages(Store store, int baseType) {
        for (JsonElement e : store.list("complaintStages")) {
            for (JsonElement b : e.getAsJsonObject().getAsJsonArray("baseTypes")) {
                if (b.getAsInt() == baseType) {
                    return e.getAsJsonObject().getAsJsonArray("stages");
                }
            }
        }
        return new JsonArray();
    }

    /** ComplaintListBean list: the user's complaints on the order (orderId) of the base type (null: any), newest first. */
    static Reply complaintList(Request request, Store store) {
        JsonObject user = store.requireUser(request);
        String userId = Store.string(user, "userId");
        JsonObject body = request.json();
        String orderId = Store.string(body, "orderId");
        int baseType = number(body, "baseType", 0);
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : MessageEndpoints.data(store, "complaints")) {
                JsonObject c = e.getAsJsonObject();
                if (!userId.equals(Store.string(c, "userId")) || (orderId != null && !orderId.equals(Store.string(c, "orderId")))
                        || (baseType != 0 && c.get("baseType").getAsInt() != baseType)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "orderCode", "baseType", "moveType", "orderId"}) {
                    row.add(field, c.get(field));
                }
                row.addProperty("addTime", Store.string(c, "time"));
                row.addProperty("userName", Store.string(user, "userName"));
                row.addProperty("value", Store.string(c, "content"));
                found.add(row);
            }
        }
        found.sort(Collections.reverseOrder((a, b) -> Store.time(Store.string(a, "addTime"))
                .compareTo(Store.time(Store.string(b, "addTime")))));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return Reply.ok(MessageEndpoints.ok(list));
    }

    /**
     * ComplaintDetailsBean of the user's complaint "id": its stages (moveTypeMaps) with the current one (moveTypeIdent;
     * the list's size once resolved, isSuccess 1), its handling record (feedbackInformation, newest first) and what
     * was filed (types by name, the order lines, the address).
     */
    static Reply reasonInfo(Request request, Store store) {
        JsonObject user = store.requireUser(request);
        String userId = Store.string(user, "userId");
        synchronized (store) {
            JsonObject c = complaint(store, userId, request.query("id"));
            int baseType = c.get("baseType").getAsInt();
            int stage = stage(c);
            JsonArray stages = stages(store, baseType);
            int ident = -1;
            JsonArray maps = new JsonArray();
            for (int i = 0; i < stages.size(); i++) {
                JsonObject s = stages.get(i).getAsJsonObject();
                ident = s.get("moveType").getAsInt() == stage ? i : ident;
                JsonObject map = new JsonObject();
                map.add("name", s.get("name"));
                map.add("msg", s.get("msg"));
                maps.add(map);
            }
            boolean resolved = c.get("moveType").getAsInt() == 2;
            JsonObject data = new JsonObject();
            data.addProperty("baseType", baseType);
            data.addProperty("moveType", stage);
            data.addProperty("moveTypeIdent", resolved ? stages.size() : ident);
            data.addProperty("isSuccess", resolved ? 1 : 0);
            data.add("moveTypeMaps", maps);

            JsonArray feedback = new JsonArray();
            for (JsonElement e : c.has("steps") ? c.getAsJsonArray("steps") : new JsonArray()) {
                JsonObject step = e.getAsJsonObject();
                JsonElement time = step.get("time");
                JsonObject f = new JsonObject();
                f.addProperty("name", step.has("name") ? Store.string(step, "name") : Store.string(user, "userName"));
                f.addProperty("time", time.getAsJsonPrimitive().isNumber() ? Store.formatTime(time.getAsLong()) : time.getAsString());
                f.add("content", step.get("text"));
                feedback.add(f);
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = feedback.size() - 1; i >= 0; i--) {
                newestFirst.add(feedback.get(i));
            }
            data.add("feedbackInformation", newestFirst);

            JsonObject types = new JsonObject();
            types.add("subMenu", MessageEndpoints.data(store, "complaintTypes"));
            JsonObject base = child(types, "subMenu", c.get("baseType"));
            JsonObject sale = child(base, "subMenu", c.get("postSaleType"));
            JsonObject reason = child(sale, "subMenu", c.get("postSaleReason"));
            JsonObject detail = new JsonObject();
            for (String field : new String[]{"id", "baseType", "postSaleType", "postSaleReason", "explainTob", "voucherImage",
                    "phoneNumber", "time", "orderId", "userId"}) {
                detail.add(field, c.get(field));
            }
            detail.addProperty("number", Store.string(c, "id"));
            detail.addProperty("userName", Store.string(user, "userName"));
            detail.addProperty("baseTypeContent", base == null ? null : Store.string(base, "name"));
            detail.addProperty("postSaleTypeContent", sale == null ? null : Store.string(sale, "name"));
            detail.addProperty("postSaleReasonContent", reason == null ? null : Store.string(reason, "name"));
            JsonObject modular = new JsonObject();
            modular.add("complaintDetail", detail);
            modular.add("orderCode", c.get("orderCode"));
            JsonArray products = new JsonArray();
            String lines = "," + Store.string(c, "orderDetailId") + ",";
            for (JsonElement e : MessageEndpoints.data(store, "complaintOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (userId.equals(Store.string(o, "userId")) && o.get("orderId").getAsString().equals(Store.string(c, "orderId"))) {
                    for (JsonElement l : o.getAsJsonArray("details")) {
                        if (lines.contains("," + Store.string(l.getAsJsonObject(), "orderdetailId") + ",")) {
                            JsonObject line = l.getAsJsonObject().deepCopy();
                            line.add("orderId", o.get("orderId"));
                            line.add("orderCode", o.get("orderCode"));
                            AccountEndpoints.absolutize(line, "goodsImg", request);
                            products.add(line);
                        }
                    }
                }
            }
            modular.add("product", products);
            for (JsonObject a : addresses(store, userId)) {
                if (a.get("addressId").getAsString().equals(Store.string(c, "addressId"))) {
                    JsonObject address = a.deepCopy();
                    address.remove("userId");
                    address.remove("default");
                    modular.add("addressMap", address);
                }
            }
            data.add("complaintModular", modular);
            return Reply.ok(MessageEndpoints.ok(data));
        }
    }

    /**
     * Moves the user's complaint (ComplaintModifyStatusBean) by its plateFrom: resolved (4 dealer / 9 after-sale / 10
     * complaint) or unresolved (13 / 11 / 12) only while it waits for the user's word (stage 3; for a parent account
     * 2 for after-sale, 6 for complaints), then 4 resolved or 5 handed to the platform; to verify (3 after-sale / 8
     * complaint) a filed one (stage 0), taking the form's fields, to stage 1; turned (1) to the city manager from
     * stage 2 or 6, to stage 3. Any other move: 400. Each move adds a step.
     */
    static Reply updateMoveType(Request request, Store store) {
        JsonObject user = store.requireUser(request);
        JsonObject bean = request.json();
        synchronized (store) {
            JsonObject c = complaint(store, Store.string(user, "userId"), Store.string(bean, "id"));
            boolean sale = c.get("baseType").getAsInt() == 1;
            boolean parent = user.has("isParent") && user.get("isParent").getAsBoolean();
            int stage = stage(c);
            int waiting = !parent ? 3 : sale ? 2 : 6;
            int plateFrom = number(bean, "plateFrom", 0);
            int next;
            String text;
            if (stage == waiting && plateFrom == (!sale ? 10 : parent ? 4 : 9)) {
                next = 4;
                text = "确认问题已解决";
                c.addProperty("moveType", 2);
            } else if (stage == waiting && plateFrom == (!sale ? 12 : parent ? 13 : 11)) {
                next = 5;
                text = "问题未解决，转派平台";
                c.addProperty("moveType", 3);
            } else if (stage == 0 && plateFrom == (sale ? 3 : 8)) {
                next = 1;
                text = "提交审核";
                for (String field : new String[]{"postSaleType", "postSaleReason", "orderDetailId", "addressId", "phoneNumber",
                        "voucherImage"}) {
                    c.add(field, bean.get(field));
                }
                c.add("explainTob", bean.get("explainContent"));
                c.add("content", bean.get("explainContent"));
            } else if ((stage == 2 || stage == 6) && plateFrom == 1) {
                next = 3;
                text = "转派城市经理";
            } else {
                return Reply.error(400, "当前状态不能进行此操作");
            }
            c.addProperty("stage", next);
            JsonObject step = new JsonObject();
            step.addProperty("time", Store.formatTime(System.currentTimeMillis()));
            step.addProperty("name", Store.string(user, "userName"));
            step.addProperty("text", text);
            if (!c.has("steps")) {
                c.add("steps", new JsonArray());
            }
            c.getAsJsonArray("steps").add(step);
            return Reply.ok(MessageEndpoints.ok(com.google.gson.JsonNull.INSTANCE));
        }
    }
}
