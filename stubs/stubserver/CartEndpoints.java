// Part of the backend stub server (stands in for the app's backend): the cart ("purchase order") and checkout endpoints
// (api/CartApi.java, api/PurchaseApi.java settle/create, mine/api/ReceiverAddressApi.java carts/list). The user's cart is
// the store's "carts" {userId, productId, productQty, remark, cartId, addDate} (ProductDetailEndpoints adds lines; a line
// gets its cartId here the first time it is listed); it is answered grouped by brand as bean.purchase.PurchaseOrderList.
// Checkout sums the items (activity price when the product's activity is 1, else the dealer price), the freight per brand
// ("freightRules" {brandId or "*", fee, freeFrom}: no fee from freeFrom on) and the user's coupon (a taken "coupons" entry),
// and creates one "orders" record (bean.order.OrderListBeanV2 fields plus userId) per brand, taking the lines out of the cart.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CartEndpoints {
    private CartEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("GET", "/v1/Carts", CartEndpoints::list)
                .add("POST", "/v1/carts/list", CartEndpoints::listSome)
                .add("POST", "/v1/carts/delete", CartEndpoints::delete)
                .add("POST", "/v1/orders/checkstock", CartEndpoints::checkStock)
                .add("GET", "/v1/resource/vipRenewEntrance", CartEndpoints::vipRenew)
                .add("GET", "/v1/resource/paybanner", CartEndpoints::payBanner)
                .add("POST", "/v1/orders/settleInfo", CartEndpoints::settleInfo)
                .add("POST", "/v1/Orders", CartEndpoints::createOrder);
        PayEndpoints.register(routes);
    }

    /** The user's cart as PurchaseOrderList groups (one per brand, in the order the lines were added). */
    static Reply list(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        synchronized (store) {
            return Reply.ok(groups(store, userId, null, request));
        }
    }

    /** ProductIdList {idlist: cartIds}: only those lines, grouped as the cart is. */
    static Reply listSome(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        List<String> ids = ProductDetailEndpoints.ids(request);
        synchronized (store) {
            return Reply.ok(groups(store, userId, ids, request));
        }
    }

    /** ProductIdList {idlist: cartIds}: the lines leave the user's cart. */
    static Reply delete(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        List<String> ids = ProductDetailEndpoints.ids(request);
        int removed = 0;
        synchronized (store) {
            for (JsonObject line : lines(store, userId)) {
                if (ids.contains(Store.string(line, "cartId"))) {
                    store.list("carts").remove(line);
                    removed++;
                }
            }
        }
        if (removed == 0) {
            return Reply.error(404, "采购单中没有这些商品");
        }
        return message(1, "删除成功");
    }

    /** [OrderCheks {productId, count}]: RefundGoodsInfo, success 0 with the goods short of stock or off sale. */
    static Reply checkStock(Request request, Store store) {
        store.requireUser(request);
        JsonArray asked = array(request);
        JsonArray shortGoods = new JsonArray();
        double money = 0;
        synchronized (store) {
            for (JsonElement e : asked) {
                JsonObject item = e.getAsJsonObject();
                JsonObject product = ProductDetailEndpoints.product(store, Store.string(item, "productId"));
                long count = item.get("count").getAsLong();
                money += price(product) * count;
                if (!onSale(product) || count > stock(store, product)) {
                    JsonObject goods = new JsonObject();
                    goods.addProperty("productName", Store.string(product, "productName"));
                    goods.addProperty("goodsInfo", onSale(product) ? "库存" + stock(store, product) : "已下架");
                    goods.addProperty("count", count);
                    goods.addProperty("price", price(product));
                    goods.addProperty("productImg", request.origin() + Store.string(product, "imgPath"));
                    shortGoods.add(goods);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", shortGoods.size() == 0 ? 1 : 0);
        reply.addProperty("message", shortGoods.size() == 0 ? "库存充足" : "以下商品库存不足或已下架");
        reply.addProperty("money", money);
        reply.add("goods", shortGoods);
        return Reply.ok(reply);
    }

    /** VipRenewBean: the entries of "vipRenewEntrances" (none: an empty list, the banner stays hidden). */
    static Reply vipRenew(Request request, Store store) {
        store.requireUser(request);
        JsonObject reply = new JsonObject();
        reply.addProperty("name", "会员续费");
        reply.addProperty("type", "vipRenew");
        synchronized (store) {
            reply.add("list", store.list("vipRenewEntrances").deepCopy());
        }
        return Reply.ok(reply);
    }

    /** ListBean of the pay-success page: the entries of "payBanners" (none: an empty list, no banner). */
    static Reply payBanner(Request request, Store store) {
        store.requireUser(request);
        JsonObject reply = new JsonObject();
        reply.addProperty("name", "支付成功");
        synchronized (store) {
            reply.add("list", store.list("payBanners").deepCopy());
        }
        return Reply.ok(reply);
    }

    /**
     * [ProductParameters {productId, count}]: SpecialInfo. allMoney = items at the dealer price + freight, less
     * discountMoney (what the activity prices take off) to pay; the user's unused coupons are
     * availableCoupons when the goods reach their minAmount (and brand), else unavailableCoupons.
     */
    static Reply settleInfo(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        JsonArray asked = array(request);
        synchronized (store) {
            Map<String, Double> goodsByBrand = new LinkedHashMap<>();
            double discount = 0;
            for (JsonElement e : asked) {
                JsonObject item = e.getAsJsonObject();
                JsonObject product = ProductDetailEndpoints.product(store, Store.string(item, "productId"));
                goodsByBrand.merge(Store.string(product, "brandid"), price(product) * item.get("count").getAsLong(), Double::sum);
                discount += (Double.parseDouble(Store.string(product, "dealerPrice")) - price(product)) * item.get("count").getAsLong();
            }
            double goods = 0;
            double freight = 0;
            for (Map.Entry<String, Double> brand : goodsByBrand.entrySet()) {
                goods += brand.getValue();
                freight += freight(store, brand.getKey(), brand.getValue());
            }
            JsonArray available = new JsonArray();
            JsonArray unavailable = new JsonArray();
            for (JsonObject coupon : heldCoupons(store, userId)) {
                (usable(coupon, goods, goodsByBrand.keySet()) ? available : unavailable).add(couponBean(coupon));
            }
            JsonObject info = new JsonObject();
            info.addProperty("allMoney", round(goods + discount + freight));
            info.addProperty("discountMoney", round(discount));
            info.addProperty("couponInfoVisible", available.size() + unavailable.size() > 0 ? 1 : 0);
            info.add("availableCoupons", available);
            info.add("unavailableCoupons", unavailable);
            info.addProperty("newCouponInfoVisible", 0);
            info.add("availableNewCoupons", new JsonArray());
            info.addProperty("selecedNewCouponsDiscountMoney", 0);
            return Reply.ok(info);
        }
    }

    /**
     * CreateOrder {carts: [{cartId, count, brandRemark}], couponId, addressId, logisticsId}: one order per brand
     * (status 0, settleStatus 0), the lines leave the cart, the coupon is used on the order of its brand (or the first).
     * No logisticsId (or ""): the seller chooses the carrier (logisticsName ""). invoiceNo is "" until shipped.
     * Lines no longer in the cart: 406 {code 2} (the order was submitted already).
     */
    static Reply createOrder(Request request, Store store) {
        JsonObject user = store.requireUser(request);
        String userId = Store.string(user, "userId");
        JsonObject body = request.json();
        synchronized (store) {
            JsonObject address = owned(store, "addresses", "addressId", Store.string(body, "addressId"), userId);
            if (address == null) {
                return Reply.error(400, "请选择收货地址");
            }
            String logisticsId = Store.string(body, "logisticsId");
            JsonObject logistics = owned(store, "logistics", "logisticsId", logisticsId, userId);
            if (logisticsId != null && !logisticsId.isEmpty() && logistics == null) {
                return Reply.error(400, "请选择物流公司");
            }
            JsonArray carts = body.has("carts") && body.get("carts").isJsonArray() ? body.getAsJsonArray("carts") : new JsonArray();
            if (carts.size() == 0) {
                return Reply.error(400, "请选择商品");
            }
            Map<String, List<JsonObject[]>> byBrand = new LinkedHashMap<>();
            for (JsonElement e : carts) {
                JsonObject wanted = e.getAsJsonObject();
                JsonObject line = null;
                for (JsonObject l : lines(store, userId)) {
                    if (Store.string(l, "cartId") != null && Store.string(l, "cartId").equals(Store.string(wanted, "cartId"))) {
                        line = l;
                    }
                }
                if (line == null) {
                    JsonObject reply = new JsonObject();
                    reply.addProperty("status", 406);
                    reply.addProperty("code", 2);
                    reply.addProperty("message", "订单已提交，请到订单列表查看");
                    return Reply.of(406, reply);
                }
                JsonObject product = ProductDetailEndpoints.product(store, Store.string(line, "productId"));
                byBrand.computeIfAbsent(Store.string(product, "brandid"), k -> new ArrayList<>())
                        .add(new JsonObject[] {line, product, wanted});
            }
            double goods = 0;
            Map<String, Double> goodsByBrand = new LinkedHashMap<>();
            for (Map.Entry<String, List<JsonObject[]>> brand : byBrand.entrySet()) {
                double sum = 0;
                for (JsonObject[] l : brand.getValue()) {
                    sum += price(l[1]) * l[0].get("productQty").getAsLong();
                }
                goodsByBrand.put(brand.getKey(), sum);
                goods += sum;
            }
            JsonObject coupon = null;
            String couponId = Store.string(body, "couponId");
            if (couponId != null && !couponId.isEmpty() && !"0".equals(couponId)) {
                for (JsonObject held : heldCoupons(store, userId)) {
                    if (couponId.equals(Store.string(held, "id"))) {
                        coupon = held;
                    }
                }
                if (coupon == null || !usable(coupon, goods, goodsByBrand.keySet())) {
                    return Reply.error(400, "优惠券不可用");
                }
            }
            boolean couponLeft = coupon != null;
            JsonArray orderIds = new JsonArray();
            JsonArray orders = store.list("orders");
            long now = System.currentTimeMillis();
            for (Map.Entry<String, List<JsonObject[]>> brand : byBrand.entrySet()) {
                String orderId = "o" + userId.substring(1) + "-" + (orders.size() + 1) + "-" + now % 100000;
                JsonObject order = newOrder(store, user, orderId, brand.getKey(), address, logistics, now);
                JsonArray details = new JsonArray();
                for (JsonObject[] l : brand.getValue()) {
                    JsonObject detail = new JsonObject();
                    detail.addProperty("orderdetailId", orderId + "-" + (details.size() + 1));
                    detail.addProperty("orderId", orderId);
                    detail.addProperty("productId", Store.string(l[0], "productId"));
                    detail.addProperty("count", l[0].get("productQty").getAsLong());
                    detail.addProperty("price", price(l[1]));
                    detail.addProperty("discountMoney", "0");
                    detail.addProperty("remark", Store.string(l[0], "remark") == null ? "" : Store.string(l[0], "remark"));
                    detail.addProperty("productType", 0);
                    detail.add("refundInfo", null);
                    details.add(detail);
                    store.list("carts").remove(l[0]);
                }
                String remark = Store.string(brand.getValue().get(0)[2], "brandRemark");
                order.addProperty("remark", remark == null ? "" : remark);
                order.add("orderDetails", details);
                double fee = goodsByBrand.get(brand.getKey()) + freight(store, brand.getKey(), goodsByBrand.get(brand.getKey()));
                order.addProperty("freight", freight(store, brand.getKey(), goodsByBrand.get(brand.getKey())));
                if (couponLeft && (Store.string(coupon, "brandId") == null
                        || Store.string(coupon, "brandId").equals(brand.getKey()))) {
                    double money = coupon.get("money").getAsDouble();
                    fee -= money;
                    order.addProperty("couponId", couponId);
                    order.addProperty("couponMoney", money);
                    coupon.addProperty("status", 1);
                    coupon.addProperty("orderId", orderId);
                    couponLeft = false;
                }
                order.addProperty("totalFee", round(fee));
                orders.add(order);
                orderIds.add(orderId);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 200);
            reply.addProperty("code", 1);
            reply.addProperty("message", "下单成功");
            reply.add("orderIds", orderIds);
            return Reply.ok(reply);
        }
    }

    /** An "orders" record (bean.order.OrderListBeanV2 fields plus userId) without items, to pay (status 0, settleStatus 0). */
    static JsonObject newOrder(Store store, JsonObject user, String orderId, String brandId, JsonObject address,
                               JsonObject logistics, long now) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("orderCode", "E" + now + orderId.hashCode() % 1000);
        order.addProperty("userId", Store.string(user, "userId"));
        order.addProperty("brandId", brandId);
        order.addProperty("brandName", brandName(store, brandId));
        order.addProperty("status", 0);
        order.addProperty("settleStatus", 0);
        order.addProperty("orderType", 0);
        order.addProperty("orderSource", 0);
        order.addProperty("paytype", 0);
        order.add("payTypeDesc", null);
        order.add("tradeNo", null);
        order.addProperty("receiver", address == null ? null : Store.string(address, "receiver"));
        order.addProperty("phone", address == null ? null : Store.string(address, "mobilePhone"));
        order.addProperty("address", address == null ? null
                : Store.string(address, "areaName") + Store.string(address, "address"));
        order.addProperty("userPhone", Store.string(user, "userPhone"));
        order.addProperty("userContacts", Store.string(user, "contacts"));
        order.addProperty("logisticsName", logistics == null ? "" : Store.string(logistics, "companyName"));
        if (logistics != null) {
            order.addProperty("logisticsCompanyName", Store.string(logistics, "companyName"));
            order.addProperty("logisticsMobilePhone", Store.string(logistics, "mobilePhone"));
            order.addProperty("logisticsAddress", Store.string(logistics, "address"));
            order.addProperty("logisticsArea", Store.string(logistics, "areaName"));
            order.addProperty("logisticsRemarks", Store.string(logistics, "remark"));
        }
        order.addProperty("invoiceNo", "");
        order.addProperty("deliveryDateDescription", "预计3天内发货");
        order.addProperty("canRemindDeliver", 1);
        order.addProperty("addDate", now / 1000);
        order.add("onlinePayDate", null);
        order.add("deliveryDate", null);
        order.add("completionDate", null);
        order.add("cancelDate", null);
        return order;
    }

    /** The record of the list whose key is the id and whose owner is the user, or null. */
    static JsonObject owned(Store store, String list, String key, String id, String userId) {
        for (JsonElement e : store.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (id != null && id.equals(Store.string(o, key)) && userId.equals(Store.string(o, "userId"))) {
                return o;
            }
        }
        return null;
    }

    private static JsonArray groups(Store store, String userId, List<String> only, Request request) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject line : lines(store, userId)) {
            if (only != null && !only.contains(Store.string(line, "cartId"))) {
                continue;
            }
            JsonObject product = ProductDetailEndpoints.product(store, Store.string(line, "productId"));
            String brandId = Store.string(product, "brandid");
            JsonObject group = groups.get(brandId);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("brandId", brandId);
                group.addProperty("brandName", brandName(store, brandId));
                group.addProperty("price", "0");
                group.addProperty("deliveryType", "");
                group.addProperty("enableCoupon", 0);
                group.add("carts", new JsonArray());
                groups.put(brandId, group);
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("userId", userId);
            bean.addProperty("productId", Store.string(line, "productId"));
            bean.addProperty("brandId", brandId);
            bean.addProperty("cartId", Store.string(line, "cartId"));
            bean.addProperty("addDate", line.get("addDate").getAsLong());
            bean.addProperty("productQty", line.get("productQty").getAsLong());
            bean.addProperty("remark", Store.string(line, "remark") == null ? "" : Store.string(line, "remark"));
            bean.add("productInfo", productInfo(store, product, request));
            group.getAsJsonArray("carts").add(bean);
            group.addProperty("price", String.format("%.2f", Double.parseDouble(Store.string(group, "price"))
                    + price(product) * line.get("productQty").getAsLong()));
        }
        JsonArray reply = new JsonArray();
        groups.values().forEach(reply::add);
        return reply;
    }

    /** The product as bean.purchase.EtaoProduct reads it. */
    private static JsonObject productInfo(Store store, JsonObject product, Request request) {
        JsonObject info = new JsonObject();
        for (String key : new String[] {"productId", "productName", "productStyle", "productNum", "productWidth",
                "productHeight", "productDepth", "mask", "rebateLabel"}) {
            info.addProperty(key, Store.string(product, key));
        }
        info.addProperty("brandId", Store.string(product, "brandid"));
        info.addProperty("brandName", brandName(store, Store.string(product, "brandid")));
        info.addProperty("typeLabel", Store.string(product, "productType"));
        info.addProperty("imgPath", request.origin() + Store.string(product, "imgPath"));
        info.addProperty("activity", activity(product));
        String active = Store.string(product, "activePrice");
        info.addProperty("activePrice", active == null || active.isEmpty() ? 0 : Double.parseDouble(active));
        info.addProperty("parentProductDealerPurchasePrice", Double.parseDouble(Store.string(product, "dealerPrice")));
        info.addProperty("parentProductPrice", Double.parseDouble(Store.string(product, "productPrice")));
        info.addProperty("parentProductMallSalePrice", Double.parseDouble(Store.string(product, "productPrice")));
        info.addProperty("productOnSale", onSale(product) ? 1 : 0);
        info.addProperty("productNowQty", stock(store, product));
        info.addProperty("productSaleType", 0);
        info.addProperty("isSelfOperateGoods", product.has("isSelfOperateGoods") ? product.get("isSelfOperateGoods").getAsInt() : 0);
        info.addProperty("hasVideo", product.has("hasVideo") ? product.get("hasVideo").getAsInt() : 0);
        info.addProperty("productSeries", "");
        info.addProperty("bodyColorLabel", "");
        info.addProperty("remark", "");
        info.addProperty("showType", "1");
        return info;
    }

    /** The user's cart lines; a line without a cartId or addDate gets them now. */
    static List<JsonObject> lines(Store store, String userId) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : store.list("carts")) {
            JsonObject line = e.getAsJsonObject();
            if (userId.equals(Store.string(line, "userId"))) {
                if (Store.string(line, "cartId") == null) {
                    line.addProperty("cartId", "c" + userId.substring(1) + "-" + Store.string(line, "productId"));
                }
                if (!line.has("addDate")) {
                    line.addProperty("addDate", System.currentTimeMillis());
                }
                lines.add(line);
            }
        }
        return lines;
    }

    /** The unit price paid: the activity price while the product's activity is 1, else the dealer price. */
    static double price(JsonObject product) {
        String active = Store.string(product, "activePrice");
        return activity(product) == 1 && active != null && !active.isEmpty()
                ? Double.parseDouble(active) : Double.parseDouble(Store.string(product, "dealerPrice"));
    }

    private static int activity(JsonObject product) {
        String activity = Store.string(product, "activity");
        return activity == null || activity.isEmpty() ? 0 : Integer.parseInt(activity);
    }

    static boolean onSale(JsonObject product) {
        return !product.has("onSale") || product.get("onSale").getAsBoolean();
    }

    /** productDetails.productNowQty of the product, else the setting defaultStock (100). */
    static long stock(Store store, JsonObject product) {
        for (JsonElement e : store.list("productDetails")) {
            JsonObject d = e.getAsJsonObject();
            if (Store.string(product, "productId").equals(Store.string(d, "productId")) && d.has("productNowQty")) {
                return d.get("productNowQty").getAsLong();
            }
        }
        return store.setting("defaultStock", 100);
    }

    /** The brand's freight for goods worth the sum: its rule's (or the "*" rule's) fee, none from freeFrom on. */
    static double freight(Store store, String brandId, double goods) {
        JsonObject rule = null;
        for (JsonElement e : store.list("freightRules")) {
            JsonObject r = e.getAsJsonObject();
            if (String.valueOf(brandId).equals(Store.string(r, "brandId")) || rule == null && "*".equals(Store.string(r, "brandId"))) {
                rule = r;
            }
        }
        if (rule == null || goods >= rule.get("freeFrom").getAsDouble()) {
            return 0;
        }
        return rule.get("fee").getAsDouble();
    }

    static String brandName(Store store, String brandId) {
        for (JsonElement e : store.list("brands")) {
            if (brandId != null && brandId.equals(Store.string(e.getAsJsonObject(), "brandId"))) {
                return Store.string(e.getAsJsonObject(), "salerName");
            }
        }
        for (JsonElement e : store.list("products")) {
            if (brandId != null && brandId.equals(Store.string(e.getAsJsonObject(), "brandid"))) {
                return Store.string(e.getAsJsonObject(), "brand");
            }
        }
        return "";
    }

    /** The user's held coupons that are unused and not past their endTime. */
    static List<JsonObject> heldCoupons(Store store, String userId) {
        List<JsonObject> held = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonElement e : store.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (userId.equals(Store.string(c, "userId")) && c.has("status") && c.get("status").getAsInt() == 0
                    && Store.isActive(c, now)) {
                held.add(c);
            }
        }
        return held;
    }

    static boolean usable(JsonObject coupon, double goods, java.util.Collection<String> brands) {
        String brandId = Store.string(coupon, "brandId");
        return coupon.get("minAmount").getAsDouble() <= goods && (brandId == null || brands.contains(brandId));
    }

    /** A held coupon (a taken "coupons" entry) as CashCouponBean.ItemBean.CouponsBean. */
    static JsonObject couponBean(JsonObject coupon) {
        JsonObject bean = new JsonObject();
        bean.addProperty("couponId", Store.string(coupon, "id"));
        bean.addProperty("money", Store.string(coupon, "discount"));
        bean.addProperty("allMoney", coupon.get("minAmount").getAsDouble());
        bean.addProperty("tailMoney", 0);
        bean.addProperty("name", Store.string(coupon, "desc"));
        bean.addProperty("condition", "满" + coupon.get("minAmount").getAsLong() + "可用");
        bean.addProperty("expireDescription", Store.string(coupon, "dateDesc"));
        bean.addProperty("couponType", coupon.has("type") ? coupon.get("type").getAsInt() : 1);
        return bean;
    }

    static JsonArray array(Request request) {
        try {
            JsonElement body = com.google.gson.JsonParser.parseString(request.body());
            if (body.isJsonArray()) {
                return body.getAsJsonArray();
            }
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw new Reply.Failure(Reply.error(400, "请求格式错误"));
    }

    static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    static Reply message(int code, String message) {
        return Reply.ok(DeviceEndpoints.result(code, message));
    }
}
