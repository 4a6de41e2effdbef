// Part of the backend stub server (stands in for the app's backend): the wallet ("mypay") of network/pay/PayApi and
// PurchaseApi.getStatistics: the pay password, the balance and its records, recharges. Data: on the user "balance" (yuan) and "payPassword" (the opaque value SetPasswordActivity sends;
// absent = wallet not activated); list "balanceRecords" {id, userId, type, amount (signed), balance (after), time,
// tradeNo, remark} (a seed may give "minutesAgo" for time); list "rechargeOptions" {text, exText, value}; list
// "recharges" {tradeNo, userId, amount, status WAIT|PAID}: a recharge is paid when Alipay's notification
// (POST /alipay/notify, out_trade_no + trade_status TRADE_SUCCESS) arrives, which credits the balance and adds a record.
// The pay password's SMS code (SmsCodes type 3) is checked by verifyactivatecode, which gives the user a ticket
// (the same code) that activate / paypwd use up.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class WalletEndpoints {
    static final int SMS_PAY_PASSWORD = 3;
    private static final String[][] TYPES = {{"recharge", "充值"}, {"purchase", "采购"}, {"refund", "退款"}, {"income", "收入"}};

    private WalletEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("GET", "/api/mypay/info", WalletEndpoints::info)
                .add("GET", "/v1/userInfo/userPhone", WalletEndpoints::userPhone)
                .add("POST", "/api/mypay/sendactivatemsg", WalletEndpoints::sendCode)
                .add("POST", "/api/mypay/verifyactivatecode", WalletEndpoints::verifyCode)
                .add("POST", "/api/mypay/activate", WalletEndpoints::activate)
                .add("POST", "/api/mypay/paypwd", WalletEndpoints::changePassword)
                .add("GET", "/api/mypay/record/condition", WalletEndpoints::conditions)
                .add("GET", "/api/mypay/record/list", WalletEndpoints::records)
                .add("GET", "/api/mypay/record/detail/{id}", WalletEndpoints::detail)
                .add("GET", "/api/mypay/statistics", WalletEndpoints::statistics)
                .add("GET", "/api/mypay/recharge/amounts", WalletEndpoints::amounts)
                .add("POST", "/api/mypay/recharge/pay", WalletEndpoints::recharge)
                .add("POST", "/alipay/notify", WalletEndpoints::alipayNotify);
    }

    static double balance(JsonObject user) {
        return user.has("balance") && !user.get("balance").isJsonNull() ? user.get("balance").getAsDouble() : 0;
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    static boolean activated(JsonObject user) {
        String pwd = Store.string(user, "payPassword");
        return pwd != null && !pwd.isEmpty();
    }

    /** bean.RespMsg {code, data, message}. */
    private static Reply resp(int code, JsonElement data, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.add("data", data);
        out.addProperty("message", message);
        return Reply.ok(out);
    }

    /** PayInfoData: activation, balance, offline coupons (what the user's unused cash coupons are worth). */
    static Reply info(Request request, Store store) {
        synchronized (store) {
            JsonObject user = store.requireUser(request);
            JsonObject data = new JsonObject();
            data.addProperty("activate", activated(user));
            data.addProperty("showActivatePic", false);
            data.addProperty("balance", money(balance(user)));
            double coupons = 0;
            for (JsonObject coupon : CartEndpoints.heldCoupons(store, Store.string(user, "userId"))) {
                coupons += coupon.get("money").getAsDouble();
            }
            data.addProperty("offlineCoupons", money(coupons));
            data.addProperty("activatePic", "");
            return resp(200, data, "");
        }
    }

    static Reply userPhone(Request request, Store store) {
        synchronized (store) {
            JsonObject data = new JsonObject();
            data.addProperty("userPhone", Store.string(store.requireUser(request), "userPhone"));
            return resp(200, data, "");
        }
    }

    static Reply sendCode(Request request, Store store) {
        synchronized (store) {
            SmsCodes.send(store, Store.string(store.requireUser(request), "userPhone"), SMS_PAY_PASSWORD);
            JsonObject data = new JsonObject();
            data.addProperty("retry", store.setting("smsRetrySeconds", 60));
            return resp(200, data, "验证码已发送");
        }
    }

    /** bean.mine.pay.CodeResult: 200 = right code (the user gets a ticket for activate/paypwd), 400 = wrong. */
    static Reply verifyCode(Request request, Store store) {
        synchronized (store) {
            JsonObject user = store.requireUser(request);
            String code = request.query("code");
            if (SmsCodes.check(store, Store.string(user, "userPhone"), SMS_PAY_PASSWORD, code) != SmsCodes.Check.OK) {
                return resp(400, null, "验证码错误");
            }
            user.addProperty("payCodeTicket", code);
            return resp(200, null, "验证成功");
        }
    }

    /** Uses up the ticket of a verified SMS code; null when the code is not the verified one. */
    private static String takeTicket(JsonObject user, String code) {
        String ticket = Store.string(user, "payCodeTicket");
        if (ticket == null || !ticket.equals(code)) {
            return "验证码已失效，请重新获取";
        }
        user.remove("payCodeTicket");
        return null;
    }

    static Reply activate(Request request, Store store) {
        synchronized (store) {
            JsonObject user = store.requireUser(request);
            String password = request.query("password");
            if (activated(user)) {
                return resp(400, null, "余额账户已激活");
            }
            if (password == null || password.isEmpty()) {
                return resp(400, null, "请设置支付密码");
            }
            String refused = takeTicket(user, request.query("code"));
            if (refused != null) {
                return resp(400, null, refused);
            }
            user.addProperty("payPassword", password);
            JsonObject data = new JsonObject();
            data.addProperty("receivedRedPacket", false);
            data.addProperty("redPacketBackgroundImg", "");
            data.addProperty("redPacketMoney", "");
            return resp(200, data, "激活成功");
        }
    }

    static Reply changePassword(Request request, Store store) {
        synchronized (store) {
            JsonObject user = store.requireUser(request);
            String password = request.query("newPassword");
            if (!activated(user)) {
                return resp(400, null, "余额账户未激活");
            }
            if (password == null || password.isEmpty()) {
                return resp(400, null, "请设置支付密码");
            }
            String refused = takeTicket(user, request.query("code"));
            if (refused != null) {
                return resp(400, null, refused);
            }
            user.addProperty("payPassword", password);
            return resp(200, new JsonObject(), "修改成功");
        }
    }

    // ---- records ----

    static String typeName(String type) {
        for (String[] t : TYPES) {
            if (t[0].equals(type)) {
                return t[1];
            }
        }
        return type;
    }

    /** The user's records, newest first (seed records with "minutesAgo" get their time now). */
    static List<JsonObject> userRecords(Store store, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("balanceRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("minutesAgo") && !r.has("time")) {
                r.addProperty("time", Store.formatTime(System.currentTimeMillis() - r.get("minutesAgo").getAsLong() * 60_000L));
            }
            if (userId.equals(Store.string(r, "userId"))) {
                out.add(r);
            }
        }
        out.sort(Comparator.comparing((JsonObject r) -> Store.string(r, "time")).reversed());
        return out;
    }

    private static double amount(JsonObject r) {
        return r.get("amount").getAsDouble();
    }

    /** Whether the record's day lies within beginDate..endDate (yyyy-MM-dd, either may be absent). */
    private static boolean inRange(JsonObject r, String begin, String end) {
        String day = Store.string(r, "time").substring(0, 10);
        return (begin == null || begin.isEmpty() || day.compareTo(begin) >= 0) && (end == null || end.isEmpty() || day.compareTo(end) <= 0);
    }

    /** KeyWord {code, data: {types, times, moneys}}; the times are this month, last month and the last three months. */
    static Reply conditions(Request request, Store store) {
        store.requireUser(request);
        JsonArray types = new JsonArray();
        types.add(option("全部", "type", ""));
        for (String[] t : TYPES) {
            types.add(option(t[1], "type", t[0]));
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        String thisMonthStart = day.format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, -1);
        String lastMonthEnd = day.format(c.getTime());
        c.set(Calendar.DAY_OF_MONTH, 1);
        String lastMonthStart = day.format(c.getTime());
        c.add(Calendar.MONTH, -1);
        String threeMonthsStart = day.format(c.getTime());
        String today = day.format(Calendar.getInstance().getTime());
        JsonArray times = new JsonArray();
        times.add(range("本月", "beginDate", thisMonthStart, "endDate", today));
        times.add(range("上月", "beginDate", lastMonthStart, "endDate", lastMonthEnd));
        times.add(range("近三个月", "beginDate", threeMonthsStart, "endDate", today));
        JsonArray moneys = new JsonArray();
        moneys.add(range("0-500", "minAmount", "0", "maxAmount", "500"));
        moneys.add(range("500-2000", "minAmount", "500", "maxAmount", "2000"));
        moneys.add(range("2000以上", "minAmount", "2000", "maxAmount", ""));
        JsonObject data = new JsonObject();
        data.add("moneys", moneys);
        data.add("times", times);
        data.add("types", types);
        return resp(200, data, "");
    }

    private static JsonObject option(String name, String key, String value) {
        JsonObject param = new JsonObject();
        param.addProperty(key, value);
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.add("param", param);
        return o;
    }

    private static JsonObject range(String name, String k1, String v1, String k2, String v2) {
        JsonObject o = option(name, k1, v1);
        o.getAsJsonObject("param").addProperty(k2, v2);
        return o;
    }

    /** ConsumptionBean {code, data: [ConsumpItem]}: one page of the user's records that fit the filters. */
    static Reply records(Request request, Store store) {
        synchronized (store) {
            String userId = Store.string(store.requireUser(request), "userId");
            String type = request.query("type");
            String min = request.query("minAmount");
            String max = request.query("maxAmount");
            int pageNum = parseInt(request.query("pageNum"), 1);
            int pageSize = parseInt(request.query("pageSize"), 20);
            List<JsonObject> fit = new ArrayList<>();
            for (JsonObject r : userRecords(store, userId)) {
                double abs = Math.abs(amount(r));
                if ((type == null || type.isEmpty() || type.equals(Store.string(r, "type")))
                        && inRange(r, request.query("beginDate"), request.query("endDate"))
                        && (min == null || min.isEmpty() || abs >= Double.parseDouble(min))
                        && (max == null || max.isEmpty() || abs <= Double.parseDouble(max))) {
                    fit.add(r);
                }
            }
            JsonArray data = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i >= 0 && i < fit.size() && i < pageNum * pageSize; i++) {
                JsonObject r = fit.get(i);
                JsonObject item = new JsonObject();
                item.addProperty("id", Store.string(r, "id"));
                item.addProperty("type", typeName(Store.string(r, "type")));
                item.addProperty("amount", signed(amount(r)));
                item.addProperty("time", Store.string(r, "time"));
                item.addProperty("balance", money(r.get("balance").getAsDouble()));
                data.add(item);
            }
            return resp(200, data, "");
        }
    }

    private static String signed(double amount) {
        return (amount >= 0 ? "+" : "") + money(amount);
    }

    private static int parseInt(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** BalanceDetail {code, data: DetailsBalance}. */
    static Reply detail(Request request, Store store) {
        synchronized (store) {
            String userId = Store.string(store.requireUser(request), "userId");
            for (JsonObject r : userRecords(store, userId)) {
                if (r.get("id").getAsString().equals(request.pathVar("id"))) {
                    JsonObject data = new JsonObject();
                    data.addProperty("type", typeName(Store.string(r, "type")));
                    data.addProperty("amount", signed(amount(r)));
                    data.addProperty("time", Store.string(r, "time"));
                    data.addProperty("tradeNo", Store.string(r, "tradeNo"));
                    data.addProperty("balance", money(r.get("balance").getAsDouble()));
                    String remark = Store.string(r, "remark");
                    data.addProperty("remark", remark == null ? "" : remark);
                    return resp(200, data, "");
                }
            }
            return Reply.error(404, "记录不存在");
        }
    }

    /** StatisticsBean: the totals of each type within beginDate..endDate, and whether the user is a city agent. */
    static Reply statistics(Request request, Store store) {
        synchronized (store) {
            JsonObject user = store.requireUser(request);
            double[] sums = new double[TYPES.length];
            for (JsonObject r : userRecords(store, Store.string(user, "userId"))) {
                if (inRange(r, request.query("beginDate"), request.query("endDate"))) {
                    for (int i = 0; i < TYPES.length; i++) {
                        if (TYPES[i][0].equals(Store.string(r, "type"))) {
                            sums[i] += Math.abs(amount(r));
                        }
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("recharge", money(sums[0]));
            data.addProperty("purchase", money(sums[1]));
            data.addProperty("refund", money(sums[2]));
            data.addProperty("income", money(sums[3]));
            data.addProperty("isCityAgent", user.has("isCityAgent") && user.get("isCityAgent").getAsBoolean());
            return resp(200, data, "");
        }
    }

    // ---- recharge ----

    /** AmountsData {tipsTitle, tipsContent, options}. */
    static Reply amounts(Request request, Store store) {
        synchronized (store) {
            store.requireUser(request);
            JsonObject data = new JsonObject();
            data.addProperty("tipsTitle", "充值说明");
            data.addProperty("tipsContent", "充值金额到账后可用于余额支付");
            data.add("options", store.list("rechargeOptions").deepCopy());
            return resp(200, data, "");
        }
    }

    /** Starts a recharge: a WAIT record in "recharges" and the Alipay order string (RequestPayResult.payUri). */
    static Reply recharge(Request request, Store store) {
        JsonObject body = request.json();
        synchronized (store) {
            JsonObject user = store.requireUser(request);
            double amount;
            try {
                amount = body.get("amount").getAsDouble();
            } catch (RuntimeException e) {
                amount = 0;
            }
            if (amount <= 0) {
                return resp(400, null, "请选择或输入充值金额");
            }
            String tradeNo = "R" + System.currentTimeMillis() + store.list("recharges").size();
            JsonObject pending = new JsonObject();
            pending.addProperty("tradeNo", tradeNo);
            pending.addProperty("userId", Store.string(user, "userId"));
            pending.addProperty("amount", amount);
            pending.addProperty("status", "WAIT");
            store.list("recharges").add(pending);
            JsonObject data = new JsonObject();
            // Unlike the order strings the Alipay app SDK takes, this one has a fixed app_id and
            // no sign or sign_type; it only carries out_trade_no and total_amount for the
            // notification to match.
            data.addProperty("payUri", "app_id=stub&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\"" + tradeNo
                    + "\",\"total_amount\":\"" + money(amount) + "\",\"subject\":\"余额充值\"}");
            return resp(200, data, "");
        }
    }

    /** Alipay's asynchronous notification: a paid recharge credits the balance and adds a record; answers "success". */
    static Reply alipayNotify(Request request, Store store) {
        // Alipay's asynchronous notifications also carry sign and sign_type; this stub reads only
        // out_trade_no and trade_status and ignores the rest of the form.
        java.util.Map<String, String> form = request.form();
        String tradeNo = form.get("out_trade_no");
        synchronized (store) {
            for (JsonElement e : store.list("recharges")) {
                JsonObject pending = e.getAsJsonObject();
                if (!pending.get("tradeNo").getAsString().equals(tradeNo)) {
                    continue;
                }
                if ("TRADE_SUCCESS".equals(form.get("trade_status")) && "WAIT".equals(Store.string(pending, "status"))) {
                    pending.addProperty("status", "PAID");
                    JsonObject user = store.userById(Store.string(pending, "userId"));
                    double amount = pending.get("amount").getAsDouble();
                    double balance = balance(user) + amount;
                    user.addProperty("balance", balance);
                    JsonObject r = new JsonObject();
                    r.addProperty("id", "br-" + tradeNo);
                    r.addProperty("userId", Store.string(user, "userId"));
                    r.addProperty("type", "recharge");
                    r.addProperty("amount", amount);
                    r.addProperty("balance", balance);
                    r.addProperty("time", Store.formatTime(System.currentTimeMillis()));
                    r.addProperty("tradeNo", tradeNo);
                    r.addProperty("remark", "支付宝充值");
                    store.list("balanceRecords").add(r);
                }
                return Reply.ok(new com.google.gson.JsonPrimitive("success"));
            }
            return Reply.error(404, "交易不存在");
        }
    }
}
