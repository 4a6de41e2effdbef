// Part of the backend stub server (stands in for the app's backend): the mine tab and the profile of
// mine/api/UserInfoApi. Answers from the user record ("users"; the member fields vipType, vipClubDesc, vipClubImg,
// vipClubEntrance, memberMark, achievement, balance are optional), the user's held coupons ("coupons"), favourite
// products ("favoriteProducts") and orders ("orders": status 0 + settleStatus 0 = waiting for payment, status 0 paid
// or 1 = waiting for delivery, 2 = delivered). Reply shapes: bean.mine.UserInfo, bean.login.User, bean.ResponseMessage.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


final class MineEndpoints {
    /** The profile fields ModifyAddressActivity may change (query parameters of POST /v1/userinfo). */
    private static final String[] EDITABLE = {"userAddress", "remark", "licensePath"};

    private MineEndpoints() {
    }

    /** The mine area's endpoints: these, the addresses' and the wallet's. */
    static void register(Routes routes) {
        routes.add("GET", "/v1/userInfo/newUserInfo", MineEndpoints::newUserInfo)
                .add("GET", "/v1/userinfo", MineEndpoints::userInfo)
                .add("POST", "/v1/userinfo", MineEndpoints::updateUserInfo)
                .add("GET", "/v1/orders/statistics", MineEndpoints::orderStatistics);
        AddressEndpoints.register(routes);
        WalletEndpoints.register(routes);
    }

    /** bean.mine.UserInfo: {code, message, data: {userAccount, userId, vipType, ..., statistics}}. */
    static Reply newUserInfo(Request request, Store store) {
        synchronized (store) {
            JsonObject user = store.requireUser(request);
            String userId = Store.string(user, "userId");
            JsonObject data = new JsonObject();
            for (String field : new String[]{"userAccount", "userId", "vipClubImg", "vipClubDesc", "vipClubEntrance", "memberMark"}) {
                data.addProperty(field, Store.string(user, field));
            }
            data.addProperty("avatar", Store.string(user, "avatarUrl"));
            data.addProperty("vipType", user.has("vipType") ? user.get("vipType").getAsInt() : 0);
            JsonObject statistics = new JsonObject();
            String balance = WalletEndpoints.money(WalletEndpoints.balance(user));
            statistics.addProperty("balance", balance);
            statistics.addProperty("mypay", balance);
            statistics.addProperty("couponCount", String.valueOf(count(store, "coupons", userId, true)));
            statistics.addProperty("collectionCount", String.valueOf(count(store, "favoriteProducts", userId, false)));
            String achievement = Store.string(user, "achievement");
            statistics.addProperty("achievement", achievement == null ? "0.00" : achievement);
            data.add("statistics", statistics);
            JsonObject out = new JsonObject();
            out.addProperty("code", 200);
            out.addProperty("message", "");
            out.add("data", data);
            return Reply.ok(out);
        }
    }

    /** bean.login.User: the stored user less its secrets. */
    static Reply userInfo(Request request, Store store) {
        synchronized (store) {
            JsonObject user = store.publicUser(store.requireUser(request));
            user.remove("payPassword");
            user.remove("payCodeTicket");
            return Reply.ok(user);
        }
    }

    static Reply updateUserInfo(Request request, Store store) {
        synchronized (store) {
            JsonObject user = store.requireUser(request);
            String address = request.query("userAddress");
            if (address != null && address.trim().isEmpty()) {
                return AddressEndpoints.message(0, "地址不能为空");
            }
            for (String field : EDITABLE) {
                String value = request.query(field);
                if (value != null) {
                    user.addProperty(field, value.isEmpty() && !"remark".equals(field) ? null : value);
                }
            }
            return AddressEndpoints.message(200, "修改成功");
        }
    }

    /** {waitpay, waitdeliver, delivered}: the user's online orders by state. */
    static Reply orderStatistics(Request request, Store store) {
        synchronized (store) {
            String userId = Store.string(store.requireUser(request), "userId");
            int waitpay = 0;
            int waitdeliver = 0;
            int delivered = 0;
            for (JsonElement e : store.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!userId.equals(Store.string(o, "userId"))) {
                    continue;
                }
                int status = o.has("status") ? o.get("status").getAsInt() : 0;
                int settle = o.has("settleStatus") ? o.get("settleStatus").getAsInt() : 0;
                if (status == 0 && settle == 0) {
                    waitpay++;
                } else if (status == 0 || status == 1) {
                    waitdeliver++;
                } else if (status == 2) {
                    delivered++;
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("waitpay", waitpay);
            out.addProperty("waitdeliver", waitdeliver);
            out.addProperty("delivered", delivered);
            return Reply.ok(out);
        }
    }

    /** How many records of the list belong to the user (held coupons: only the unused ones). */
    private static int count(Store store, String list, String userId, boolean unusedOnly) {
        int n = 0;
        for (JsonElement e : store.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (userId.equals(Store.string(o, "userId"))
                    && (!unusedOnly || !o.has("status") || o.get("status").getAsInt() == 0)) {
                n++;
            }
        }
        return n;
    }
}
