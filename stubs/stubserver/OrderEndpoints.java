// Part of the backend stub server (stands in for the app's backend): orders, refunds, pre-sale orders, offline and
// scanned (offline-pay) orders and the user's logistics companies (network/order/OrderApi, PresaleOrderApi,
// mine/api/UserInfoApi offline calls, mine/api/LogisticsApi). Per-user data lives in the store's lists "orders"
// (bean.order.OrderListBeanV2 fields plus userId; a line's refund is its "refundInfo"), "presaleOrders", "offlineOrders",
// "offlinePayOrders", "logistics" and the sellers' "sellerContacts" (seed orders.json); every call moves that data. Dates are epoch seconds.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class OrderEndpoints {
    /** Seconds an unpaid order stays open, and a shipped one waits for the buyer's receipt / a refund for the seller. */
    private static final long AUTO_CLOSE = 24 * 3600L;
    private static final long AUTO_RECEIVE = 10 * 24 * 3600L;
    private static final long AUTO_REFUND = 3 * 24 * 3600L;
    /** A date-time in a text, with or without its seconds. */
    private static final Pattern TIME = Pattern.compile("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}(:\\d{2})?");

    private OrderEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("GET", "/v1/Orders", OrderEndpoints::listOrders)
                .add("GET", "/v1/Orders/edscustomerservice", OrderEndpoints::customerService)
                .add("GET", "/v1/orders/refund/goodsinfo", OrderEndpoints::refundGoods)
                .add("POST", "/v1/Orders/Refund", OrderEndpoints::applyRefund)
                .add("DELETE", "/v1/Orders/Refund/{id}", OrderEndpoints::cancelRefund)
                .add("GET", "/v1/orders/{id}", OrderEndpoints::orderDetail)
                .add("POST", "/v1/Orders/Cancel/{id}", OrderEndpoints::cancelOrder)
                .add("POST", "/v1/orders/Receipt/{id}", OrderEndpoints::confirmReceipt)
                .add("POST", "/v1/orders/remindDeliver/{id}", OrderEndpoints::remindDeliver)
                .add("POST", "/v1/Orders/Rebuy/{id}", OrderEndpoints::rebuy)
                .add("DELETE", "/v1/Orders/{id}", OrderEndpoints::deleteOrder)
                .add("GET", "/api/presaleorder/list", OrderEndpoints::listPresale)
                .add("GET", "/api/presaleorder/detail/{id}", OrderEndpoints::presaleDetail)
                .add("POST", "/api/presaleorder/cancel", (r, s) -> presaleAction(r, s, 6, "订单已取消"))
                .add("POST", "/api/presaleorder/remind", (r, s) -> presaleAction(r, s, 3, "已提醒卖家发货"))
                .add("POST", "/api/presaleorder/complete", (r, s) -> presaleAction(r, s, 5, "确认收货成功"))
                .add("GET", "/v1/offlineorder", (r, s) -> listOffline(r, s, "offlineOrders"))
                .add("GET", "/v1/offlinepayorder", (r, s) -> listOffline(r, s, "offlinePayOrders"))
                .add("GET", "/v1/offlineorder/statistics", OrderEndpoints::offlineStatistics)
                .add("GET", "/v1/offlineorder/{id}", (r, s) -> offlineDetail(r, s, "offlineOrders"))
                .add("GET", "/v1/offlinepayorder/{id}", (r, s) -> offlineDetail(r, s, "offlinePayOrders"))
                .add("POST", "/v1/offlineorder/finish/{id}", (r, s) -> offlineReceipt(r, s, "offlineOrders"))
                .add("POST", "/v1/offlinepayorder/Receipt/{id}", (r, s) -> offlineReceipt(r, s, "offlinePayOrders"))
                .add("POST", "/v1/offlineorder/reminddeliver/{id}", (r, s) -> offlineRemind(r, s, "offlineOrders"))
                .add("POST", "/v1/offlinepayorder/remindDeliver/{id}", (r, s) -> offlineRemind(r, s, "offlinePayOrders"))
                .add("GET", "/v1/logistics", OrderEndpoints::listLogistics)
                .add("GET", "/v1/logistics/default", OrderEndpoints::defaultLogistics)
                .add("POST", "/v1/logistics", OrderEndpoints::saveLogistics)
                .add("DELETE", "/v1/logistics/{id}", OrderEndpoints::deleteLogistics)
                .add("POST", "/v1/Logistics/Default/{id}", OrderEndpoints::setDefaultLogistics)
                .add("GET", "/v1/carts/BrandInfo/{brandId}", OrderEndpoints::brandInfo);
    }

    // ------------------------------------------------------------------ orders

    /** ?type= -1 all, 0 to pay, 1 to ship, 2 shipped, 3 done, 4 closed; newest first, paged by pageNumber/rowsPerPage. */
    static Reply listOrders(Request request, Store store) {
        String userId = userId(request, store);
        int type = MessageEndpoints.number(request.query("type"), -1);
        List<JsonObject> mine = new ArrayList<>();
        synchronized (store) {
            for (JsonObject order : own(store.list("orders"), userId)) {
                if (type == -1 || tab(order) == type) {
                    mine.add(view(order, store, request));
                }
            }
        }
        mine.sort((a, b) -> Long.compare(b.get("addDate").getAsLong(), a.get("addDate").getAsLong()));
        return Reply.ok(MessageEndpoints.page(mine, MessageEndpoints.number(request.query("pageNumber"), 1),
                MessageEndpoints.number(request.query("rowsPerPage"), 10)));
    }

    /** The order list tab an order belongs to (OrderActivity's type). */
    static int tab(JsonObject order) {
        int status = order.get("status").getAsInt();
        int settle = order.get("settleStatus").getAsInt();
        if (status == 0 && settle == 0) {
            return 0;
        }
        return status <= 1 ? 1 : status;
    }

    static Reply orderDetail(Request request, Store store) {
        String userId = userId(request, store);
        synchronized (store) {
            JsonObject order = order(store, userId, request.pathVar("id"));
            JsonObject view = view(order, store, request);
            long now = now();
            int status = order.get("status").getAsInt();
            Long added = seconds(order, "addDate");
            Long shipped = seconds(order, "deliveryDate");
            view.addProperty("autoCloseCountDown", status == 0 && added != null ? Math.max(0, added + AUTO_CLOSE - now) : 0);
            view.addProperty("autoRecevieCountDown", status == 2 && shipped != null ? Math.max(0, shipped + AUTO_RECEIVE - now) : 0);
            return Reply.ok(view);
        }
    }

    /** Only an unpaid order can be cancelled: it is closed. */
    static Reply cancelOrder(Request request, Store store) {
        String userId = userId(request, store);
        synchronized (store) {
            JsonObject order = order(store, userId, request.pathVar("id"));
            if (tab(order) != 0) {
                return Reply.error(400, "订单已付款，不能取消");
            }
            order.addProperty("status", 4);
            order.addProperty("cancelDate", now());
        }
        return message("取消订单成功");
    }

    /** A shipped order is received: it is done. */
    static Reply confirmReceipt(Request request, Store store) {
        String userId = userId(request, store);
        synchronized (store) {
            JsonObject order = order(store, userId, request.pathVar("id"));
            if (order.get("status").getAsInt() != 2) {
                return Reply.error(400, "订单未发货，不能确认收货");
            }
            order.addProperty("status", 3);
            order.addProperty("completionDate", now());
        }
        return message("确认收货成功");
    }

    static Reply remindDeliver(Request request, Store store) {
        String userId = userId(request, store);
        synchronized (store) {
            JsonObject order = order(store, userId, request.pathVar("id"));
            if (tab(order) != 1) {
                return Reply.error(400, "订单不在待发货状态");
            }
            if (order.has("canRemindDeliver") && order.get("canRemindDeliver").getAsInt() == 0) {
                return message("已提醒过卖家，请耐心等待");
            }
            order.addProperty("canRemindDeliver", 0);
        }
        return message("已提醒卖家发货");
    }

    /** The order's products go into the cart again ("carts" {userId, productId, productQty}). */
    static Reply rebuy(Request request, Store store) {
        String userId = userId(request, store);
        synchronized (store) {
            JsonObject order = order(store, userId, request.pathVar("id"));
            for (JsonElement e : order.getAsJsonArray("orderDetails")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject line = null;
                for (JsonObject cart : own(store.list("carts"), userId)) {
                    if (Store.string(item, "productId").equals(Store.string(cart, "productId"))) {
                        line = cart;
                    }
                }
                if (line == null) {
                    line = new JsonObject();
                    line.addProperty("userId", userId);
                    line.addProperty("productId", Store.string(item, "productId"));
                    line.addProperty("productQty", 0);
                    store.list("carts").add(line);
                }
                line.addProperty("productQty", line.get("productQty").getAsLong() + item.get("count").getAsLong());
            }
        }
        return message("已加入采购单");
    }

    /** Only a done or closed order can be deleted. */
    static Reply deleteOrder(Request request, Store store) {
        String userId = userId(request, store);
        synchronized (store) {
            JsonObject order = order(store, userId, request.pathVar("id"));
            if (order.get("status").getAsInt() < 3) {
                return Reply.error(400, "订单进行中，不能删除");
            }
            store.list("orders").remove(order);
        }
        return message("删除订单成功");
    }

    // ------------------------------------------------------------------ refunds (an order line's refundInfo)

    /** RefundGoodsInfo of ?orderdetailId=: the line's goods and the money a refund gives back. */
    static Reply refundGoods(Request request, Store store) {
        String userId = userId(request, store);
        synchronized (store) {
            JsonObject item = line(store, userId, request.query("orderdetailId"));
            JsonObject product = product(store, Store.string(item, "productId"));
            JsonObject goods = new JsonObject();
            goods.addProperty("count", item.get("count").getAsInt());
            goods.addProperty("price", item.get("price").getAsDouble());
            goods.addProperty("productName", Store.string(product, "productName"));
            goods.addProperty("productImg", absolute(Store.string(product, "imgPath"), request));
            goods.addProperty("goodsInfo", Store.string(product, "productStyle") + " " + Store.string(product, "productNum"));
            JsonArray list = new JsonArray();
            list.add(goods);
            JsonObject reply = new JsonObject();
            reply.addProperty("success", 1);
            reply.addProperty("money", refundMoney(item));
            reply.add("goods", list);
            return Reply.ok(reply);
        }
    }

    /** RefundBody {orderdetailId, refundReason}: a paid, not yet received line gets a refund in process (status 1). */
    static Reply applyRefund(Request request, Store store) {
        String userId = userId(request, store);
        JsonObject body = request.json();
        String reason = Store.string(body, "refundReason");
        if (reason == null || reason.trim().isEmpty()) {
            return Reply.error(400, "请选择退款原因");
        }
        synchronized (store) {
            JsonObject item = line(store, userId, Store.string(body, "orderdetailId"));
            JsonObject order = order(store, userId, Store.string(item, "orderId"));
            if (order.get("settleStatus").getAsInt() != 1 || order.get("status").getAsInt() >= 3) {
                return Reply.error(400, "该订单不能申请退款");
            }
            JsonObject refund = item.get("refundInfo") != null && item.get("refundInfo").isJsonObject()
                    ? item.getAsJsonObject("refundInfo") : null;
            if (refund == null || refund.get("status").getAsInt() != 1) {
                long now = now();
                refund = new JsonObject();
                refund.addProperty("refundId", "r" + Store.string(item, "orderdetailId") + "-" + now);
                refund.addProperty("refundCode", "R" + now);
                refund.addProperty("orderId", Store.string(item, "orderId"));
                refund.addProperty("orderdetailId", Store.string(item, "orderdetailId"));
                refund.addProperty("refundMoney", refundMoney(item));
                refund.addProperty("applyDate", now);
                refund.addProperty("refundType", "仅退款");
                refund.addProperty("status", 1);
                item.add("refundInfo", refund);
            }
            refund.addProperty("refundReason", reason);
            refund.addProperty("refundRemark", Store.string(body, "refundRemark"));
            return Reply.ok(refundView(refund, order, store));
        }
    }

    /** Withdraws a refund in process: the line is as before the request. */
    static Reply cancelRefund(Request request, Store store) {
        String userId = userId(request, store);
        String refundId = request.pathVar("id");
        synchronized (store) {
            for (JsonObject order : own(store.list("orders"), userId)) {
                for (JsonElement e : order.getAsJsonArray("orderDetails")) {
                    JsonObject item = e.getAsJsonObject();
                    JsonElement refund = item.get("refundInfo");
                    if (refund != null && refund.isJsonObject()
                            && refundId.equals(Store.string(refund.getAsJsonObject(), "refundId"))) {
                        if (refund.getAsJsonObject().get("status").getAsInt() != 1) {
                            return Reply.error(400, "退款已处理，不能撤销");
                        }
                        item.add("refundInfo", JsonNull.INSTANCE);
                        return message("撤销成功");
                    }
                }
            }
        }
        return Reply.error(404, "退款申请不存在");
    }

    private static double refundMoney(JsonObject item) {
        return item.get("price").getAsDouble() * item.get("count").getAsInt() - number(Store.string(item, "discountMoney"));
    }

    private static JsonObject refundView(JsonObject refund, JsonObject order, Store store) {
        JsonObject view = refund.deepCopy();
        view.addProperty("autoRecevieRefund", Math.max(0, refund.get("applyDate").getAsLong() + AUTO_REFUND - now()));
        view.addProperty("shopName", Store.string(order, "brandName"));
        return view;
    }

    /** The platform's customer-service picture (ServiceInterventionActivity): {path} of the list "customerService". */
    static Reply customerService(Request request, Store store) {
        store.requireUser(request);
        synchronized (store) {
            JsonArray service = store.list("customerService");
            if (service.size() == 0) {
                return Reply.error(404, "暂无客服信息");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("path", absolute(Store.string(service.get(0).getAsJsonObject(), "path"), request));
            return Reply.ok(reply);
        }
    }

    // ------------------------------------------------------------------ pre-sale orders

    /** ?type= 0 all, else the orderStatus (1 deposit to pay .. 6 closed); RespMsg {code 200, data}. */
    static Reply listPresale(Request request, Store store) {
        String userId = userId(request, store);
        int type = MessageEndpoints.number(request.query("type"), 0);
        List<JsonObject> mine = new ArrayList<>();
        synchronized (store) {
            for (JsonObject order : own(store.list("presaleOrders"), userId)) {
                if (type == 0 || order.get("orderStatus").getAsInt() == type) {
                    mine.add(presaleView(order, store, request));
                }
            }
        }
        return Reply.ok(respMsg(MessageEndpoints.page(mine, MessageEndpoints.number(request.query("pageNum"), 1),
                MessageEndpoints.number(request.query("pageSize"), 10)), "成功"));
    }

    static Reply presaleDetail(Request request, Store store) {
        String userId = userId(request, store);
        synchronized (store) {
            JsonObject order = find(own(store.list("presaleOrders"), userId), "orderId", request.pathVar("id"));
            if (order == null) {
                return Reply.error(404, "订单不存在");
            }
            return Reply.ok(respMsg(presaleView(order, store, request), "成功"));
        }
    }

    /** PresaleorderCancelBean {orderId}: cancel (to pay -> closed 6), remind (to ship), complete (to receive -> done 5). */
    static Reply presaleAction(Request request, Store store, int to, String done) {
        String userId = userId(request, store);
        synchronized (store) {
            JsonObject order = find(own(store.list("presaleOrders"), userId), "orderId", Store.string(request.json(), "orderId"));
            if (order == null) {
                return Reply.error(404, "订单不存在");
            }
            int status = order.get("orderStatus").getAsInt();
            boolean allowed = to == 6 ? status <= 2 : to == 5 ? status == 4 : status == 3;
            if (!allowed) {
                return Reply.ok(respMsg(null, "订单状态不允许此操作", 400));
            }
            if (to != 3) {
                order.addProperty("orderStatus", to);
                order.addProperty("statusDesc", to == 6 ? "已关闭" : "已完成");
            }
            return Reply.ok(respMsg(null, done));
        }
    }

    /** What the pre-sale order's goods come to, less their discounts. */
    static double presaleTotal(JsonObject order) {
        double total = 0;
        for (JsonElement e : order.getAsJsonArray("details")) {
            JsonObject d = e.getAsJsonObject();
            total += d.get("price").getAsDouble() * d.get("count").getAsInt() - d.get("discount").getAsDouble();
        }
        return total;
    }

    private static JsonObject presaleView(JsonObject order, Store store, Request request) {
        JsonObject view = order.deepCopy();
        for (JsonElement e : view.getAsJsonArray("details")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject product = product(store, Store.string(d, "productId"));
            d.addProperty("productName", Store.string(product, "productName"));
            d.addProperty("productImg", absolute(Store.string(product, "imgPath"), request));
            d.addProperty("productNum", Store.string(product, "productNum"));
            d.addProperty("whd", "W:" + Store.string(product, "productWidth") + "H:" + Store.string(product, "productHeight")
                    + "D:" + Store.string(product, "productDepth"));
            d.addProperty("subScriptImg", "");
            d.addProperty("platinumIcon", "");
            d.addProperty("isPlatinum", false);
            d.addProperty("hasVideo", false);
        }
        double total = presaleTotal(order);
        double front = order.get("frontMoney").getAsDouble();
        int status = order.get("orderStatus").getAsInt();
        view.addProperty("totalMoney", total);
        view.addProperty("tailMoney", total - front);
        view.addProperty("canPayTail", status == 2);
        // seconds left: to pay the deposit (from addDate), to pay the tail (until the last time its tips name), to receive
        view.addProperty("prePayCountDown", status == 1 ? left(Store.string(order, "addDate"), AUTO_CLOSE) : 0);
        Matcher times = TIME.matcher(String.valueOf(Store.string(order, "tailPayTimeTips")));
        String tailEnd = null;
        while (times.find()) {
            tailEnd = times.group(1) == null ? times.group() + ":00" : times.group();
        }
        view.addProperty("tailPayCountDown", status == 2 ? left(tailEnd, 0) : 0);
        view.addProperty("receiveCountDown", status == 4 ? left(Store.string(order, "deliveryDate"), AUTO_RECEIVE) : 0);
        return view;
    }

    /** Seconds from now until the time (Store.TIME_FORMAT) plus the span; 0 once passed, or without a time. */
    private static long left(String time, long span) {
        Long at = Store.time(time);
        return at == null ? 0 : Math.max(0, at / 1000 + span - now());
    }

    // ------------------------------------------------------------------ offline and scanned (offline-pay) orders

    /** ?orderStatus= -1 all, 1 to ship, 2 shipped, 3 done, 4 closed; ?type= 1 for the user's subordinates' orders. */
    static Reply listOffline(Request request, Store store, String list) {
        JsonObject user = store.requireUser(request);
        String userId = Store.string(user, "userId");
        int status = MessageEndpoints.number(request.query("orderStatus"), -1);
        boolean agents = MessageEndpoints.number(request.query("type"), 0) == 1;
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.list(list)) {
                JsonObject order = e.getAsJsonObject();
                JsonObject owner = store.userById(Store.string(order, "userId"));
                boolean mine = agents ? owner != null && userId.equals(Store.string(owner, "parentId"))
                        : userId.equals(Store.string(order, "userId"));
                if (mine && (status == -1 || order.get("orderStatus").getAsInt() == status)) {
                    found.add(offlineView(order, request));
                }
            }
        }
        return Reply.ok(MessageEndpoints.page(found, MessageEndpoints.number(request.query("pageNumber"), 1),
                MessageEndpoints.number(request.query("rowsPerPage"), 20)));
    }

    /** OfflineCount: how many offline orders the user has, all and in each orderStatus (0 to pay .. 4 closed). */
    static Reply offlineStatistics(Request request, Store store) {
        String userId = userId(request, store);
        String[] names = {"waitpay", "waitdeliver", "delivered", "completed", "closed"};
        int[] counts = new int[names.length];
        JsonObject reply = new JsonObject();
        synchronized (store) {
            List<JsonObject> mine = own(store.list("offlineOrders"), userId);
            for (JsonObject order : mine) {
                counts[order.get("orderStatus").getAsInt()]++;
            }
            reply.addProperty("all", mine.size());
        }
        for (int i = 0; i < names.length; i++) {
            reply.addProperty(names[i], counts[i]);
        }
        return Reply.ok(reply);
    }

    static Reply offlineDetail(Request request, Store store, String list) {
        String userId = userId(request, store);
        synchronized (store) {
            return Reply.ok(offlineView(offline(store, list, userId, request.pathVar("id")), request));
        }
    }

    /** A shipped offline order is received: done. */
    static Reply offlineReceipt(Request request, Store store, String list) {
        String userId = userId(request, store);
        synchronized (store) {
            JsonObject order = offline(store, list, userId, request.pathVar("id"));
            if (order.get("orderStatus").getAsInt() != 2) {
                return Reply.error(400, "订单未发货，不能确认收货");
            }
            order.addProperty("orderStatus", 3);
            order.addProperty("status", 3);
            order.addProperty("completionDate", now());
        }
        return CartEndpoints.message(1, "确认收货成功");
    }

    static Reply offlineRemind(Request request, Store store, String list) {
        String userId = userId(request, store);
        synchronized (store) {
            JsonObject order = offline(store, list, userId, request.pathVar("id"));
            if (order.get("orderStatus").getAsInt() > 1) {
                return Reply.error(400, "订单已发货");
            }
            order.addProperty("canRemindDeliver", 0);
        }
        return CartEndpoints.message(1, "已提醒卖家发货");
    }

    private static final String[] OFFLINE_STATUS = {"待付款", "待发货", "待收货", "已完成", "已关闭"};

    private static JsonObject offlineView(JsonObject order, Request request) {
        JsonObject view = order.deepCopy();
        view.addProperty("orderStatusDesc", OFFLINE_STATUS[order.get("orderStatus").getAsInt()]);
        if (view.has("vouchers")) {
            for (JsonElement v : view.getAsJsonArray("vouchers")) {
                AccountEndpoints.absolutize(v.getAsJsonObject(), "path", request);
            }
        }
        if (view.has("imgs")) {
            JsonArray imgs = new JsonArray();
            for (JsonElement img : view.getAsJsonArray("imgs")) {
                imgs.add(absolute(img.getAsString(), request));
            }
            view.add("imgs", imgs);
        }
        return view;
    }

    private static JsonObject offline(Store store, String list, String userId, String orderId) {
        JsonObject order = find(own(store.list(list), userId), "orderId", orderId);
        if (order == null) {
            throw new Reply.Failure(Reply.error(404, "订单不存在"));
        }
        return order;
    }

    // ------------------------------------------------------------------ logistics companies

    /** The user's entries, the default first. */
    static Reply listLogistics(Request request, Store store) {
        String userId = userId(request, store);
        JsonArray reply = new JsonArray();
        synchronized (store) {
            List<JsonObject> mine = own(store.list("logistics"), userId);
            mine.sort((a, b) -> Integer.compare(b.get("isDefault").getAsInt(), a.get("isDefault").getAsInt()));
            for (JsonObject l : mine) {
                reply.add(l.deepCopy());
            }
        }
        return Reply.ok(reply);
    }

    static Reply defaultLogistics(Request request, Store store) {
        String userId = userId(request, store);
        synchronized (store) {
            JsonObject found = find(own(store.list("logistics"), userId), "isDefault", "1");
            JsonObject out = found == null ? new JsonObject() : found.deepCopy();
            out.addProperty("code", found == null ? 0 : 1); // code 0: no default company (checkout shows 未设置)
            return Reply.ok(out);
        }
    }

    /** RequestAddLogisticsInfo: a new entry (the user's first becomes the default), or the given logisticsId updated. */
    static Reply saveLogistics(Request request, Store store) {
        String userId = userId(request, store);
        JsonObject body = request.json();
        String company = Store.string(body, "companyName");
        if (company == null || company.trim().isEmpty()) {
            return Reply.error(400, "请先填写物流公司");
        }
        synchronized (store) {
            List<JsonObject> mine = own(store.list("logistics"), userId);
            String id = Store.string(body, "logisticsId");
            JsonObject entry = id == null || id.isEmpty() ? null : find(mine, "logisticsId", id);
            if (entry == null) {
                if (id != null && !id.isEmpty()) {
                    return Reply.error(404, "物流信息不存在");
                }
                entry = new JsonObject();
                entry.addProperty("logisticsId", "l" + userId + "-" + System.nanoTime());
                entry.addProperty("userId", userId);
                entry.addProperty("isDefault", mine.isEmpty() ? 1 : 0);
                store.list("logistics").add(entry);
            }
            for (String field : new String[] {"companyName", "mobilePhone", "areaProvince", "areaCity", "areaCounty",
                    "areaTown", "areaName", "address", "remark"}) {
                if (body.has(field) && !body.get(field).isJsonNull()) {
                    entry.addProperty(field, body.get(field).getAsString());
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "保存成功");
        return Reply.ok(reply);
    }

    static Reply deleteLogistics(Request request, Store store) {
        String userId = userId(request, store);
        synchronized (store) {
            List<JsonObject> mine = own(store.list("logistics"), userId);
            JsonObject entry = find(mine, "logisticsId", request.pathVar("id"));
            if (entry == null) {
                return Reply.error(404, "物流信息不存在");
            }
            store.list("logistics").remove(entry);
            mine.remove(entry);
            if (entry.get("isDefault").getAsInt() == 1 && !mine.isEmpty()) {
                mine.get(0).addProperty("isDefault", 1);
            }
        }
        return message("删除成功");
    }

    static Reply setDefaultLogistics(Request request, Store store) {
        String userId = userId(request, store);
        synchronized (store) {
            List<JsonObject> mine = own(store.list("logistics"), userId);
            JsonObject entry = find(mine, "logisticsId", request.pathVar("id"));
            if (entry == null) {
                return Reply.error(404, "物流信息不存在");
            }
            for (JsonObject l : mine) {
                l.addProperty("isDefault", l == entry ? 1 : 0);
            }
        }
        return message("设置成功");
    }

    // ------------------------------------------------------------------ seller contact

    /** The brand's seller card and customer-service contacts (bean.order.ContactSellBean) from "sellerContacts". */
    static Reply brandInfo(Request request, Store store) {
        store.requireUser(request);
        synchronized (store) {
            JsonObject found = find(asList(store.list("sellerContacts")), "brandId", request.pathVar("brandId"));
            if (found == null) {
                return Reply.error(404, "卖家信息不存在");
            }
            JsonObject view = found.deepCopy();
            AccountEndpoints.absolutize(view, "salerLogo", request);
            return Reply.ok(view);
        }
    }

    // ------------------------------------------------------------------ helpers

    /** The order as the beans read it: lines with their product snapshot; totalFee = the lines' sum less discounts. */
    private static JsonObject view(JsonObject order, Store store, Request request) {
        JsonObject view = order.deepCopy();
        double total = 0;
        for (JsonElement e : view.getAsJsonArray("orderDetails")) {
            JsonObject item = e.getAsJsonObject();
            total += refundMoney(item);
            if (!item.has("productDetail")) {
                JsonObject product = product(store, Store.string(item, "productId"));
                JsonObject detail = new JsonObject();
                detail.addProperty("productId", Store.string(product, "productId"));
                detail.addProperty("brandName", Store.string(product, "brand"));
                detail.addProperty("brandId", Store.string(product, "brandid"));
                for (String field : new String[] {"productName", "productStyle", "productType", "productNum",
                        "productWidth", "productHeight", "productDepth"}) {
                    detail.addProperty(field, Store.string(product, field));
                }
                detail.addProperty("imgPath", absolute(Store.string(product, "imgPath"), request));
                item.add("productDetail", detail);
            }
            JsonElement refund = item.get("refundInfo");
            if (refund != null && refund.isJsonObject()) {
                item.add("refundInfo", refundView(refund.getAsJsonObject(), order, store));
            }
        }
        view.addProperty("totalFee", total + number(Store.string(order, "freight")));
        return view;
    }

    private static JsonObject order(Store store, String userId, String orderId) {
        JsonObject order = find(own(store.list("orders"), userId), "orderId", orderId);
        if (order == null) {
            throw new Reply.Failure(Reply.error(404, "订单不存在"));
        }
        return order;
    }

    private static JsonObject line(Store store, String userId, String orderdetailId) {
        for (JsonObject order : own(store.list("orders"), userId)) {
            for (JsonElement e : order.getAsJsonArray("orderDetails")) {
                if (orderdetailId != null && orderdetailId.equals(Store.string(e.getAsJsonObject(), "orderdetailId"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new Reply.Failure(Reply.error(404, "订单商品不存在"));
    }

    private static JsonObject product(Store store, String productId) {
        JsonObject found = find(asList(store.list("products")), "productId", productId);
        if (found == null) {
            throw new Reply.Failure(Reply.error(404, "商品不存在: " + productId));
        }
        return found;
    }

    private static String userId(Request request, Store store) {
        return Store.string(store.requireUser(request), "userId");
    }

    private static List<JsonObject> own(JsonArray list, String userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : asList(list)) {
            if (userId.equals(Store.string(o, "userId"))) {
                mine.add(o);
            }
        }
        return mine;
    }

    private static List<JsonObject> asList(JsonArray list) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement e : list) {
            objects.add(e.getAsJsonObject());
        }
        return objects;
    }

    private static JsonObject find(List<JsonObject> list, String field, String value) {
        for (JsonObject o : list) {
            if (value != null && value.equals(Store.string(o, field))) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject respMsg(JsonElement data, String message) {
        return respMsg(data, message, 200);
    }

    private static JsonObject respMsg(JsonElement data, String message, int code) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.add("data", data == null ? JsonNull.INSTANCE : data);
        reply.addProperty("message", message);
        return reply;
    }

    /** {message} (the HashMap replies). */
    private static Reply message(String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("message", text);
        return Reply.ok(reply);
    }

    private static String absolute(String path, Request request) {
        return path != null && path.startsWith("/") ? request.origin() + path : path;
    }

    private static Long seconds(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsLong();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static double number(String value) {
        try {
            return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
