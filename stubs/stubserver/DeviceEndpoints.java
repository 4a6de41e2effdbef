// Part of the backend stub server (stands in for the app's backend): the user's E-tao devices of the app's
// mine/api/EtaoDeviceApi and mine/api/EtaoStoreApi: the user's stores ("stores" {storeId, storeName, userId}), a
// store's E-malls ("etaoMalls" {etaomallId, storeId, domainName, etaomallName}), binding a device to a store and mall,
// changing it, listing and unbinding ("etaoDevices" {etaobaoId, userId, etbCode, uid, appkey, etaobaoName, storeId,
// etaomallId, remark, addDate (seconds)}). Results are bean.ResponseMessage {code 1 = done / 0 = refused, message}.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DeviceEndpoints {
    private static int nextId = 1;

    private DeviceEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("GET", "/v1/user/etaobaolist", DeviceEndpoints::devices)
                .add("DELETE", "/v1/user/etaobao/{id}", DeviceEndpoints::unbind)
                .add("POST", "/v1/user/etaobao", DeviceEndpoints::bind)
                .add("PUT", "/v1/user/etaobao", DeviceEndpoints::update)
                .add("GET", "/v1/user/store", DeviceEndpoints::stores)
                .add("GET", "/v1/user/etaomall/{storeid}", DeviceEndpoints::malls)
                .add("POST", "/v1/user/etaomall", DeviceEndpoints::addMall);
    }

    /** The user's devices (bean.mine.EtaoDevice) with their store's name and mall's domain. */
    static Reply devices(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        JsonArray reply = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.list("etaoDevices")) {
                JsonObject d = e.getAsJsonObject();
                if (!userId.equals(Store.string(d, "userId"))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String field : new String[]{"etaobaoId", "etaobaoName", "storeId", "etaomallId", "remark", "addDate"}) {
                    row.add(field, d.get(field));
                }
                JsonObject s = find(store, "stores", "storeId", Store.string(d, "storeId"));
                row.addProperty("storeName", s == null ? null : Store.string(s, "storeName"));
                JsonObject mall = find(store, "etaoMalls", "etaomallId", Store.string(d, "etaomallId"));
                row.addProperty("domainName", mall == null ? null : Store.string(mall, "domainName"));
                row.addProperty("etaomallName", mall == null ? null : Store.string(mall, "etaomallName"));
                reply.add(row);
            }
        }
        return Reply.ok(reply);
    }

    static Reply unbind(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        synchronized (store) {
            JsonObject device = find(store, "etaoDevices", "etaobaoId", request.pathVar("id"));
            if (device == null || !userId.equals(Store.string(device, "userId"))) {
                return Reply.ok(result(0, "设备不存在"));
            }
            store.list("etaoDevices").remove(device);
            return Reply.ok(result(1, "解绑成功"));
        }
    }

    /** Binds the scanned device (etbCode, uid, appkey) to one of the user's stores and that store's mall. */
    static Reply bind(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        JsonObject body = request.json();
        String code = Store.string(body, "etbCode");
        synchronized (store) {
            String refused = check(store, userId, body);
            if (refused == null && (code == null || code.isEmpty())) {
                refused = "设备编码错误";
            }
            if (refused == null && find(store, "etaoDevices", "etbCode", code) != null) {
                refused = "该E淘宝已被绑定";
            }
            if (refused != null) {
                return Reply.ok(result(0, refused));
            }
            JsonObject device = new JsonObject();
            device.addProperty("etaobaoId", "etb" + nextId++);
            device.addProperty("userId", userId);
            device.addProperty("etbCode", code);
            device.addProperty("uid", Store.string(body, "uid"));
            device.addProperty("appkey", Store.string(body, "appkey"));
            copy(body, device);
            device.addProperty("addDate", System.currentTimeMillis() / 1000);
            store.list("etaoDevices").add(device);
            return Reply.ok(result(1, "绑定成功"));
        }
    }

    static Reply update(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        JsonObject body = request.json();
        synchronized (store) {
            JsonObject device = find(store, "etaoDevices", "etaobaoId", Store.string(body, "etaobaoid"));
            String refused = device == null || !userId.equals(Store.string(device, "userId")) ? "设备不存在"
                    : check(store, userId, body);
            if (refused != null) {
                return Reply.ok(result(0, refused));
            }
            copy(body, device);
            return Reply.ok(result(1, "修改成功"));
        }
    }

    static Reply stores(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        JsonArray reply = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.list("stores")) {
                JsonObject s = e.getAsJsonObject();
                if (userId.equals(Store.string(s, "userId"))) {
                    JsonObject row = new JsonObject();
                    row.add("storeId", s.get("storeId"));
                    row.add("storeName", s.get("storeName"));
                    reply.add(row);
                }
            }
        }
        return Reply.ok(reply);
    }

    /** The malls of one of the user's stores, without storeId (the app tells the two lists apart by it). */
    static Reply malls(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        JsonArray reply = new JsonArray();
        synchronized (store) {
            JsonObject s = find(store, "stores", "storeId", request.pathVar("storeid"));
            if (s == null || !userId.equals(Store.string(s, "userId"))) {
                return Reply.error(404, "店铺不存在");
            }
            for (JsonElement e : store.list("etaoMalls")) {
                JsonObject m = e.getAsJsonObject();
                if (request.pathVar("storeid").equals(Store.string(m, "storeId"))) {
                    JsonObject row = new JsonObject();
                    row.add("etaomallId", m.get("etaomallId"));
                    row.add("domainName", m.get("domainName"));
                    reply.add(row);
                }
            }
        }
        return Reply.ok(reply);
    }

    /** A new mall {storeId, domainName, etaomallName, remark} for one of the user's stores. */
    static Reply addMall(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        JsonObject body = request.json();
        synchronized (store) {
            JsonObject s = find(store, "stores", "storeId", Store.string(body, "storeId"));
            if (s == null || !userId.equals(Store.string(s, "userId"))) {
                return Reply.ok(result(0, "店铺不存在"));
            }
            String domain = Store.string(body, "domainName");
            if (domain == null || domain.isEmpty() || find(store, "etaoMalls", "domainName", domain) != null) {
                return Reply.ok(result(0, "商城网址已被使用"));
            }
            JsonObject mall = new JsonObject();
            mall.addProperty("etaomallId", "em" + nextId++);
            mall.add("storeId", s.get("storeId"));
            mall.addProperty("domainName", domain);
            mall.addProperty("etaomallName", Store.string(body, "etaomallName"));
            mall.addProperty("remark", Store.string(body, "remark"));
            store.list("etaoMalls").add(mall);
            return Reply.ok(result(1, "E淘商城创建成功，是否立即绑定E淘宝？"));
        }
    }

    /** Why the body's store/mall/name can't be taken for the user, or null. */
    private static String check(Store store, String userId, JsonObject body) {
        JsonObject s = find(store, "stores", "storeId", Store.string(body, "storeId"));
        if (s == null || !userId.equals(Store.string(s, "userId"))) {
            return "请选择店铺";
        }
        JsonObject mall = find(store, "etaoMalls", "etaomallId", Store.string(body, "etaomallId"));
        if (mall == null || !Store.string(s, "storeId").equals(Store.string(mall, "storeId"))) {
            return "请选择该店铺的E淘商城";
        }
        String name = Store.string(body, "etaobaoName");
        return name == null || name.trim().isEmpty() ? "请输入E淘宝名称" : null;
    }

    private static void copy(JsonObject body, JsonObject device) {
        device.addProperty("etaobaoName", Store.string(body, "etaobaoName"));
        device.addProperty("storeId", Store.string(body, "storeId"));
        device.addProperty("etaomallId", Store.string(body, "etaomallId"));
        device.addProperty("remark", Store.string(body, "remark"));
    }

    static JsonObject find(Store store, String list, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : store.list(list)) {
            if (value.equals(Store.string(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** bean.ResponseMessage {status 200, code, message}. */
    static JsonObject result(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 200);
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }
}
