// Part of the backend stub server (stands in for the app's backend): the mine tab and the profile of
// mine/api/UserInfoApi and mine/api/PlatinumCardApi. Answers from the user record ("users"; the member fields vipType,
// vipClubDesc, vipClubImg, vipClubEntrance, memberMark, achievement, balance are optional, the club's fields default to
// those of the user's vipType in "vipClubs"), the tab's banners (lists "couponCenterBanners", "mineBanners",
// "mineOptions" of ListBean items with an optional time window), the user's held coupons ("coupons"), favourite
// products ("favoriteProducts") and orders ("orders": status 0 + settleStatus 0 = waiting for payment, status 0 paid
// or 1 = waiting for delivery, 2 = delivered). Reply shapes: bean.mine.UserInfo, bean.login.User, bean.ResponseMessage.
package stubserver;

import com.google.gson.JsonArray;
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
                .add("GET", "/v1/orders/statistics", MineEndpoints::orderStatistics)
                .add("GET", "/v1/resource/couponCenter", (r, s) -> banner(r, s, "couponCenterBanners"))
                .add("GET", "/v1/resource/minebanner", (r, s) -> banner(r, s, "mineBanners"))
                .add("GET", "/v1/resource/dynamicoption", (r, s) -> banner(r, s, "mineOptions"))
                .add("POST", "/v1/userInfo/avatar", MineEndpoints::uploadAvatar)
                .add("POST", "/v1/userinfo/licenseimg", MineEndpoints::uploadLicense)
                .add("GET", "/v1/userInfo/platinumInfo", MineEndpoints::platinumInfo)
                .add("GET", "/v1/userInfo/platinumQRCode", MineEndpoints::platinumQrCode);
        AddressEndpoints.register(routes);
        WalletEndpoints.register(routes);
    }

    /** bean.mine.UserInfo: {code, message, data: {userAccount, userId, vipType, ..., statistics}}. */
    static Reply newUserInfo(Request request, Store store) {
        synchronized (store) {
            JsonObject user = store.requireUser(request);
            String userId = Store.string(user, "userId");
            JsonObject data = new JsonObject();
            int vipType = user.has("vipType") ? user.get("vipType").getAsInt() : 0;
            JsonObject club = new JsonObject();
            for (JsonElement e : store.list("vipClubs")) {
                if (e.getAsJsonObject().get("vipType").getAsInt() == vipType) {
                    club = e.getAsJsonObject();
                }
            }
            for (String field : new String[]{"userAccount", "userId", "vipClubImg", "vipClubDesc", "vipClubEntrance", "memberMark"}) {
                data.addProperty(field, Store.string(user, field) != null ? Store.string(user, field) : Store.string(club, field));
                AccountEndpoints.absolutize(data, field, request);
            }
            data.addProperty("avatar", Store.string(user, "avatarUrl"));
            data.addProperty("vipType", vipType);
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

    /** ListBean {list: the entries of the named list whose time window holds now, pictures absolute}. */
    static Reply banner(Request request, Store store, String list) {
        store.requireUser(request);
        JsonObject reply = new JsonObject();
        synchronized (store) {
            reply.add("list", HomeEndpoints.active(store.list(list), System.currentTimeMillis(), request));
        }
        return Reply.ok(reply);
    }

    /** The profile picture (multipart, kept as the staff pictures are) becomes the user's avatarUrl; {message "", path}. */
    static Reply uploadAvatar(Request request, Store store) {
        String url = request.origin() + StaffEndpoints.keep(request, store, "avatar");
        synchronized (store) {
            store.requireUser(request).addProperty("avatarUrl", url);
        }
        return uploaded(url);
    }

    /** The business licence picture, kept; the profile takes its path when saved (POST /v1/userinfo licensePath). */
    static Reply uploadLicense(Request request, Store store) {
        return uploaded(request.origin() + StaffEndpoints.keep(request, store, "license"));
    }

    private static Reply uploaded(String url) {
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "");
        reply.addProperty("path", url);
        return Reply.ok(reply);
    }

    /**
     * bean.mine.PlatinumCardUser of a platinum member (a user with a platinumMark {list: [{imgUrl}]}): the user's cards
     * ("platinumCards" {userId, cardCode, cardType, money, description, expiredDescription, rightsImage}) as cardList and
     * balances, the first card's code, type, validity and rights picture.
     */
    static Reply platinumInfo(Request request, Store store) {
        synchronized (store) {
            JsonObject user = store.requireUser(request);
            if (!user.has("platinumMark") || !user.get("platinumMark").isJsonObject()) {
                return Reply.error(404, "您还不是白金会员");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("avatarUrl", Store.string(user, "avatarUrl"));
            reply.addProperty("userName", Store.string(user, "userName"));
            reply.add("platinumMark", user.getAsJsonObject("platinumMark").getAsJsonArray("list").get(0).getAsJsonObject().get("imgUrl"));
            AccountEndpoints.absolutize(reply, "platinumMark", request);
            JsonArray cards = new JsonArray();
            for (JsonElement e : store.list("platinumCards")) {
                JsonObject card = e.getAsJsonObject();
                if (!Store.string(user, "userId").equals(Store.string(card, "userId"))) {
                    continue;
                }
                if (cards.size() == 0) {
                    for (String field : new String[]{"cardCode", "cardType", "expiredDescription", "rightsImage"}) {
                        reply.add(field, card.get(field));
                    }
                    AccountEndpoints.absolutize(reply, "rightsImage", request);
                }
                JsonObject bean = new JsonObject();
                for (String field : new String[]{"money", "description", "cardCode", "expiredDescription"}) {
                    bean.add(field, card.get(field));
                }
                cards.add(bean);
            }
            reply.add("cardList", cards);
            reply.add("balances", cards.deepCopy());
            return Reply.ok(reply);
        }
    }

    /** {qrcode}: the picture of the user's member share code ("qrcode" on the user). */
    static Reply platinumQrCode(Request request, Store store) {
        synchronized (store) {
            JsonObject user = store.requireUser(request);
            if (Store.string(user, "qrcode") == null) {
                return Reply.error(404, "您还没有会员分享码");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("qrcode", Store.string(user, "qrcode"));
            AccountEndpoints.absolutize(reply, "qrcode", request);
            return Reply.ok(reply);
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
