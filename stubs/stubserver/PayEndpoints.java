// Part of the backend stub server (stands in for the app's backend): paying orders (api/PurchaseApi.java,
// network/balance/BalanceRepayService.java), pre-sale (deposit) orders and offline orders with payment vouchers.
// Balance payment deducts the orders' money from the user's "balance" after checking the "payPassword" (compared
// as the opaque string the app sends) and adds a "balanceRecords" entry per order; Alipay payment only
// hands out a pay string (the order stays unpaid until Alipay would tell the server, which never happens here).
// Pre-sale products are "presaleProducts" {productId, preSalePrice, frontMoney (the deposit per unit), tailMoneyDesc,
// preSaleRules [{time, desc}]}; their orders are "presaleOrders" records (orderStatus 1 deposit to pay, 2 tail to pay,
// 3 to ship; the orders helper's shape), whose tail is their goods less the deposit.
// Offline orders are "offlinePayOrders" (payStatus 0 to pay) holding as "imgs" the pictures the user uploaded
// ("offlineVouchers" {userId, path}), after those of the seller's order template when a "payCodes" entry with a
// templateId was scanned (ScanEndpoints).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PayEndpoints {
    /** What is paid: the list holding it, its money field and how an unpaid one is told. */
    private enum Kind {
        ORDER("orders", "totalFee"), DEPOSIT("presaleOrders", "frontMoney"), TAIL("presaleOrders", null),
        OFFLINE("offlinePayOrders", "orderMoney");

        final String list;
        final String money;

        Kind(String list, String money) {
            this.list = list;
            this.money = money;
        }

        boolean open(JsonObject order) {
            switch (this) {
                case DEPOSIT:
                    return order.get("orderStatus").getAsInt() == 1;
                case TAIL:
                    return order.get("orderStatus").getAsInt() == 2;
                case OFFLINE:
                    return order.get("payStatus").getAsInt() == 0;
                default:
                    return order.get("settleStatus").getAsInt() == 0 && order.get("status").getAsInt() == 0;
            }
        }
    }

    private PayEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("POST", "/v1/orders/balanceorder/repaysettleinfo", PayEndpoints::orderSettle)
                .add("POST", "/v1/orders/balanceorder/pay", PayEndpoints::payOrders)
                .add("POST", "/v1/orders/balanceorder/rechargeandpay", PayEndpoints::alipayOrders)
                .add("POST", "/api/presaleorder/settleinfo", PayEndpoints::presaleSettle)
                .add("POST", "/api/presaleorder/createorder", PayEndpoints::presaleCreate)
                .add("POST", "/api/presaleorder/balanceorder/repaysettleinfo", PayEndpoints::depositSettle)
                .add("POST", "/api/presaleorder/prepay", PayEndpoints::payDeposit)
                .add("POST", "/api/presaleorder/prepayrechargepay", PayEndpoints::alipayDeposit)
                .add("POST", "/api/presaleorder/balanceorder/tailpaysettleinfo", PayEndpoints::tailSettle)
                .add("POST", "/api/presaleorder/tailpay", PayEndpoints::payTail)
                .add("POST", "/api/presaleorder/tailpayrechargepay", PayEndpoints::alipayTail)
                .add("POST", "/v1/offlinepayorder/uploadimg", PayEndpoints::uploadVoucher)
                .add("POST", "/v1/offlinepayorder", PayEndpoints::createOffline)
                .add("GET", "/v1/offlinepayorder/pay", PayEndpoints::offlinePayString);
    }

    /** RequestPayBody {idlist}: RespMsg<UserBalanceInfo> for the user's unpaid orders among them. */
    static Reply orderSettle(Request request, Store store) {
        JsonObject user = store.requireUser(request);
        synchronized (store) {
            return ok(balanceInfo(user, money(unpaid(store, user, ProductDetailEndpoints.ids(request), Kind.ORDER), Kind.ORDER)));
        }
    }

    /** ProductIdList {idlist, payPwd}: pays the orders from the balance; RespMsg<RespPayBalance>. */
    static Reply payOrders(Request request, Store store) {
        JsonObject user = store.requireUser(request);
        String payPwd = Store.string(request.json(), "payPwd");
        synchronized (store) {
            return payByBalance(store, user, unpaid(store, user, ProductDetailEndpoints.ids(request), Kind.ORDER), payPwd, Kind.ORDER);
        }
    }

    /** ProductIdList {idlist}: RespMsg<RequestPayResult> with the Alipay pay string for the orders' money. */
    static Reply alipayOrders(Request request, Store store) {
        JsonObject user = store.requireUser(request);
        synchronized (store) {
            return alipay(unpaid(store, user, ProductDetailEndpoints.ids(request), Kind.ORDER), Kind.ORDER);
        }
    }

    /** [SaleList {productId, count}]: RespMsg<SaleSubmitOrderBean> (total, deposit, tail, coupons). */
    static Reply presaleSettle(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        JsonArray asked = CartEndpoints.array(request);
        synchronized (store) {
            JsonArray products = new JsonArray();
            double all = 0;
            double front = 0;
            String desc = "";
            List<String> brands = new ArrayList<>();
            for (JsonElement e : asked) {
                JsonObject item = e.getAsJsonObject();
                JsonObject presale = presale(store, Store.string(item, "productId"));
                JsonObject product = ProductDetailEndpoints.product(store, Store.string(item, "productId"));
                long count = item.get("count").getAsLong();
                all += presale.get("preSalePrice").getAsDouble() * count;
                front += presale.get("frontMoney").getAsDouble() * count;
                desc = Store.string(presale, "tailMoneyDesc");
                brands.add(Store.string(product, "brandid"));
                JsonObject info = new JsonObject();
                info.addProperty("brandId", Store.string(product, "brandid"));
                info.addProperty("brandName", CartEndpoints.brandName(store, Store.string(product, "brandid")));
                info.addProperty("count", count);
                info.addProperty("deliveryDate", "尾款支付后15天内发货");
                info.addProperty("mallSalePrice", Double.parseDouble(Store.string(product, "productPrice")));
                info.addProperty("preSalePrice", presale.get("preSalePrice").getAsDouble());
                info.addProperty("productId", Store.string(product, "productId"));
                info.addProperty("productImg", request.origin() + Store.string(product, "imgPath"));
                info.addProperty("productName", Store.string(product, "productName"));
                info.addProperty("productNum", Store.string(product, "productNum"));
                info.addProperty("productPrice", Double.parseDouble(Store.string(product, "productPrice")));
                info.addProperty("subScriptImg", "");
                info.addProperty("whd", Store.string(product, "productWidth") + "*" + Store.string(product, "productHeight")
                        + "*" + Store.string(product, "productDepth"));
                products.add(info);
            }
            JsonArray available = new JsonArray();
            JsonArray unavailable = new JsonArray();
            for (JsonObject coupon : CartEndpoints.heldCoupons(store, userId)) {
                JsonObject bean = CartEndpoints.couponBean(coupon);
                bean.addProperty("tailMoney", CartEndpoints.round(all - front - coupon.get("money").getAsDouble()));
                (CartEndpoints.usable(coupon, all, brands) ? available : unavailable).add(bean);
            }
            JsonObject data = new JsonObject();
            data.addProperty("allMoney", CartEndpoints.round(all));
            data.addProperty("frontMoney", CartEndpoints.round(front));
            data.addProperty("tailMoney", CartEndpoints.round(all - front));
            data.addProperty("tailMoneyDesc", desc);
            data.addProperty("couponInfoVisible", available.size() + unavailable.size() > 0 ? 1 : 0);
            data.add("products", products);
            data.add("availableCoupons", available);
            data.add("unavailableCoupons", unavailable);
            return ok(data);
        }
    }

    /**
     * CreateorderAddBean {addressId, logisticsId, couponId, products: [{productId, count, brandRemark}]}: a
     * "presaleOrders" record, deposit to pay (orderStatus 1); CreateorderDataBean {code 200, data {orderId}}.
     */
    static Reply presaleCreate(Request request, Store store) {
        JsonObject user = store.requireUser(request);
        String userId = Store.string(user, "userId");
        JsonObject body = request.json();
        synchronized (store) {
            JsonObject address = CartEndpoints.owned(store, "addresses", "addressId", Store.string(body, "addressId"), userId);
            JsonObject logistics = CartEndpoints.owned(store, "logistics", "logisticsId", Store.string(body, "logisticsId"), userId);
            if (address == null || logistics == null) {
                return Reply.error(400, address == null ? "请选择收货地址" : "请选择物流公司");
            }
            JsonArray products = body.has("products") && body.get("products").isJsonArray()
                    ? body.getAsJsonArray("products") : new JsonArray();
            if (products.size() != 1 || products.get(0).getAsJsonObject().get("count").getAsLong() < 1) {
                return Reply.error(400, "请选择预售商品");
            }
            JsonObject item = products.get(0).getAsJsonObject();
            JsonObject presale = presale(store, Store.string(item, "productId"));
            JsonObject product = ProductDetailEndpoints.product(store, Store.string(item, "productId"));
            long count = item.get("count").getAsLong();
            double all = presale.get("preSalePrice").getAsDouble() * count;
            double front = presale.get("frontMoney").getAsDouble() * count;
            double coupon = 0;
            String couponId = Store.string(body, "couponId");
            if (couponId != null && !couponId.isEmpty()) {
                JsonObject held = null;
                for (JsonObject c : CartEndpoints.heldCoupons(store, userId)) {
                    if (couponId.equals(Store.string(c, "id"))) {
                        held = c;
                    }
                }
                List<String> brands = new ArrayList<>();
                brands.add(Store.string(product, "brandid"));
                if (held == null || !CartEndpoints.usable(held, all, brands)) {
                    return Reply.error(400, "优惠券不可用");
                }
                coupon = held.get("money").getAsDouble();
                held.addProperty("status", 1);
            }
            long now = System.currentTimeMillis();
            JsonArray orders = store.list("presaleOrders");
            String orderId = "ps" + userId.substring(1) + "-" + (orders.size() + 1) + "-" + now % 100000;
            JsonObject order = new JsonObject();
            order.addProperty("orderId", orderId);
            order.addProperty("orderCode", "P" + now);
            order.addProperty("userId", userId);
            order.addProperty("brandId", Store.string(product, "brandid"));
            order.addProperty("brandName", CartEndpoints.brandName(store, Store.string(product, "brandid")));
            order.addProperty("dealerId", userId);
            order.addProperty("orderStatus", 1);
            order.addProperty("statusDesc", "待付定金");
            order.addProperty("frontMoney", CartEndpoints.round(front));
            order.addProperty("receiver", Store.string(address, "receiver"));
            order.addProperty("phone", Store.string(address, "mobilePhone"));
            order.addProperty("address", Store.string(address, "areaName") + Store.string(address, "address"));
            order.addProperty("logisticsName", Store.string(logistics, "companyName"));
            order.addProperty("orderRemark", Store.string(item, "brandRemark") == null ? "" : Store.string(item, "brandRemark"));
            for (String empty : new String[] {"invoiceNo", "tradeNo", "prepayPayDate", "tailPayDate", "deliveryDate",
                    "completeDate", "cancelDate"}) {
                order.addProperty(empty, "");
            }
            order.addProperty("addDate", Store.formatTime(now));
            order.addProperty("tailPayTimeTips", Store.string(presale, "tailMoneyDesc"));
            if (coupon > 0) {
                order.addProperty("couponId", couponId);
                held(store, userId, couponId).addProperty("orderId", orderId);
            }
            JsonArray details = new JsonArray();
            JsonObject detail = new JsonObject();
            detail.addProperty("orderDetailId", orderId + "-1");
            detail.addProperty("productId", Store.string(product, "productId"));
            detail.addProperty("count", count);
            detail.addProperty("price", presale.get("preSalePrice").getAsDouble());
            detail.addProperty("discount", coupon);
            detail.addProperty("productRemark", Store.string(item, "productRemark") == null ? "" : Store.string(item, "productRemark"));
            details.add(detail);
            order.add("details", details);
            orders.add(order);
            JsonObject data = new JsonObject();
            data.addProperty("orderId", orderId);
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 200);
            reply.add("data", data);
            reply.addProperty("message", "下单成功");
            return Reply.ok(reply);
        }
    }

    /** RequestPrePayBody {idlist}: RespMsg<UserBalanceInfo> for the unpaid deposits. */
    static Reply depositSettle(Request request, Store store) {
        JsonObject user = store.requireUser(request);
        synchronized (store) {
            return ok(balanceInfo(user, money(unpaid(store, user, ProductDetailEndpoints.ids(request), Kind.DEPOSIT), Kind.DEPOSIT)));
        }
    }

    /** PreSellParam {orderId, payPwd}: pays the deposit from the balance. */
    static Reply payDeposit(Request request, Store store) {
        JsonObject user = store.requireUser(request);
        JsonObject body = request.json();
        synchronized (store) {
            return payByBalance(store, user, unpaid(store, user, single(body), Kind.DEPOSIT), Store.string(body, "payPwd"), Kind.DEPOSIT);
        }
    }

    /** {orderId}: the Alipay pay string for the deposit. */
    static Reply alipayDeposit(Request request, Store store) {
        JsonObject user = store.requireUser(request);
        synchronized (store) {
            return alipay(unpaid(store, user, single(request.json()), Kind.DEPOSIT), Kind.DEPOSIT);
        }
    }

    /** RequestPayBody {idlist}: RespMsg<UserBalanceInfo> for the tails to pay. */
    static Reply tailSettle(Request request, Store store) {
        JsonObject user = store.requireUser(request);
        synchronized (store) {
            return ok(balanceInfo(user, money(unpaid(store, user, ProductDetailEndpoints.ids(request), Kind.TAIL), Kind.TAIL)));
        }
    }

    /** PreSellParam {orderId, payPwd}: pays the tail from the balance; RespMsg<String>. */
    static Reply payTail(Request request, Store store) {
        JsonObject user = store.requireUser(request);
        JsonObject body = request.json();
        synchronized (store) {
            return payByBalance(store, user, unpaid(store, user, single(body), Kind.TAIL), Store.string(body, "payPwd"), Kind.TAIL);
        }
    }

    /** {orderId}: the Alipay pay string for the tail. */
    static Reply alipayTail(Request request, Store store) {
        JsonObject user = store.requireUser(request);
        synchronized (store) {
            return alipay(unpaid(store, user, single(request.json()), Kind.TAIL), Kind.TAIL);
        }
    }

    /** A multipart "image" part: kept as the user's voucher; ResponseMessage {message, path}. */
    static Reply uploadVoucher(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        Matcher m = Pattern.compile("name=\"image\"; filename=\"([^\"]+)\"").matcher(request.body());
        if (!m.find()) {
            return Reply.error(400, "请选择图片");
        }
        synchronized (store) {
            JsonArray vouchers = store.list("offlineVouchers");
            String path = "/store/data/image/voucher/" + userId + "-" + (vouchers.size() + 1) + "-"
                    + m.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
            JsonObject voucher = new JsonObject();
            voucher.addProperty("userId", userId);
            voucher.addProperty("path", path);
            vouchers.add(voucher);
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 200);
            reply.addProperty("code", 1);
            reply.addProperty("message", "上传成功");
            reply.addProperty("path", path);
            return Reply.ok(reply);
        }
    }

    /**
     * {brandId, orderMoney or templateId (the brand and money of that template), addressId, logisticsId, imgs, remark}:
     * an "offlinePayOrders" record to pay (payStatus 0) holding the template's and the user's uploaded pictures; {orderId}.
     */
    static Reply createOffline(Request request, Store store) {
        JsonObject user = store.requireUser(request);
        String userId = Store.string(user, "userId");
        JsonObject body = request.json();
        synchronized (store) {
            JsonObject address = CartEndpoints.owned(store, "addresses", "addressId", Store.string(body, "addressId"), userId);
            JsonObject logistics = CartEndpoints.owned(store, "logistics", "logisticsId", Store.string(body, "logisticsId"), userId);
            if (address == null || logistics == null) {
                return Reply.error(400, address == null ? "请选择收货地址" : "请选择物流公司");
            }
            JsonArray imgs = body.has("imgs") && body.get("imgs").isJsonArray() ? body.getAsJsonArray("imgs") : new JsonArray();
            for (JsonElement img : imgs) {
                if (CartEndpoints.owned(store, "offlineVouchers", "path", img.getAsString(), userId) == null) {
                    return Reply.error(400, "结算小票不存在，请重新上传");
                }
            }
            JsonObject template = DeviceEndpoints.find(store, "payCodes", "templateId", Store.string(body, "templateId"));
            if (body.has("templateId") && template == null) {
                return Reply.error(400, "收款码已失效");
            }
            if (template != null) {
                JsonArray pictures = new JsonArray();
                for (JsonElement img : template.getAsJsonArray("imgs")) {
                    pictures.add(Store.string(img.getAsJsonObject(), "path"));
                }
                pictures.addAll(imgs);
                imgs = pictures;
            }
            String brandId = Store.string(template != null ? template : body, "brandId");
            String money = Store.string(template != null ? template : body, "orderMoney");
            if (money == null || imgs.size() == 0) {
                return Reply.error(400, money == null ? "请填写订单金额" : "请上传结算小票");
            }
            double orderMoney;
            try {
                orderMoney = Double.parseDouble(money);
            } catch (NumberFormatException e) {
                return Reply.error(400, "订单金额有误");
            }
            if (orderMoney <= 0) {
                return Reply.error(400, "订单金额有误");
            }
            long now = System.currentTimeMillis();
            JsonArray orders = store.list("offlinePayOrders");
            String orderId = "sp" + userId.substring(1) + "-" + (orders.size() + 1) + "-" + now % 100000;
            JsonObject order = new JsonObject();
            order.addProperty("orderId", orderId);
            order.addProperty("orderCode", "SP" + now);
            order.addProperty("userId", userId);
            order.addProperty("brandId", brandId);
            order.addProperty("brandName", CartEndpoints.brandName(store, brandId));
            order.addProperty("sGuide", "");
            order.addProperty("orderMoney", CartEndpoints.round(orderMoney));
            for (String zero : new String[] {"payStatus", "orderStatus", "status", "settleStatus", "onlinePayDate",
                    "confirmDate", "deliveryDate", "completionDate", "cancelDate", "deliverQty", "canRemindDeliver",
                    "purchaseMoney", "advanceMoney"}) {
                order.addProperty(zero, 0);
            }
            order.addProperty("addDate", now / 1000);
            order.addProperty("receiver", Store.string(address, "receiver"));
            order.addProperty("address", Store.string(address, "areaName") + Store.string(address, "address"));
            order.addProperty("phone", Store.string(address, "mobilePhone"));
            order.addProperty("logisticsName", Store.string(logistics, "companyName"));
            order.addProperty("invoiceNo", "");
            order.addProperty("remark", Store.string(body, "remark") == null ? "" : Store.string(body, "remark"));
            order.addProperty("canOperateOrder", 1);
            order.addProperty("actualPayMoney", CartEndpoints.round(orderMoney));
            order.add("vouchers", new JsonArray());
            order.add("imgs", imgs);
            orders.add(order);
            JsonObject reply = new JsonObject();
            reply.addProperty("orderId", orderId);
            return Reply.ok(reply);
        }
    }

    /** ?orderId: {orderId, orderMoney, payUri} of the user's unpaid offline order. */
    static Reply offlinePayString(Request request, Store store) {
        JsonObject user = store.requireUser(request);
        List<String> ids = new ArrayList<>();
        ids.add(request.query("orderId"));
        synchronized (store) {
            List<JsonObject> orders = unpaid(store, user, ids, Kind.OFFLINE);
            JsonObject reply = new JsonObject();
            reply.addProperty("orderId", request.query("orderId"));
            reply.addProperty("orderMoney", money(orders, Kind.OFFLINE));
            reply.addProperty("payUri", payString(orders, Kind.OFFLINE));
            return Reply.ok(reply);
        }
    }

    private static JsonObject held(Store store, String userId, String couponId) {
        for (JsonElement e : store.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (userId.equals(Store.string(c, "userId")) && couponId.equals(Store.string(c, "id"))) {
                return c;
            }
        }
        throw new Reply.Failure(Reply.error(400, "优惠券不可用"));
    }

    private static List<String> single(JsonObject body) {
        List<String> ids = new ArrayList<>();
        ids.add(Store.string(body, "orderId"));
        return ids;
    }

    /** The user's orders of the kind and ids still to pay; else 400. */
    private static List<JsonObject> unpaid(Store store, JsonObject user, List<String> ids, Kind kind) {
        List<JsonObject> orders = new ArrayList<>();
        for (String id : ids) {
            JsonObject order = CartEndpoints.owned(store, kind.list, "orderId", id, Store.string(user, "userId"));
            if (order == null || !kind.open(order)) {
                throw new Reply.Failure(Reply.error(400, "订单不存在或已支付"));
            }
            orders.add(order);
        }
        if (orders.isEmpty()) {
            throw new Reply.Failure(Reply.error(400, "请选择订单"));
        }
        return orders;
    }

    private static double money(List<JsonObject> orders, Kind kind) {
        double sum = 0;
        for (JsonObject order : orders) {
            sum += due(order, kind);
        }
        return CartEndpoints.round(sum);
    }

    /** What is paid for the order: its money field, or for the tail its goods less the deposit. */
    private static double due(JsonObject order, Kind kind) {
        return kind == Kind.TAIL ? CartEndpoints.round(OrderEndpoints.presaleTotal(order) - order.get("frontMoney").getAsDouble())
                : order.get(kind.money).getAsDouble();
    }

    /** UserBalanceInfo for paying the money from the user's wallet. */
    private static JsonObject balanceInfo(JsonObject user, double money) {
        double balance = WalletEndpoints.balance(user);
        boolean activated = Store.string(user, "payPassword") != null;
        JsonObject info = new JsonObject();
        info.addProperty("balance", balance);
        info.addProperty("locked", user.has("payLocked") && user.get("payLocked").getAsBoolean());
        info.addProperty("myPayActivate", activated);
        info.addProperty("myPayActivatePic", "");
        info.addProperty("myPayActivateBtnPic", "");
        info.addProperty("needRecharge", balance < money);
        info.addProperty("orderMoney", money);
        info.addProperty("rechargeText", balance < money
                ? String.format("余额不足，还需充值¥%.2f", CartEndpoints.round(money - balance)) : "");
        return info;
    }

    private static Reply payByBalance(Store store, JsonObject user, List<JsonObject> orders, String payPwd, Kind kind) {
        JsonObject result = new JsonObject();
        if (Store.string(user, "payPassword") == null) {
            return paid(kind, 400, "请先开通钱包", result);
        }
        if (user.has("payLocked") && user.get("payLocked").getAsBoolean()) {
            result.addProperty("locked", true);
            result.addProperty("errorTips", "余额支付已锁定");
            return paid(kind, 400, "余额支付已锁定", result);
        }
        if (!Store.string(user, "payPassword").equals(payPwd)) {
            result.addProperty("passwordError", true);
            result.addProperty("errorTips", "支付密码错误");
            return paid(kind, 400, "支付密码错误", result);
        }
        double money = money(orders, kind);
        double balance = WalletEndpoints.balance(user);
        if (balance < money) {
            result.addProperty("errorTips", "余额不足");
            return paid(kind, 400, "余额不足", result);
        }
        long now = System.currentTimeMillis();
        for (JsonObject order : orders) {
            double paid = due(order, kind);
            balance = CartEndpoints.round(balance - paid);
            if (kind == Kind.DEPOSIT) {
                order.addProperty("orderStatus", 2);
                order.addProperty("statusDesc", "待付尾款");
                order.addProperty("prepayPayDate", Store.formatTime(now));
                order.addProperty("tradeNo", "T" + now);
            } else if (kind == Kind.TAIL) {
                order.addProperty("orderStatus", 3);
                order.addProperty("statusDesc", "待发货");
                order.addProperty("tailPayDate", Store.formatTime(now));
            } else {
                order.addProperty("settleStatus", 1);
                order.addProperty("onlinePayDate", now / 1000);
                order.addProperty("paytype", 1);
                order.addProperty("payTypeDesc", "余额支付");
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", "br" + Store.string(user, "userId").substring(1) + "-" + (store.list("balanceRecords").size() + 1));
            record.addProperty("userId", Store.string(user, "userId"));
            record.addProperty("type", "purchase");
            record.addProperty("typeName", "采购");
            record.addProperty("amount", -paid);
            record.addProperty("balance", balance);
            record.addProperty("time", Store.formatTime(now));
            record.addProperty("tradeNo", "T" + now + store.list("balanceRecords").size());
            record.addProperty("remark", kind == Kind.DEPOSIT ? "预售定金" : kind == Kind.TAIL ? "预售尾款" : "");
            record.addProperty("orderId", Store.string(order, "orderId"));
            store.list("balanceRecords").add(record);
        }
        user.addProperty("balance", balance);
        return paid(kind, 200, "支付成功", result);
    }

    /** A balance payment's answer: RespPayBalance, or for the tail (RespMsg<String>) its error tips. */
    private static Reply paid(Kind kind, int code, String message, JsonObject result) {
        return reply(code, message, kind != Kind.TAIL ? result : result.has("errorTips") ? result.get("errorTips") : JsonNull.INSTANCE);
    }

    private static Reply alipay(List<JsonObject> orders, Kind kind) {
        JsonObject result = new JsonObject();
        result.addProperty("payUri", payString(orders, kind));
        result.addProperty("title", "支付宝支付");
        result.addProperty("popup", false);
        return reply(200, "请在支付宝中完成支付", result);
    }

    /** The order string handed to the Alipay SDK (app_id-less: the stand-in SDK pays nothing). */
    private static String payString(List<JsonObject> orders, Kind kind) {
        StringBuilder ids = new StringBuilder();
        for (JsonObject order : orders) {
            ids.append(ids.length() == 0 ? "" : ",").append(Store.string(order, "orderId"));
        }
        // Unlike a real Alipay app-pay order string, this one has no charset, timestamp, sign_type
        // or sign fields, which the real one must carry. Only out_trade_no (the order ids joined
        // by commas) and total_amount (the summed amount due, to two decimals) are filled in.
        return "biz_content={\"out_trade_no\":\"" + ids + "\",\"total_amount\":\""
                + String.format("%.2f", money(orders, kind)) + "\"}&method=alipay.trade.app.pay";
    }

    private static JsonObject presale(Store store, String productId) {
        for (JsonElement e : store.list("presaleProducts")) {
            if (productId != null && productId.equals(Store.string(e.getAsJsonObject(), "productId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Failure(Reply.error(404, "预售商品不存在"));
    }

    private static Reply ok(JsonElement data) {
        return reply(200, "成功", data);
    }

    private static Reply reply(int code, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.add("data", data);
        reply.addProperty("message", message);
        return Reply.ok(reply);
    }
}
