// Part of the backend stub server (stands in for the app's backend): the AccountService endpoints of the start and
// login flow (network/common/AccountService.java). Reply shapes follow the beans the app reads: bean.login.AppVersion,
// bean.home.LaunchBannerBean, bean.home.ListBean, bean.login.LoginResponse (code 1 = success).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("GET", "/shop/distribution/shop_android.json", AccountEndpoints::appVersion)
                .add("GET", "/v1/public/guanggao", AccountEndpoints::launchBanner)
                .add("GET", "/v1/public/startupad", AccountEndpoints::startupAd)
                .add("PUT", "/v1/oauth2/token", AccountEndpoints::refreshToken)
                .add("POST", "/v1/oauth2/oauth", AccountEndpoints::loginByPassword);
    }

    /** The newest released version (highest versionCode) with the older ones, newest first, as its histories. */
    static Reply appVersion(Request request, Store store) {
        List<JsonObject> versions = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.list("appVersions")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.remove("histories");
                versions.add(v);
            }
        }
        if (versions.isEmpty()) {
            return Reply.error(404, "无数据");
        }
        versions.sort(Comparator.comparingInt((JsonObject v) -> v.get("versionCode").getAsInt()).reversed());
        JsonObject latest = versions.get(0);
        JsonArray histories = new JsonArray();
        for (int i = 1; i < versions.size(); i++) {
            histories.add(versions.get(i));
        }
        latest.add("histories", histories);
        absolutize(latest, "apkURL", request);
        for (JsonElement h : histories) {
            absolutize(h.getAsJsonObject(), "apkURL", request);
        }
        return Reply.ok(latest);
    }

    /** The first launch banner whose time window holds now: {code:1, para:{...}}; none: {code:0}. */
    static Reply launchBanner(Request request, Store store) {
        long now = System.currentTimeMillis();
        JsonObject banner = null;
        synchronized (store) {
            for (JsonElement e : store.list("launchBanners")) {
                if (Store.isActive(e.getAsJsonObject(), now)) {
                    banner = e.getAsJsonObject().deepCopy();
                    break;
                }
            }
        }
        JsonObject reply = new JsonObject();
        if (banner == null) {
            reply.addProperty("code", 0);
            reply.addProperty("message", "无数据");
            return Reply.ok(reply);
        }
        banner.remove("startTime");
        banner.remove("endTime");
        absolutize(banner, "imgUrl", request);
        reply.addProperty("code", 1);
        reply.add("para", banner);
        return Reply.ok(reply);
    }

    /**
     * The startup ads whose time window holds now, as a ListBean {name, coutdown, list:[...]}. With none the reply is
     * the error "无数据", which the app's CustomObserver takes quietly as "nothing to show".
     */
    static Reply startupAd(Request request, Store store) {
        long now = System.currentTimeMillis();
        JsonArray active = new JsonArray();
        long countdown;
        synchronized (store) {
            for (JsonElement e : store.list("startupAds")) {
                JsonObject ad = e.getAsJsonObject();
                if (Store.isActive(ad, now)) {
                    JsonObject copy = ad.deepCopy();
                    copy.remove("startTime");
                    copy.remove("endTime");
                    absolutize(copy, "imgUrl", request);
                    active.add(copy);
                }
            }
            countdown = store.setting("startupAdSeconds", 5);
        }
        if (active.size() == 0) {
            return Reply.error(404, "无数据");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("name", "startupad");
        reply.addProperty("coutdown", countdown);
        reply.add("list", active);
        return Reply.ok(reply);
    }

    /**
     * A live token is replaced by a new one (the old one ends); an unknown or expired one is refused (code 0), and so
     * is a request whose Authorization Bearer token (the app sends the stored token there too) is another one.
     */
    static Reply refreshToken(Request request, Store store) {
        String token = request.query("token");
        String bearer = request.bearerToken();
        if (bearer != null && !bearer.equals(token)) {
            return Reply.ok(failure("登录已失效，请重新登录"));
        }
        synchronized (store) {
            Store.Session session = store.session(token);
            JsonObject user = session == null ? null : store.userById(session.userId);
            if (user == null) {
                return Reply.ok(failure("登录已失效，请重新登录"));
            }
            store.revoke(token);
            return Reply.ok(success(store, user, store.issueToken(session.userId), "刷新成功"));
        }
    }

    /** LoginRequest {account, password}: the right phone (or account name) and password get a new session. */
    static Reply loginByPassword(Request request, Store store) {
        JsonObject body = request.json();
        String account = body.has("account") && !body.get("account").isJsonNull() ? body.get("account").getAsString().trim() : "";
        String password = body.has("password") && !body.get("password").isJsonNull() ? body.get("password").getAsString() : "";
        if (account.isEmpty() || password.isEmpty()) {
            return Reply.ok(failure("请输入账号和密码"));
        }
        synchronized (store) {
            JsonObject user = store.userByAccount(account);
            if (user == null || !Passwords.matches(password, Store.string(user, "password"))) {
                return Reply.ok(failure("账号或密码错误"));
            }
            return Reply.ok(success(store, user, store.issueToken(Store.string(user, "userId")), "登录成功"));
        }
    }

    static JsonObject success(Store store, JsonObject user, Store.Session session, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("message", message);
        reply.addProperty("token", session.token);
        reply.add("user", store.publicUser(user));
        reply.addProperty("expiretime", Store.formatTime(session.expiresAt));
        return reply;
    }

    static JsonObject failure(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("message", message);
        return reply;
    }

    /** Turns a data path ("/store/...") into a URL on this server; absolute URLs stay as they are. */
    static void absolutize(JsonObject o, String field, Request request) {
        String value = Store.string(o, field);
        if (value != null && value.startsWith("/")) {
            o.addProperty(field, request.origin() + value);
        }
    }
}
