// Part of the backend stub server (stands in for the app's backend): the coupon centre and the user's coupons of the
// app's mine/api/UserInfoApi (coupon tabs, the centre's offers per tab, taking one, my coupons by state). Replies
// follow bean.mine.CouponType and bean.mine.ReceiveCoupon ({code, message, data}). The list "coupons" holds the
// centre's offers (no "userId") and the coupons users took (with "userId", the "offerId" taken, "status" 0 unused and the "orderId" that used it).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CouponEndpoints {
    /** The offer fields a taken coupon copies. */
    private static final String[] COPIED = {"type", "brandId", "logo", "desc", "dateDesc", "discount", "money",
            "minAmount", "endTime"};

    private CouponEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("GET", "/api/couponCenter/type", CouponEndpoints::types)
                .add("GET", "/api/couponCenter/list", CouponEndpoints::centre)
                .add("POST", "/api/couponCenter/take", CouponEndpoints::take)
                .add("GET", "/api/mycoupon/list", CouponEndpoints::mine)
                .add("GET", "/v1/userInfo/couponList", CouponEndpoints::cashCoupons);
    }

    static Reply types(Request request, Store store) {
        store.requireUser(request);
        synchronized (store) {
            return Reply.ok(answer(200, "成功", store.list("couponTypes").deepCopy()));
        }
    }

    /** The offers of the tab "type" still open now, each marked took when the user holds one of it; paged. */
    static Reply centre(Request request, Store store) {
        JsonObject user = store.requireUser(request);
        int type = MessageEndpoints.number(request.query("type"), 0);
        long now = System.currentTimeMillis();
        List<JsonObject> offers = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.list("coupons")) {
                JsonObject offer = e.getAsJsonObject();
                if (offer.has("userId") || offer.get("type").getAsInt() != type || expired(offer, now)) {
                    continue;
                }
                JsonObject row = offer.deepCopy();
                row.addProperty("took", held(store, Store.string(user, "userId"), Store.string(offer, "id")) != null);
                offers.add(row);
            }
        }
        return Reply.ok(answer(200, "成功", page(offers, request)));
    }

    /** Takes the offer "id" for the user: once per user, only while it is open. */
    static Reply take(Request request, Store store) {
        JsonObject user = store.requireUser(request);
        String userId = Store.string(user, "userId");
        String id = request.form().get("id");
        synchronized (store) {
            JsonObject offer = null;
            for (JsonElement e : store.list("coupons")) {
                JsonObject o = e.getAsJsonObject();
                if (!o.has("userId") && id != null && id.equals(Store.string(o, "id"))) {
                    offer = o;
                }
            }
            if (offer == null) {
                return Reply.ok(answer(404, "优惠券不存在", new JsonArray()));
            }
            if (offer.get("status").getAsInt() != 0 || expired(offer, System.currentTimeMillis())) {
                return Reply.ok(answer(400, "该优惠券已失效", new JsonArray()));
            }
            if (held(store, userId, id) != null) {
                return Reply.ok(answer(400, "您已领取过该优惠券", new JsonArray()));
            }
            JsonObject coupon = new JsonObject();
            coupon.addProperty("id", "uc-" + id + "-" + userId);
            coupon.addProperty("offerId", id);
            coupon.addProperty("userId", userId);
            coupon.addProperty("status", 0);
            coupon.add("orderId", null);
            for (String field : COPIED) {
                coupon.add(field, offer.has(field) ? offer.get(field).deepCopy() : null);
            }
            store.list("coupons").add(coupon);
            JsonArray data = new JsonArray();
            data.add(coupon.deepCopy());
            return Reply.ok(answer(200, "领取成功", data));
        }
    }

    /** The user's coupons in state "type" (0 unused, 1 used, 2 expired: an unused one past its endTime), paged. */
    static Reply mine(Request request, Store store) {
        JsonObject user = store.requireUser(request);
        String userId = Store.string(user, "userId");
        int type = MessageEndpoints.number(request.query("type"), 0);
        long now = System.currentTimeMillis();
        List<JsonObject> coupons = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.list("coupons")) {
                JsonObject coupon = e.getAsJsonObject();
                if (!userId.equals(Store.string(coupon, "userId"))) {
                    continue;
                }
                int status = status(coupon, now);
                if (status == type) {
                    JsonObject row = coupon.deepCopy();
                    row.addProperty("status", status);
                    coupons.add(row);
                }
            }
        }
        return Reply.ok(answer(200, "成功", page(coupons, request)));
    }

    /**
     * CashCouponBean {unused, used, expired}: the user's coupons by state (as mine), in groups (ItemBean) of the same
     * validity, each coupon as a CouponsBean (as the cart offers it).
     */
    static Reply cashCoupons(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        long now = System.currentTimeMillis();
        String[] states = {"unused", "used", "expired"};
        JsonObject reply = new JsonObject();
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (String state : states) {
            reply.add(state, new JsonArray());
        }
        synchronized (store) {
            for (JsonElement e : store.list("coupons")) {
                JsonObject coupon = e.getAsJsonObject();
                if (!userId.equals(Store.string(coupon, "userId"))) {
                    continue;
                }
                String state = states[status(coupon, now)];
                JsonObject group = groups.get(state + Store.string(coupon, "dateDesc"));
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("description", Store.string(coupon, "dateDesc"));
                    group.add("couponType", coupon.get("type"));
                    group.add("coupons", new JsonArray());
                    groups.put(state + Store.string(coupon, "dateDesc"), group);
                    reply.getAsJsonArray(state).add(group);
                }
                group.getAsJsonArray("coupons").add(CartEndpoints.couponBean(coupon));
            }
        }
        return Reply.ok(reply);
    }

    static JsonObject held(Store store, String userId, String offerId) {
        for (JsonElement e : store.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (userId.equals(Store.string(c, "userId")) && offerId.equals(Store.string(c, "offerId"))) {
                return c;
            }
        }
        return null;
    }

    private static boolean expired(JsonObject coupon, long now) {
        Long end = Store.time(Store.string(coupon, "endTime"));
        return end != null && end < now;
    }

    /** The coupon's status: 0 unused, 1 used, 2 expired (an unused one past its endTime too). */
    private static int status(JsonObject coupon, long now) {
        int status = coupon.get("status").getAsInt();
        return status == 0 && expired(coupon, now) ? 2 : status;
    }

    private static JsonArray page(List<JsonObject> items, Request request) {
        return MessageEndpoints.page(items, MessageEndpoints.number(request.query("pageNum"), 1),
                MessageEndpoints.number(request.query("pageSize"), 20));
    }

    private static JsonObject answer(int code, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }
}
